// Stand-in for the com.daltevex.visual library.
package com.daltevex.visual;

import com.daltevex.molap.dataframe.DataFrame;

/** The rows of a data frame, in frame order. */
public class SimpleVisualObjects<Row> implements VisualObjects<Row> {
    private final DataFrame<Row, ?, ?> frame;

    public SimpleVisualObjects(DataFrame<Row, ?, ?> frame) {
        this.frame = frame;
    }

    @Override
    public int getObjectCount() {
        return frame.getRowCount();
    }

    @Override
    public Row getObject(int index) {
        return frame.getRowKey(index);
    }
}
