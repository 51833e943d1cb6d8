// Stand-in for the com.zalrora tree map library.
package com.zalrora;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.CPImageFactory;
import com.daltevex.molap.dataframe.DataFrame;

import java.util.ArrayList;
import java.util.List;

public class DefaultTreeMapModel<N, Row, Column, Color, Font> implements TreeMapModel<N, Row, Column, Color, Font> {
    private final List<TreeMapField<Column>> fields = new ArrayList<>();
    private final TreeMapSettings<Column, Color, Font> settings = new TreeMapSettings<>(this);

    /** The factories serve the rendering, which this plain stand-in does not do. */
    public DefaultTreeMapModel(DataFrame<Row, Column, ?> dataFrame, CPFactory<?, Font, ?, Color> cpFactory,
                               ColorMapFactory<Color> colorMapFactory, CPImageFactory imageFactory) {
        for (Column column : dataFrame.columns()) {
            fields.add(new TreeMapField<>(column));
        }
    }

    public TreeMapSettings<Column, Color, Font> getSettings() {
        return settings;
    }

    public TreeMapField<Column> getTreeMapField(Object columnOrName) {
        if (columnOrName == null) {
            return null;
        }
        for (TreeMapField<Column> field : fields) {
            if (field.getColumn().equals(columnOrName) || field.getColumn().toString().equals(columnOrName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("No column " + columnOrName);
    }
}
