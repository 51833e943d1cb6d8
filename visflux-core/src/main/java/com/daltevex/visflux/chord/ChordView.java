/*
 * Interactive chord component whose display options are mutable properties keyed by PropertyType.
 * The Geometry enum lists the Straight and Curved choices for the geometry property.
 * getClosestNode maps a pointer position to a node, which the controller uses for selection and
 * probing, and getModel returns the chord model being drawn.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPInteractiveComponent;
import com.daltevex.igraphics.colortheme.ColorTheme;

public interface ChordView<Component, Color, Node, Link> extends CPInteractiveComponent<Component> {

    public static enum PropertyType {
        ShowFiltered, Antialiasing, Rendering, ColorTheme, Twisted, Geometry, OuterRadius, InnerRadius
    }

    public static enum Geometry {
        Straight, Curved
    }

    MutableProperty<Boolean> getShowFiltered();

    MutableProperty<Boolean> getAntialiasing();

    MutableProperty<CPCanvas.Rendering> getRendering();

    MutableProperty<ColorTheme<Color>> getColorTheme();

    MutableProperty<Geometry> getGeometry();

    MutableProperty<Boolean> getTwisted();

    MutableProperty<Double> getOuterRadius();

    MutableProperty<Double> getInnerRadius();

    Node getClosestNode(int x, int y);

    public ChordModel<Color, Node, Link, ?> getModel();

}
