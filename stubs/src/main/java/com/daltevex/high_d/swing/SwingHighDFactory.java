// Stand-in for the com.daltevex.high_d library (Swing).
package com.daltevex.high_d.swing;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.common.collection.Iterables;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.high_d.HighDFactory;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.table.Table;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.timer.CPExecutor;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;
import com.daltevex.visual.Visual;

import java.awt.Color;
import java.awt.Font;
import java.text.Format;
import java.util.List;

import javax.swing.JComponent;

/** The no-argument factory has no data frame; createHighDFactory binds one. */
public class SwingHighDFactory<Row, C, V> implements HighDFactory<JComponent, Color, Font, Format, Row, C, V> {
    private final DataFrame<Row, C, V> dataFrame;
    private final Visual<Color, Row, C> visual;
    private final List<C> columns;

    public SwingHighDFactory() {
        this(null, null, null);
    }

    private SwingHighDFactory(DataFrame<Row, C, V> dataFrame, Visual<Color, Row, C> visual, List<C> columns) {
        this.dataFrame = dataFrame;
        this.visual = visual;
        this.columns = columns;
    }

    @Override
    public <R, C2, V2> HighDFactory<JComponent, Color, Font, Format, R, C2, V2> createHighDFactory(DataFrame<R, C2, V2> dataFrame) {
        Visual<Color, R, C2> visual = new SimpleVisual<>(new SimpleVisualObjects<>(dataFrame), new SimpleColorMapping<>(getColorMapFactory(), dataFrame));
        return new SwingHighDFactory<>(dataFrame, visual, Iterables.makeList(dataFrame.columns()));
    }

    @Override
    public Visual<Color, Row, C> getVisual() {
        return visual;
    }

    @Override
    public DataFrame<Row, C, V> getDataFrame() {
        return dataFrame;
    }

    @Override
    public HighDFactory<JComponent, Color, Font, Format, Row, C, V> forColumns(Iterable<C> columns) {
        return new SwingHighDFactory<>(dataFrame, visual, Iterables.makeList(columns));
    }

    @Override
    public Table<JComponent, Color, Format, Row, C, V> createTable() {
        return new Table<>(dataFrame, columns, visual);
    }

    @Override
    public Filters<JComponent, Color, Row, C, V> createFilters() {
        return new Filters<>(dataFrame, columns, visual);
    }

    @Override
    public CPFactory<JComponent, Font, Format, Color> getCPFactory() {
        return SwingFactory.getInstance();
    }

    @Override
    public ColorMapFactory<Color> getColorMapFactory() {
        return SwingColorMapFactory.getInstance();
    }

    @Override
    public CPExecutor createExecutor() {
        return new CPExecutor();
    }
}
