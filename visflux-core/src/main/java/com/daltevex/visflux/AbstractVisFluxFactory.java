/*
 * Builds the views of one network (tables, filters, a network layout panel, a tree map and a map
 * plot) on top of two per-table factories. Both are derived in the constructor from one shared
 * factory: one for the nodes table and one for the links table. Node views take the nodes
 * factory's visual and table, and link views take the links factory's. Subclasses supply the
 * toolkit-specific pieces through the abstract hooks: the layout scatter plot, the tree map
 * component, the image factory, the geo-referencing factory and the map plot.
 */
package com.daltevex.visflux;

import com.daltevex.cartoplot.CartoPlot;
import com.daltevex.cartoplot.CartoPlotModel;
import com.daltevex.cartoplot.DefaultCartoPlotModel;
import com.daltevex.cartoplot.georeferencing.GeoReferencingServiceFactory;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.high_d.HighDFactory;
import com.daltevex.high_d.filters.Filters;
import com.daltevex.high_d.mds.tsne.MatrixOperationsFactory;
import com.daltevex.high_d.scatterplot.ScatterPlot;
import com.daltevex.high_d.table.Table;
import com.daltevex.igraphics.CPImageFactory;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.network.Network;
import com.daltevex.visflux.chord.ChordView;
import com.daltevex.visflux.chord.DefaultChordController;
import com.daltevex.visflux.chord.DefaultChordModel;
import com.daltevex.visflux.layout.AbstractNetworkLayoutPanel;
import com.daltevex.visflux.layout.NetworkLayout;
import com.daltevex.visflux.layout.NetworkLayoutPanel;
import com.daltevex.visflux.layout.NetworkLayoutScatterPlotModel;
import com.daltevex.visual.Visual;
import com.zalrora.DefaultTreeMapModel;
import com.zalrora.TreeMap;
import com.zalrora.TreeMapFieldSettings;
import com.zalrora.TreeMapModel;

/**
 * Abstract class that can be used to implement a VisFluxFactory with remaining features.
 */
public abstract class AbstractVisFluxFactory<Component, Color, Font, Format, Node, Link, Column, Value> implements VisFluxFactory<Component, Color, Font, Format, Node, Link, Column, Value> {

    /**
     * Shared source factory. After construction it is only used to reach its cross-platform
     * factory, for layout panels and for getCPFactory.
     */
    private final HighDFactory<Component, Color, Font, Format, ?, ?, ?> highDFactory;
    private final ColorMapFactory<Color> colorMapFactory;
    private final MatrixOperationsFactory matrixOperationsFactory;
    private final VisFluxSettings settings;

    /**
     * Derived from the shared factory in the constructor, one per table. Every nodes or links
     * accessor and view below goes through these.
     */
    protected HighDFactory<Component, Color, Font, Format, Node, Column, Value> nodesHighDFactory;
    protected HighDFactory<Component, Color, Font, Format, Link, Column, Value> linksHighDFactory;

    /* data structure */
    private Network<Node, Link, Column, Value> network;

    /**
     * Both highDFactory and network must be non-null, because the per-table factories are derived
     * here from the network's node and link tables. A null settings is replaced by a fresh default
     * instance, whose directed flag starts false.
     */
    public AbstractVisFluxFactory(HighDFactory<Component, Color, Font, Format, ?, ?, ?>  highDFactory, ColorMapFactory<Color> colorMapFactory,
                                  MatrixOperationsFactory matrixOperationsFactory,
                                  Network<Node, Link, Column, Value> network, VisFluxSettings settings) {
        this.settings = settings != null ? settings : new VisFluxSettings();

        this.highDFactory = highDFactory;
        this.matrixOperationsFactory = matrixOperationsFactory;
        this.colorMapFactory = colorMapFactory;
        this.network = network;

        nodesHighDFactory = highDFactory.createHighDFactory(network.getNodesDataFrame());
        linksHighDFactory = highDFactory.createHighDFactory(network.getLinksDataFrame());
    }

    @Override
    public Visual<Color, Node, Column> getNodesVisual() {
        return nodesHighDFactory.getVisual();
    }

    @Override
    public Visual<Color, Link, Column> getLinksVisual() {
        return linksHighDFactory.getVisual();
    }

    @Override
    public DataFrame<Node, Column, Value> getNodesDataFrame() {
        return nodesHighDFactory.getDataFrame();
    }

    @Override
    public DataFrame<Link, Column, Value> getLinksDataFrame() {
        return linksHighDFactory.getDataFrame();
    }

    /**
     * Chord model over the whole network, given the nodes and links visuals so that chord drawing
     * follows their selection, probing and color mapping.
     */
    protected DefaultChordModel<Color, Node, Link, Column> createChordModel() {
        return new DefaultChordModel<Color, Node, Link, Column>(network, getNodesVisual(), getLinksVisual());
    }

    /**
     * The controller registers its mouse listeners on the view inside its constructor, so creating
     * it is enough to wire input.
     */
    protected DefaultChordController<Node, Link> createChordController(final ChordView<Component, Color, Node, Link> view) {
        return new DefaultChordController<Node, Link>(view);
    }

    @Override
    public Table<Component, Color, Format, Link, Column, Value> createLinksTable() {
        // Table over every column of the links table, in the order columns() yields them.
        return linksHighDFactory.forColumns(linksHighDFactory.getDataFrame().columns()).createTable();
    }

