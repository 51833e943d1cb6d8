/*
 * Swing binding of the shared VisFlux factory, fixing the UI types to JComponent, Color, Font and
 * Format. The constructor hands the base class the Swing high-dimensional factory, the Swing color
 * map factory and the Java matrix operations, together with the network and settings. Each create
 * method then builds the Swing component for one view type (chord diagram, network layout scatter
 * plot, map plot or tree map), plus the geo-referencing service factory and the image factory.
 */
package com.daltevex.visflux;

import com.daltevex.cartoplot.CartoPlot;
import com.daltevex.cartoplot.CartoPlotModel;
import com.daltevex.cartoplot.georeferencing.GeoReferencingServiceFactory;
import com.daltevex.cartoplot.swing.SwingCartoPlot;
import com.daltevex.cartoplot.swing.georeferencing.SwingGeoReferencingServiceFactory;
import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.high_d.mds.tsne.JavaMatrixOperationsFactory;
import com.daltevex.high_d.scatterplot.ScatterPlotModel;
import com.daltevex.high_d.swing.SwingHighDFactory;
import com.daltevex.igraphics.CPImageFactory;
import com.daltevex.igraphics.swing.SwingImageFactory;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.network.Network;
import com.daltevex.visflux.chord.ChordView;
import com.daltevex.visflux.chord.swing.SwingChordView;
import com.daltevex.visflux.layout.NetworkLayout;
import com.daltevex.visflux.layout.NetworkLayoutScatterPlotModel;
import com.daltevex.visflux.layout.swing.SwingNetworkLayout;
import com.zalrora.TreeMap;
import com.zalrora.TreeMapModel;
import com.zalrora.swing.SwingTreeMap;

import java.awt.Color;
import java.awt.Font;
import java.text.Format;

import javax.swing.JComponent;

public class SwingVisFluxFactory<Node, Link, Column, Value> extends AbstractVisFluxFactory<JComponent, Color, Font, Format, Node, Link, Column, Value> {
    public SwingVisFluxFactory(Network<Node, Link, Column, Value> network, VisFluxSettings settings) {
        super(new SwingHighDFactory(),
                SwingColorMapFactory.getInstance(),
                JavaMatrixOperationsFactory.getInstance(), network, settings);
    }

    /**
     * The chord model comes from the inherited createChordModel and is passed to the view's
     * constructor. The controller is created over the finished view, and its result is not kept
     * here, so only the view is returned.
     */
    public ChordView<JComponent, Color, Node, Link> createChord() {
        SwingChordView<Node, Link> view = new SwingChordView<>(createChordModel());
        createChordController(view);
        return view;
    }

    public NetworkLayout<JComponent, ?, ?, ?, ?, ?> createNetworkLayoutScatterPlot(NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel) {
        // The cast succeeds only when the given model also implements ScatterPlotModel; otherwise
        // it throws ClassCastException at runtime.
        return new SwingNetworkLayout<>((ScatterPlotModel) networkLayoutScatterPlotModel);
    }

    public GeoReferencingServiceFactory createGeoReferencingServiceFactory(DataFrame dataFrame) {
        return SwingGeoReferencingServiceFactory.getInstance(dataFrame);
    }

    public CartoPlot<JComponent, Color, Node, Column> createCartoPlot(CartoPlotModel<Color, Node, Column> cartoPlotModel) {
        // This static license registration runs on every call, always before the plot is
        // constructed.
        SwingCartoPlot.setLicenseKey("Example Licensee", "YOUR-LICENSE-KEY");
        // Unchecked cast from the raw SwingCartoPlot to the generic CartoPlot type.
        return (CartoPlot<JComponent, Color, Node, Column>) new SwingCartoPlot(cartoPlotModel);
    }

    protected CPImageFactory createImageFactory() {
        return SwingImageFactory.getInstance();
    }

    protected com.zalrora.TreeMap<JComponent, ?, Link, Column, Color, Font> createTreeMap(TreeMapModel<?, Link, Column, Color, Font> treeMapModel) {
        // As with the map plot, the license is registered on the class before each tree map is
        // built.
        SwingTreeMap.setLicenseKey("Example Licensee", "YOUR-LICENSE-KEY");
        // The raw casts drop the wildcard generics so the Swing tree map can accept the model and
        // be returned as the generic type.
        return (TreeMap) new SwingTreeMap((TreeMapModel) treeMapModel);
    }
}
