// Stand-in for the com.daltevex.igraphics library (colour themes).
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;

/**
 * Dark marks on a white background.
 */
public class LightColorTheme<Color> implements ColorTheme<Color> {
    private final CPColor<Color> background, foreground, text, visible, selection, probing;
    private final FixedPalette visiblePalette, ghostedPalette;

    public LightColorTheme(CPColorFactory<Color> factory) {
        background = factory.createColor(255, 255, 255);
        foreground = factory.createColor(90, 90, 90);
        text = factory.createColor(0, 0, 0);
        visible = factory.createColor(170, 170, 170);
        selection = factory.createColor(230, 60, 30);
        probing = factory.createColor(40, 120, 230);
        visiblePalette = new FixedPalette(factory.createColor(180, 180, 180), factory.createColor(130, 130, 130),
                factory.createColor(80, 80, 80), factory.createColor(30, 30, 30));
        ghostedPalette = new FixedPalette(factory.createColor(238, 238, 238), factory.createColor(225, 225, 225),
                factory.createColor(210, 210, 210));
    }

    public CPColor<Color> getBackground() {
        return background;
    }

    public CPColor<Color> getForeground() {
        return foreground;
    }

    public CPColor<Color> getText() {
        return text;
    }

    public CPColor<Color> getVisible() {
        return visible;
    }

    public CPColor<Color> getSelection() {
        return selection;
    }

    public CPColor<Color> getProbing() {
        return probing;
    }

    public FixedPalette getVisiblePalette() {
        return visiblePalette;
    }

    public FixedPalette getGhostedPalette() {
        return ghostedPalette;
    }
}
