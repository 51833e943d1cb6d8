/*
 * Adds a canvas layer that draws the network's edges over the scatter plot at the positions held
 * by the model's layout. Each vertex is mapped to its layout index through the network's vertex
 * index. Each outgoing edge becomes a screen-space line from its source to its target position.
 */
package com.daltevex.visflux.layout;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.geom.Point2D;
import com.daltevex.geom.Rectangle;
import com.daltevex.high_d.scatterplot.ScatterPlotView;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.pressure.LinearPressure;
import com.daltevex.palette.FixedPalette;

public interface NetworkLayoutView<Component, Color, Font, Node, Link, Column> extends ScatterPlotView<Component, Color, Font, Node, Column> {

    @Override
    NetworkLayoutScatterPlotModel getModel();

    default void addNetworkLayer(CPCanvas<Component> canvas) {
        // Drawn as a density layer with linear pressure, so overlapping edges build up intensity,
        // coloured from the visible palette of the current colour theme.
        canvas.addDensityLayer(getRendering().getValue(), new AbstractIDrawing() {
            @Override
            public void draw(IGraphics g, Point2D offset, double width, double height, Rectangle dirtyRectangle) {
                for (Object from : getModel().getNetwork().getVertices()) {
                    // The vertex's address in the vertex index is its layout node index; the
                    // source position is read once and reused for all of its outgoing edges.
                    double xFrom = getModel().getNetworkLayoutModel().getNodeX(getModel().getNetwork().getVerticesIndex().getAddress(from));
                    double yFrom = getModel().getNetworkLayoutModel().getNodeY(getModel().getNetwork().getVerticesIndex().getAddress(from));

                    for (Object link : getModel().getNetwork().getEdgesFrom(from)) {
                        Object to = getModel().getNetwork().getTo(link);
                        double xTo = getModel().getNetworkLayoutModel().getNodeX(getModel().getNetwork().getVerticesIndex().getAddress(to));
                        double yTo = getModel().getNetworkLayoutModel().getNodeY(getModel().getNetwork().getVerticesIndex().getAddress(to));

                        // World positions become screen positions through the view's current
                        // transform, so lines follow zoom and pan at every draw.
                        double x1 = getScreenTransform().xWorldToScreen(xFrom);
                        double y1 = getScreenTransform().yWorldToScreen(yFrom);
                        double x2 = getScreenTransform().xWorldToScreen(xTo);
                        double y2 = getScreenTransform().yWorldToScreen(yTo);

                        g.drawLine(x1, y1, x2, y2);
                    }
                }

                System.err.println("Drawing");
            }
        }, new LinearPressure(), new CPCanvas.PaletteProvider() {
            @Override
            public FixedPalette getPalette() {
                // The palette is read from the colour theme each time the canvas asks, so a theme
                // change takes effect without rebuilding the layer.
                return getColorTheme().getValue().getVisiblePalette();
            }
        });
    }
}
