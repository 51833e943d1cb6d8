// Stand-in for the com.daltevex.igraphics library.
package com.daltevex.igraphics;

import com.daltevex.geom.Rectangle2D;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Line2D;

/**
 * Draws on a Graphics2D. Not thread-safe, so callers draw from one thread.
 */
public class IGraphics {
    private final Graphics2D g;

    public IGraphics(Graphics2D g) {
        this.g = g;
    }

    public void setColor(CPColor<?> color) {
        g.setColor((Color) color.getNativeColor());
    }

    public void fillShape(Shape shape) {
        g.fill(shape);
    }

    public void drawShape(Shape shape) {
        g.draw(shape);
    }

    public void fillRectangle2D(Rectangle2D rectangle) {
        g.fill(rectangle);
    }

    public void drawLine(double x1, double y1, double x2, double y2) {
        g.draw(new Line2D.Double(x1, y1, x2, y2));
    }

    /**
     * Draws the text straight, centred on the middle of the arc. Angles are in degrees, clockwise
     * from the top.
     */
    public void drawCircularString(String text, float centerX, float centerY, float radius, float startAngle, float extent) {
        double angle = Math.toRadians(startAngle + extent / 2);
        FontMetrics metrics = g.getFontMetrics();
        float x = (float) (centerX + radius * Math.sin(angle)) - metrics.stringWidth(text) / 2f;
        float y = (float) (centerY - radius * Math.cos(angle)) + (metrics.getAscent() - metrics.getDescent()) / 2f;
        g.drawString(text, x, y);
    }

    public boolean isThreadSafe() {
        return false;
    }
}
