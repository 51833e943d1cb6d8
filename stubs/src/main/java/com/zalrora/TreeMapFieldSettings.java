// Stand-in for the com.zalrora tree map library.
package com.zalrora;

public class TreeMapFieldSettings<Color, Font> {
    private Boolean labelingShrinkTextToFitShape = Boolean.FALSE;
    private int labelingHorizontalAlignment;
    private int labelingVerticalAlignment;

    public Boolean getLabelingShrinkTextToFitShape() {
        return labelingShrinkTextToFitShape;
    }

    public void setLabelingShrinkTextToFitShape(Boolean shrink) {
        labelingShrinkTextToFitShape = shrink;
    }

    public int getLabelingHorizontalAlignment() {
        return labelingHorizontalAlignment;
    }

    public void setLabelingHorizontalAlignment(int alignment) {
        labelingHorizontalAlignment = alignment;
    }

    public int getLabelingVerticalAlignment() {
        return labelingVerticalAlignment;
    }

    public void setLabelingVerticalAlignment(int alignment) {
        labelingVerticalAlignment = alignment;
    }
}
