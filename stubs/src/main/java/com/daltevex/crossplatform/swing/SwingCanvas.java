// Stand-in for the com.daltevex.crossplatform library (Swing).
package com.daltevex.crossplatform.swing;

import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.geom.Point2D;
import com.daltevex.geom.Rectangle;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.pressure.LinearPressure;
import com.daltevex.palette.FixedPalette;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * A Swing canvas painting its layers in order. A density layer is drawn into a buffer in a
 * translucent ink, so that overlaps grow denser; each pixel then takes the palette colour of its
 * density relative to the densest pixel, and is laid over the canvas translucent (opaque for
 * Rendering.Opaque).
 */
public class SwingCanvas extends JComponent implements CPCanvas<JComponent> {
    private record Layer(IDrawing drawing, Rendering rendering, LinearPressure pressure, PaletteProvider paletteProvider) {
    }

    private static final Color INK = new Color(0, 0, 0, 48);

    private final List<Layer> layers = new CopyOnWriteArrayList<>();
    private final List<CanvasListener> canvasListeners = new CopyOnWriteArrayList<>();
    private final List<MouseListener> mouseListeners = new CopyOnWriteArrayList<>();
    private final List<MouseMotionListener> mouseMotionListeners = new CopyOnWriteArrayList<>();

    public SwingCanvas() {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public JComponent getNativeComponent() {
        return this;
    }

    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass(this, styleClasses);
    }

    public void addCanvasListener(CanvasListener listener) {
        canvasListeners.add(listener);
    }

    public void addMouseListener(MouseListener listener) {
        mouseListeners.add(listener);
    }

    public void addMouseMotionListener(MouseMotionListener listener) {
        mouseMotionListeners.add(listener);
    }

    public void addLayer(IDrawing drawing) {
        add(new Layer(drawing, null, null, null));
    }

    public void addDensityLayer(Rendering rendering, IDrawing drawing, LinearPressure pressure, PaletteProvider paletteProvider) {
        add(new Layer(drawing, rendering, pressure, paletteProvider));
    }

    public void addAveragingLayer(Rendering rendering, IDrawing drawing) {
        add(new Layer(drawing, rendering, null, null));
    }

    public void addBufferedLayer(IDrawing drawing) {
        add(new Layer(drawing, null, null, null));
    }

    private void add(Layer layer) {
        layers.add(layer);
        layer.drawing().addIDrawingListener(this::repaint);
        repaint();
    }

    public void removeAllLayers() {
        layers.clear();
        repaint();
    }

    public void refresh() {
        repaint();
    }

    /**
     * Every way of resizing ends here, so the listeners hear of each size change at once.
     */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        boolean resized = width != getWidth() || height != getHeight();
        super.setBounds(x, y, width, height);
        if (resized) {
            for (CanvasListener listener : canvasListeners) {
                listener.sizeChange(width, height);
            }
        }
    }

    @Override
    protected void processMouseEvent(java.awt.event.MouseEvent e) {
        super.processMouseEvent(e);
        MouseEvent event = new MouseEvent(e.getX(), e.getY());
        for (MouseListener listener : mouseListeners) {
            switch (e.getID()) {
                case java.awt.event.MouseEvent.MOUSE_CLICKED -> listener.mouseClicked(event);
                case java.awt.event.MouseEvent.MOUSE_PRESSED -> listener.mousePressed(event);
                case java.awt.event.MouseEvent.MOUSE_RELEASED -> listener.mouseReleased(event);
                case java.awt.event.MouseEvent.MOUSE_ENTERED -> listener.mouseEntered(event);
                case java.awt.event.MouseEvent.MOUSE_EXITED -> listener.mouseExited(event);
                default -> {
                }
            }
        }
    }

    @Override
    protected void processMouseMotionEvent(java.awt.event.MouseEvent e) {
        super.processMouseMotionEvent(e);
        MouseEvent event = new MouseEvent(e.getX(), e.getY());
        for (MouseMotionListener listener : mouseMotionListeners) {
            if (e.getID() == java.awt.event.MouseEvent.MOUSE_DRAGGED) {
                listener.mouseDragged(event);
            } else {
                listener.mouseMoved(event);
            }
        }
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        int width = getWidth();
        int height = getHeight();
        java.awt.Rectangle bounds = graphics.getClipBounds() != null ? graphics.getClipBounds() : new java.awt.Rectangle(width, height);
        Rectangle clip = new Rectangle(bounds.x, bounds.y, bounds.width, bounds.height);
        Point2D origin = new Point2D.Double(0, 0);
        for (Layer layer : layers) {
            if (!layer.drawing().isActive()) {
                continue;
            }
            Graphics2D g = (Graphics2D) graphics.create();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            if (layer.paletteProvider() == null) {
                layer.drawing().draw(new IGraphics(g), origin, width, height, clip);
            } else if (width > 0 && height > 0) {
                BufferedImage buffer = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                Graphics2D bufferGraphics = buffer.createGraphics();
                bufferGraphics.setRenderingHints(g.getRenderingHints());
                bufferGraphics.setColor(INK);
                layer.drawing().draw(new IGraphics(bufferGraphics), origin, width, height, clip);
                bufferGraphics.dispose();
                int[] pixels = ((DataBufferInt) buffer.getRaster().getDataBuffer()).getData();
                int max = 0;
                for (int pixel : pixels) {
                    max = Math.max(max, pixel >>> 24);
                }
                FixedPalette palette = layer.paletteProvider().getPalette();
                for (int i = 0; i < pixels.length; i++) {
                    int density = pixels[i] >>> 24;
                    if (density > 0) {
                        double value = layer.pressure().getPressure(density, max);
                        int alpha = layer.rendering() == Rendering.Opaque ? 255 : 64 + (int) (value * 128);
                        int rgb = ((Color) palette.getColor(value).getNativeColor()).getRGB() & 0xffffff;
                        pixels[i] = alpha << 24 | rgb;
                    }
                }
                g.drawImage(buffer, 0, 0, null);
            }
            g.dispose();
        }
    }
}
