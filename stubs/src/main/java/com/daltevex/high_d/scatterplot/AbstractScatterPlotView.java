// Stand-in for the com.daltevex.high_d library (scatter plot).
package com.daltevex.high_d.scatterplot;

import com.daltevex.common.properties.EnumProperties;
import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.geom.Point2D;
import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.igraphics.colortheme.LightColorTheme;
import com.daltevex.visual.Visual;
import com.daltevex.visual.VisualLayer;

import java.awt.geom.Ellipse2D;
import java.util.function.Function;

/**
 * Draws a dot per row at its X and Y values, on the canvas's layers: the visible rows, then their
 * mapped and given colours, then the selected and probed rows. The layers are rebuilt when the
 * model or a property changes; the canvas repaints when the model changes.
 */
public abstract class AbstractScatterPlotView<Component, Color, Font, Row, C> implements ScatterPlotView<Component, Color, Font, Row, C> {
    private enum Property { Rendering, ColorTheme }

    private static final double RADIUS = 3;
    private static final double MARGIN = 5;

    protected final CPCanvas<Component> canvas;
    private final MutableProperties<Property> properties = new EnumProperties<>(Property.class);
    private final ScatterPlotListener listener;
    private ScatterPlotModel<Color, Row, C> model;

    private final ScreenTransform screenTransform = new ScreenTransform() {
        public double xWorldToScreen(double x) {
            return toScreen(x, model.getXAxisModel(), canvas.getWidth());
        }

        public double yWorldToScreen(double y) {
            return canvas.getHeight() - toScreen(y, model.getYAxisModel(), canvas.getHeight());
        }
    };

    public AbstractScatterPlotView(CPCanvas<Component> canvas, CPFactory<Component, ?, ?, Color> factory) {
        this.canvas = canvas;
        this.listener = canvas::repaint;
        properties.createProperty(Property.Rendering, CPCanvas.Rendering.AlphaBlended);
        properties.createProperty(Property.ColorTheme, new LightColorTheme<>((CPColorFactory<Color>) factory));
        properties.addPropertiesListener((key, event) -> createOverplots());
    }

    private static double toScreen(double value, AxisModel<?, ?> axis, int size) {
        double min = axis.getMinimum();
        double max = axis.getMaximum();
        return max > min ? MARGIN + (value - min) / (max - min) * (size - 2 * MARGIN) : size / 2.0;
    }

    private void createOverplots() {
        canvas.removeAllLayers();
        if (model != null) {
            populateOverplots();
        }
        canvas.refresh();
    }

    protected void populateOverplots() {
        Visual<Color, Row, C> visual = model.getVisual();
        canvas.addLayer(new AbstractIDrawing() {
            public void draw(IGraphics g, Point2D point, double width, double height, Rectangle clipBounds) {
                g.setColor(getColorTheme().getValue().getBackground());
                g.fillRectangle2D(new Rectangle2D.Double(0, 0, width, height));
            }
        });
        canvas.addLayer(new DotLayer(visual.getVisible(), row -> getColorTheme().getValue().getVisible()));
        canvas.addLayer(new DotLayer(visual.getColorMapped(), visual.getColorMapping()::getColor));
        canvas.addLayer(new DotLayer(visual.getColored(), visual.getColoring()::getColor));
        canvas.addLayer(new DotLayer(visual.getSelected(), row -> getColorTheme().getValue().getSelection()));
        canvas.addLayer(new DotLayer(visual.getProbed(), row -> getColorTheme().getValue().getProbing()));
    }

    @Override
    public ScatterPlotModel<Color, Row, C> getModel() {
        return model;
    }

    @Override
    public void setModel(ScatterPlotModel<Color, Row, C> model) {
        if (this.model != null) {
            this.model.removeScatterPlotListener(listener);
        }
        this.model = model;
        if (model != null) {
            model.addScatterPlotListener(listener);
        }
        createOverplots();
    }

    @Override
    public MutableProperty<CPCanvas.Rendering> getRendering() {
        return properties.getProperty(Property.Rendering);
    }

    @Override
    public MutableProperty<ColorTheme<Color>> getColorTheme() {
        return properties.getProperty(Property.ColorTheme);
    }

    @Override
    public ScreenTransform getScreenTransform() {
        return screenTransform;
    }

    @Override
    public Component getNativeComponent() {
        return canvas.getNativeComponent();
    }

    @Override
    public void setStyleClass(String... styleClasses) {
        canvas.setStyleClass(styleClasses);
    }

    /** A dot in the row's colour for each row of a visual layer that has both values and a colour. */
    private class DotLayer extends AbstractIDrawing {
        private final VisualLayer<Row> layer;
        private final Function<Row, CPColor<Color>> color;

        DotLayer(VisualLayer<Row> layer, Function<Row, CPColor<Color>> color) {
            this.layer = layer;
            this.color = color;
            layer.addVisualListener(this::notifyIDrawingChanged);
        }

        @Override
        public boolean isActive() {
            return layer.isActive();
        }

        public void draw(IGraphics g, Point2D point, double width, double height, Rectangle clipBounds) {
            AxisModel<Row, C> xAxis = model.getXAxisModel();
            AxisModel<Row, C> yAxis = model.getYAxisModel();
            if (xAxis == null || yAxis == null) {
                return;
            }
            for (Row row : layer) {
                Number x = xAxis.getValue(row);
                Number y = yAxis.getValue(row);
                CPColor<Color> c = color.apply(row);
                if (x != null && y != null && c != null) {
                    g.setColor(c);
                    g.fillShape(new Ellipse2D.Double(screenTransform.xWorldToScreen(x.doubleValue()) - RADIUS,
                            screenTransform.yWorldToScreen(y.doubleValue()) - RADIUS, 2 * RADIUS, 2 * RADIUS));
                }
            }
        }
    }
}
