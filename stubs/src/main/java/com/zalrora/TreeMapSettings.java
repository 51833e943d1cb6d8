// Stand-in for the com.zalrora tree map library.
package com.zalrora;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a tree map model groups, sizes, labels and colours by; names resolve through the model. */
public class TreeMapSettings<Column, Color, Font> {
    private final TreeMapModel<?, ?, Column, Color, Font> model;
    private final Map<TreeMapField<Column>, TreeMapFieldSettings<Color, Font>> fieldSettings = new HashMap<>();
    private List<TreeMapField<Column>> groupBy = List.of();
    private List<TreeMapField<Column>> labels = List.of();
    private TreeMapField<Column> sizeTreeMapField;
    private TreeMapField<Column> colorTreeMapField;

    public TreeMapSettings(TreeMapModel<?, ?, Column, Color, Font> model) {
        this.model = model;
    }

    private List<TreeMapField<Column>> fields(String... names) {
        return Arrays.stream(names).map(model::getTreeMapField).toList();
    }

    public List<TreeMapField<Column>> getGroupBy() {
        return groupBy;
    }

    public void setGroupByByNames(String... names) {
        groupBy = fields(names);
    }

    /** Null while tiles count alike. */
    public TreeMapField<Column> getSizeTreeMapField() {
        return sizeTreeMapField;
    }

    public void setSizeTreeMapField(TreeMapField<Column> field) {
        sizeTreeMapField = field;
    }

    public List<TreeMapField<Column>> getLabels() {
        return labels;
    }

    public void setLabelsByNames(String... names) {
        labels = fields(names);
    }

    public TreeMapField<Column> getColorTreeMapField() {
        return colorTreeMapField;
    }

    public void setColorByName(String name) {
        colorTreeMapField = model.getTreeMapField(name);
    }

    public TreeMapFieldSettings<Color, Font> getFieldSettings(TreeMapField<Column> field) {
        return fieldSettings.computeIfAbsent(field, f -> new TreeMapFieldSettings<>());
    }
}
