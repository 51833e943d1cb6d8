// Stand-in for the com.daltevex.igraphics library (Swing images).
package com.daltevex.igraphics.swing;

import com.daltevex.igraphics.CPImageFactory;

public final class SwingImageFactory implements CPImageFactory {
    private static final SwingImageFactory INSTANCE = new SwingImageFactory();

    private SwingImageFactory() {
    }

    public static SwingImageFactory getInstance() {
        return INSTANCE;
    }
}
