// Stand-in for the com.daltevex.colormap library (Swing).
package com.daltevex.colormap.swing;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;

/** A blue to red map, made of the colours of the Swing factory. */
public final class SwingColorMapFactory implements ColorMapFactory<Color> {
    private static final SwingColorMapFactory INSTANCE = new SwingColorMapFactory();

    public static SwingColorMapFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        double f = Math.max(0, Math.min(1, fraction));
        return SwingFactory.getInstance().createColor((int) (49 + f * 166), (int) (54 - f * 6), (int) (149 - f * 110));
    }
}
