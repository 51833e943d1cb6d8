/*
 * Contract for a factory that builds views over one network's node and link tables. The create
 * methods build views such as chords, tables, filters, layout panels, tree maps and map plots. The
 * get methods expose the node and link tables, their visuals and the cross-platform factory.
 */
package com.daltevex.visflux;

import com.daltevex.cartoplot.CartoPlot;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.table.Table;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visflux.chord.ChordView;
import com.daltevex.visflux.layout.NetworkLayoutPanel;
import com.daltevex.visual.Visual;
import com.zalrora.TreeMap;

public interface VisFluxFactory<Component, Color, Font, Format, Node, Link, Column, Value> {

    /**
     * The abstract base does not implement this, but offers createChordModel and
     * createChordController as building blocks.
     */
    ChordView<Component, Color, Node, Link> createChord();

    Visual<Color, Node, Column> getNodesVisual();

    Visual<Color, Link, Column> getLinksVisual();

    DataFrame<Node, Column, Value> getNodesDataFrame();

    DataFrame<Link, Column, Value> getLinksDataFrame();

    Table<Component, Color, Format, Link, Column, Value> createLinksTable();

    Table<Component, Color, Format, Node, Column, Value> createNodesTable();

    Filters<Component, Color, Node, Column, Value> createNodesFilter();

    Filters<Component, Color, Link, Column, Value> createLinksFilter();

    NetworkLayoutPanel<Component> createNetworkLayoutPanel();

    TreeMap<Component, ?, Link, Column, Color, Font> createTreeMap();

    CartoPlot<Component, Color, Node, Column> createCartoPlot();

    CPFactory<Component, Font, ?, Color> getCPFactory();

}