    @Override
    public Table<Component, Color, Format, Node, Column, Value> createNodesTable() {
        return nodesHighDFactory.forColumns(nodesHighDFactory.getDataFrame().columns()).createTable();
    }

    @Override
    public Filters<Component, Color, Node, Column, Value> createNodesFilter() {
        return nodesHighDFactory.createFilters();
    }

    @Override
    public Filters<Component, Color, Link, Column, Value> createLinksFilter() {
        return linksHighDFactory.createFilters();
    }

    /**
     * The model is created once, and the same instance goes to both the scatter plot and the
     * panel.
     */
    @Override
    public NetworkLayoutPanel<Component> createNetworkLayoutPanel() {
        NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel = createNetworkLayoutScatterPlotModel();
        NetworkLayout<Component, ?, ?, ?, ?, ?> networkLayoutScatterPlot = createNetworkLayoutScatterPlot(networkLayoutScatterPlotModel);
        return createNetworkLayoutPanel(networkLayoutScatterPlotModel, networkLayoutScatterPlot);
    }

    public NetworkLayoutPanel<Component> createNetworkLayoutPanel(NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel, ScatterPlot<Component, ?, ?, ?, ?> scatterPlot) {
        return new AbstractNetworkLayoutPanel(highDFactory.getCPFactory(), networkLayoutScatterPlotModel, scatterPlot);
    }

    /**
     * Subclass hook that builds the toolkit-specific scatter plot used as the layout view for the
     * given model.
     */
    public abstract NetworkLayout<Component, ?, ?, ?, ?, ?> createNetworkLayoutScatterPlot(NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel);

    /**
     * Layout model over the network, using the nodes table, nodes visual, cross-platform factory
     * and executor of the nodes factory, plus the matrix operations factory.
     */
    public NetworkLayoutScatterPlotModel createNetworkLayoutScatterPlotModel() {
        return new NetworkLayoutScatterPlotModel(network, nodesHighDFactory.getDataFrame(), nodesHighDFactory.getVisual(), nodesHighDFactory.getCPFactory(), matrixOperationsFactory, nodesHighDFactory.createExecutor());
    }

    @Override
    public TreeMap<Component, ?, Link, Column, Color, Font> createTreeMap() {
        // Tree map over the network's links table, colored through the links factory's color map
        // factory, with images from the subclass's image factory.
        DefaultTreeMapModel<?, Link, Column, Color, Font> treeMapModel = new DefaultTreeMapModel(this.network.getLinksDataFrame(), getCPFactory(), this.linksHighDFactory.getColorMapFactory(), createImageFactory());

        // Rectangles are grouped by "From", sized by the currently selected weight column, labeled
        // by "To" and colored by "From". These column names are looked up by name, so the links
        // table is expected to use them.
        treeMapModel.getSettings().setGroupByByNames(new String[]{"From"});
        treeMapModel.getSettings().setSizeTreeMapField(treeMapModel.getTreeMapField(network.getWeightSelection().getSelected()));
        treeMapModel.getSettings().setLabelsByNames(new String[]{"To"});
        treeMapModel.getSettings().setColorByName("From");

        // Settings of the "To" field, which carries the labels. Text shrinks to fit each
        // rectangle, and both alignments are set to 0.
        TreeMapFieldSettings<Color, Font> label = treeMapModel.getSettings().getFieldSettings(treeMapModel.getTreeMapField("To"));
        label.setLabelingShrinkTextToFitShape(Boolean.TRUE);
        label.setLabelingHorizontalAlignment(0);
        label.setLabelingVerticalAlignment(0);

        return createTreeMap(treeMapModel);
    }

    @Override
    public CartoPlot<Component, Color, Node, Column> createCartoPlot() {
        // Geo-referencing is derived from the nodes table, so the map places nodes rather than
        // links.
        CartoPlotModel<Color, Node, Column> cartoPlotModel = createCartoPlotModel(createGeoReferencingServiceFactory(getNodesDataFrame()));
        return createCartoPlot(cartoPlotModel);
    }

    public abstract GeoReferencingServiceFactory createGeoReferencingServiceFactory(DataFrame dataFrame);

    public abstract CartoPlot<Component, Color, Node, Column> createCartoPlot(CartoPlotModel<Color, Node, Column> cartoPlotModel);

    /**
     * Combines the nodes table and nodes visual with the default service of the given
     * geo-referencing factory.
     */
    public CartoPlotModel<Color, Node, Column> createCartoPlotModel(GeoReferencingServiceFactory geoReferencingServiceFactory) {
        DefaultCartoPlotModel cartoPlotModel = new DefaultCartoPlotModel<>(getNodesDataFrame(), getNodesVisual(), geoReferencingServiceFactory.getDefault());
        System.err.println(cartoPlotModel + ", " + cartoPlotModel.getGeoReferencingService() + ", " + cartoPlotModel.isPointGeometry());
        return cartoPlotModel;

    }

    protected abstract CPImageFactory createImageFactory();

    protected abstract TreeMap<Component, ?, Link, Column, Color, Font> createTreeMap(TreeMapModel<?, Link, Column, Color, Font> treeMapModel);

    /**
     * Delegates to the shared factory, so this is the same cross-platform factory the layout panel
     * receives.
     */
    @Override
    public CPFactory<Component, Font, ?, Color> getCPFactory() {
        return highDFactory.getCPFactory();
    }
}
