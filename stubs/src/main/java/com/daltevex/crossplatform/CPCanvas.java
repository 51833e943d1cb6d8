// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.pressure.LinearPressure;
import com.daltevex.palette.FixedPalette;

/**
 * A surface painting its layers in the order they were added, skipping inactive ones.
 */
public interface CPCanvas<Component> extends CPInteractiveComponent<Component> {
    enum Rendering {
        AlphaBlended, Opaque
    }

    interface PaletteProvider {
        FixedPalette getPalette();
    }

    interface CanvasListener {
        void sizeChange(int width, int height);
    }

    interface MouseListener {
        void mouseClicked(MouseEvent event);

        void mousePressed(MouseEvent event);

        void mouseReleased(MouseEvent event);

        void mouseEntered(MouseEvent event);

        void mouseExited(MouseEvent event);
    }

    interface MouseMotionListener {
        void mouseDragged(MouseEvent event);

        void mouseMoved(MouseEvent event);
    }

    class MouseEvent {
        private final int x;
        private final int y;

        public MouseEvent(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    int getWidth();

    int getHeight();

    void addCanvasListener(CanvasListener listener);

    void addLayer(IDrawing drawing);

    /**
     * Draws the layer in the palette's colours, by density, translucent.
     */
    void addDensityLayer(Rendering rendering, IDrawing drawing, LinearPressure pressure, PaletteProvider paletteProvider);

    void addAveragingLayer(Rendering rendering, IDrawing drawing);

    void addBufferedLayer(IDrawing drawing);

    void removeAllLayers();

    /**
     * Paints all layers again.
     */
    void refresh();

    void repaint();
}
