/*
 * Adapts a network to a scatter plot by exposing each node's computed layout position as two
 * numeric axes, "X" and "Y", over the rows of a data frame. The selected algorithm decides which
 * layout engine start() builds, and changing it replaces the shared layout model. A running engine
 * writes positions into that model and notifies engineListener. The listener recomputes the shared
 * square axis bounds and throttles repaint events. start() must run before any layout happens, and
 * stop() detaches the listener and returns the model to the idle state.
 */
package com.daltevex.visflux.layout;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.selection.MutableSelection;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.common.selection.Selection;
import com.daltevex.common.selection.SimpleSingleSelection;
import com.daltevex.common.selection.SingleSelection;
import com.daltevex.common.selection.SingleSelectionEvent;
import com.daltevex.common.selection.SingleSelectionListener;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.filter.Filter;
import com.daltevex.filter.MutableFilter;
import com.daltevex.high_d.axis.AbstractAxisModel;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.high_d.axis.AxisOrderDataFrame;
import com.daltevex.high_d.axis.group.AxisGroupModel;
import com.daltevex.high_d.axis.group.DefaultAxisGroupModel;
import com.daltevex.high_d.mds.sammon.SammonMDSEngine;
import com.daltevex.high_d.mds.tsne.MatrixOperationsFactory;
import com.daltevex.high_d.mds.tsne.TSNEMDSEngine;
import com.daltevex.high_d.scatterplot.AbstractScatterPlotModel;
import com.daltevex.molap.aggregates.cube.DistributiveStatistics;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameHelper;
import com.daltevex.molap.dataframe.matrix.Matrix;
import com.daltevex.molap.network.FloydWarshall;
import com.daltevex.molap.network.Network;
import com.daltevex.molap.subset.OrdinalDimension;
import com.daltevex.timer.CPExecutor;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;
import com.daltevex.visual.Visual;
import com.daltevex.visual.VisualObjects;

import java.util.Iterator;

public class NetworkLayoutScatterPlotModel<Color, Row, C> extends AbstractScatterPlotModel<Color, Row, C>
        implements VisualObjects<Row> {

    private final AxisOrderDataFrame<Row, C, ?> dataModel;
    private final Visual<Color, Row, C> visual;

    /**
     * Starts on Spring; the listener added in the constructor makes every later selection change
     * rebuild the layout model.
     */
    private final MutableSingleSelection<Algorithm> algorithm = new SimpleSingleSelection<>(Algorithm.Spring);

    private final Network network;
    private final DataFrame<Row, C, ?> dataFrame;

    /**
     * Replaced on each algorithm change; the axis models and the view read positions through this
     * field at call time, so they always see the current model.
     */
    private NetworkLayoutModel model;

    /**
     * Passed to the Spring, Fruchterman Reingold, Sammon and HAM engines when start() creates
     * them; the tsNET engine does not receive it.
     */
    private int length = 100000;

    private final AxisModel xAxisModel;
    private final AxisModel yAxisModel;

    /**
     * Axis bounds. updateMinMax overwrites them in the constructor, before either axis exists,
     * unless the network has no nodes.
     */
    private double minX = -1;
    private double minY = -1;
    private double maxX = 1;
    private double maxY = 1;
    private final boolean centerOfMass = true;
    /**
     * Non-null only between start() and stop(); null means no layout is running, which lets
     * start() run again.
     */
    private NetworkLayoutAlgorithm engine;
    private final MatrixOperationsFactory matrixOperationsFactory;

    private final CPExecutor executor;

    public NetworkLayoutScatterPlotModel(Network network, CPFactory factory, ColorMapFactory<Color> colorMapFactory, MatrixOperationsFactory matrixOperationsFactory, CPExecutor executor) {
        // Builds a default visual over the network's node data frame, so rows are the network's
        // nodes.
        this(network, network.getNodesDataFrame(),
                new SimpleVisual<>(new SimpleVisualObjects<>(network.getNodesDataFrame()), new SimpleColorMapping<>(colorMapFactory, network.getNodesDataFrame())),
                factory, matrixOperationsFactory, executor);
    }

    public NetworkLayoutScatterPlotModel(Network network, DataFrame<Row, C, ?> dataFrame, Visual<Color, Row, C> visual, CPFactory factory, MatrixOperationsFactory matrixOperationsFactory, CPExecutor executor) {
        // Wraps the visual's probing, selection and filter in a root axis group; its axis order
        // feeds the AxisOrderDataFrame built in the main constructor.
        this(network, dataFrame, visual, new DefaultAxisGroupModel(factory, "Root", dataFrame, null, visual.getProbing(), visual.getSelection(), visual.getFilter()), matrixOperationsFactory, executor);
    }

    public <V> NetworkLayoutScatterPlotModel(Network network, DataFrame<Row, C, V> dataFrame, Visual<Color, Row, C> visual, AxisGroupModel<Row, C> axisGroupModel
            , MatrixOperationsFactory matrixOperationsFactory, CPExecutor executor) {
        this.network = network;
        this.dataFrame = dataFrame;
        this.visual = visual;
        this.matrixOperationsFactory = matrixOperationsFactory;
        this.executor = executor;

        dataModel = new AxisOrderDataFrame<>(dataFrame, axisGroupModel.getAxisOrder());
        // Registered before the first createMapModel() call, so every later selection change
        // yields a fresh model with recomputed bounds.
        algorithm.addSingleSelectionListener(new SingleSelectionListener<Algorithm>() {
            @Override
            public void selectionChanged(SingleSelectionEvent<Algorithm> event) {
                createMapModel();
            }
        });
        // Must run before the axes are assigned, because updateMinMax() needs a model; with all
        // positions at 0 the bounds all become 0.
        createMapModel();

        xAxisModel = new MapAxisModel() {
            @Override
            public String getName() {
                return "X";
            }

            @Override
            public Class getType() {
                return Double.class;
            }

            @Override
            public Iterator<Row> iterator() {
                return dataFrame.rows().iterator();
            }

            @Override
            public Number getValue(Row row) {
                // The data frame's row address is used directly as the layout node index, so this
                // relies on rows being in the same order as the network's vertex index.
                return model.getNodeX(dataFrame.getRowAddress(row));
            }

            @Override
            public Number getValue(int layer, Row row) {
                // Only layer 0 carries a value; any other layer yields null.
                if (layer == 0) {
                    return getValue(row);
                }
                return null;
            }

            @Override
            public String getFormattedValue(int layer, Row row) {
                if (layer == 0) {
                    // Delegates to MapAxisModel.getFormattedValue(Row), which returns null, so
                    // formatted values are null on every layer.
                    return getFormattedValue(row);
                }
                return null;
            }

            @Override
            public double getMinimum() {
                // Reads the outer field at call time, so bounds refreshed by updateMinMax() show
                // without rebuilding the axis.
                return minX;
            }

            @Override
            public double getMean() {
                throw new UnsupportedOperationException();
            }

            @Override
            public double getStdDev() {
                throw new UnsupportedOperationException();
            }

            @Override
            public double getMaximum() {
                return maxX;
            }

            @Override
            public boolean isDegenerate() {
                return minX == maxX;
            }
        };
        yAxisModel = new MapAxisModel() {
            @Override
            public String getName() {
                return "Y";
            }

            @Override
            public Class getType() {
                return Double.class;
            }

            @Override
            public Iterator<Row> iterator() {
                return dataFrame.rows().iterator();
            }

            @Override
            public Number getValue(Row row) {
                return model.getNodeY(dataFrame.getRowAddress(row));
            }

            @Override
            public Number getValue(int layer, Row row) {
                if (layer == 0) {
                    return getValue(row);
                }
                return null;
            }

            @Override
            public String getFormattedValue(int layer, Row row) {
                if (layer == 0) {
                    return getFormattedValue(row);
                }
                return null;
            }

            @Override
            public double getMinimum() {
                return minY;
            }

            @Override
            public double getMean() {
                throw new UnsupportedOperationException();
            }

            @Override
            public double getStdDev() {
                throw new UnsupportedOperationException();
            }

            @Override
            public double getMaximum() {
                return maxY;
            }

            @Override
            public boolean isDegenerate() {
                return minX == maxX;
            }
        };

        // Selects the position axes last, once both axis fields are assigned.
        getX().setSelected(xAxisModel);
        getY().setSelected(yAxisModel);
    }

    public Network getNetwork() {
        return network;
    }

    public NetworkLayoutModel getNetworkLayoutModel() {
        return model;
    }

    public void start() {
        // A second call while an engine exists does nothing; stop() must clear the engine first.
        if (engine == null) {
            createEngine();
            // Attached before the engine starts, so the first iteration already refreshes bounds.
            engine.addLayoutAlgorithmListener(engineListener);
            lastIteration = System.currentTimeMillis();
            startEngine(engine);
        }
    }

    public boolean isRunning() {
        // False both when no engine was created and when the created engine's isAlive() reports it
        // has ended.
        return engine != null && engine.isAlive();
    }

    /**
     * The overrides only change the display label; name() still gives the constant name used in
     * exception messages.
     */
    public enum Algorithm {
        Spring, FruchtermanReingold {
            public String toString() {
                return "Fruchterman Reingold";
            }
        }, TSNET {
            public String toString() {
                return "tsNET";
            }
        }, Sammon, HAM {
            public String toString() {
                return "Hyperassociative Map";
            }
        },
    }


    private void createMapModel() {
        switch (algorithm.getSelected()) {
            case Spring:
                // Every algorithm gets a new SimpleNetworkLayoutModel whose positions all start at
                // 0.0, so switching algorithms discards the previous layout.
                model = new SimpleNetworkLayoutModel(network);
                break;
            case FruchtermanReingold:
                model = new SimpleNetworkLayoutModel(network);
                break;
            case TSNET:
                model = new SimpleNetworkLayoutModel(network);
                break;
            case Sammon:
                model = new SimpleNetworkLayoutModel(network);
                break;
            case HAM:
                model = new SimpleNetworkLayoutModel(network);
                break;
            default:
                throw new UnsupportedOperationException(algorithm.getSelected().name());
        }

        // Bounds are recomputed before listeners hear of the change, so a repaint never sees the
        // old model's bounds.
        updateMinMax();

        fireScatterPlotChanged();
    }

    private void createEngine() {
        switch (algorithm.getSelected()) {
            case Spring: {
                engine = new SpringNetworkLayoutAlgorithm(executor, model, length);
                break;
            }
            case FruchtermanReingold: {
                engine = new FruchtermanReingoldNetworkLayoutAlgorithm(executor, model, length);
                break;
            }
            case TSNET: {
                // All-pairs shortest-path distances over the layout model's network; the raw
                // matrix stays in dist.
                Matrix dist = new FloydWarshall(model.getNetwork()).getDistanceMatrix();
                this.dist = dist;
                // Dividing by the largest entry scales distances into [0, 1], for example a
                // maximum of 4 turns a distance of 2 into 0.5.
                dist = dist.scalarDivide(new DistributiveStatistics(dist).getMaximum().doubleValue());
                engine = new MDSNetworkLayoutAlgorithm(executor, new TSNEMDSEngine(new NetworkLayoutMDSModel(model), dist, matrixOperationsFactory, executor), model.getNetwork());
                break;
            }
            case Sammon: {
                Matrix<Row, C> dist = new FloydWarshall(model.getNetwork()).getDistanceMatrix();
                this.dist = dist;
                dist = dist.scalarDivide(new DistributiveStatistics(dist).getMaximum().doubleValue());
                // Same normalisation as tsNET; the Sammon engine also receives length.
                engine = new MDSNetworkLayoutAlgorithm(executor, new SammonMDSEngine(new NetworkLayoutMDSModel(model), dist, length, executor), model.getNetwork());
                break;
            }
            case HAM: {
                engine = new HAMNetworkLayoutAlgorithm(executor, model, length, 2, 1, true);
                break;
            }
            default:
                throw new UnsupportedOperationException(algorithm.getSelected().name());
        }
    }

    private void startEngine(NetworkLayoutAlgorithm engine) {
        // The change event lets views react to the running state as soon as the engine starts.
        engine.startEngine();
        fireScatterPlotChanged();
    }

    /**
     * Holds the unnormalised distance matrix from the most recent tsNET or Sammon start; Spring,
     * Fruchterman Reingold and HAM starts leave it unchanged.
     */
    public Matrix dist;

    /**
     * Time of the last change event sent from engineListener, used to throttle repaints.
     */
    private long lastUpdate = System.currentTimeMillis();
    final NetworkLayoutAlgorithm.Listener engineListener = new NetworkLayoutAlgorithm.Listener() {
        @Override
        public void layoutAlgorithmIterated() {
            // Bounds are updated on every iteration even when no event is sent, so axis queries
            // between repaints stay current.
            updateMinMax();

            long current = System.currentTimeMillis();
            lastIteration = System.currentTimeMillis();

            // Sends at most one event per 250 ms, for example with iterations at 100, 200 and 300
            // ms after lastUpdate, only the one at 300 ms fires.
            if (current - lastUpdate > 250) {
                fireScatterPlotChanged();
                lastUpdate = current;
            }

        }

        @Override
        public void layoutAlgorithmFinished() {
            // stop() already fires an event after clearing the engine, and this second event
            // follows it.
            stop();
            fireScatterPlotChanged();
        }
    };

    private long lastIteration;


    private void updateMinMax() {
        // Sentinels chosen so that the first node always replaces them.
        double minX = Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        for (int i = 0; i < model.getNodeCount(); i++) {
            final double x = model.getNodeX(i);
            final double y = model.getNodeY(i);
            if (minX > x) {
                minX = x;
            }
            if (maxX < x) {
                maxX = x;
            }

            if (minY > y) {
                minY = y;
            }
            if (maxY < y) {
                maxY = y;
            }
        }


        // Square extent centred on the centre of mass, plus a 5% margin
        double originX = 0, originY = 0;
        int count = 0;
        // The mean position is the centre of the square extent, so the plot follows the layout's
        // centre of mass.
        for (int i = 0; i < model.getNodeCount(); i++) {
            originX += model.getNodeX(i);
            originY += model.getNodeY(i);
            count++;
        }
        if (count == 0) {
            // No nodes, so no centre: the bounds stay as they are.
            return;
        }
        originX /= count;
        originY /= count;
        // With nodes (0,0) and (4,2) the centre is (2,1), mX is 2, mY is 1 and m is 2. That gives
        // x in [0,4] and y in [-1,3].
        double mX = Math.max(originX - minX, maxX - originX);
        double mY = Math.max(originY - minY, maxY - originY);

        // Taking the larger half-extent for both axes gives X and Y the same span, so the layout
        // is not stretched.
        double m = Math.max(mX, mY);

        minX = originX - m;
        maxX = originX + m;
        minY = originY - m;
        maxY = originY + m;

        double margin = 0.05;

        // Continuing the example, the margin is 0.05 × 4 = 0.2 on each axis, giving x [-0.2, 4.2]
        // and y [-1.2, 3.2].
        final double offsetX = margin * (maxX - minX);
        final double offsetY = margin * (maxY - minY);

        // The fields are written only here, so an early return for an empty network leaves the
        // previous bounds in place.
        this.minX = minX - offsetX;
        this.maxX = maxX + offsetX;
        this.minY = minY - offsetY;
        this.maxY = maxY + offsetY;
    }

    public void stop() {
        if (engine != null) {
            // The listener is removed before stopping, so iterations reported during shutdown no
            // longer touch bounds or fire events.
            engine.removeLayoutAlgorithmListener(engineListener);
            engine.stopEngine();
            engine = null;
            fireScatterPlotChanged();
        }
    }

    /**
     * Sets the length passed to the layout algorithms.
     *
     * @param length the length.
     */
    public void setLength(int length) {
        // Has no effect on an engine that is already running; it applies at the next start().
        this.length = length;
    }

    public MutableSingleSelection<Algorithm> getAlgorithm() {
        return algorithm;
    }

    @Override
    public Visual<Color, Row, C> getVisual() {
        return visual;
    }

    @Override
    public AxisGroupModel getAxisGroupModel() {
        return null;
    }

    @Override
    public MutableSingleSelection<Row> getProbing() {
        return visual.getProbing();
    }

    @Override
    public MutableSelection<Row> getSelection() {
        return visual.getSelection();
    }

    @Override
    public Filter<Row> getFilter() {
        return visual.getFilter();
    }

    @Override
    public MutableColorMapping<Color, Row, C> getColorMapping() {
        return visual.getColorMapping();
    }

    @Override
    public MutableColoring<Color, Row> getColoring() {
        return visual.getColoring();
    }

    @Override
    public int getObjectCount() {
        return dataFrame.getRowCount();
    }

    @Override
    public Row getObject(int index) {
        return dataFrame.getRowKey(index);
    }

    @Override
    public AxisModel getXAxisModel() {
        return xAxisModel;
    }

    @Override
    public AxisModel getYAxisModel() {
        return yAxisModel;
    }

    @Override
    public AxisModel getY2AxisModel() {
        return null;
    }

    @Override
    public AxisModel getSizeAxisModel() {
        return null;
    }

    @Override
    public DataFrame getDataFrame() {
        return dataFrame;
    }

    @Override
    public DataFrame getAnnotationDataFrame() {
        return null;
    }

    private final MutableSingleSelection<AxisModel<Row, C>> x = new SimpleSingleSelection<>();
    private final MutableSingleSelection<AxisModel<Row, C>> y = new SimpleSingleSelection<>();

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getX() {
        return x;
    }

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getY() {
        return y;
    }

    @Override
    public MutableSingleSelection<AxisModel<Row, C>> getY2() {
        return null;
    }

    @Override
    public MutableSingleSelection<AxisModel> getSize() {
        return null;
    }

    /**
     * Shared base for the two position axes: it reports a numeric axis and returns null or ignores
     * calls for probing, selection, filtering, intervals, statistics and formatting.
     */
    private abstract class MapAxisModel extends AbstractAxisModel<Row, C> {
        @Override
        public MutableProperty<Boolean> getButtonModel() {
            return null;
        }

        @Override
        public boolean isNumerical() {
            return true;
        }

        @Override
        public int getRowCount() {
            // The row count comes from the layout model, while getRow maps indexes through the
            // data frame, so both must have the same size.
            return model.getNodeCount();
        }

        @Override
        public Row getRow(int row) {
            return getObject(row);
        }

        @Override
        public SingleSelection<Row> getProbing() {
            return null;
        }

        @Override
        public Selection<Row> getSelection() {
            return null;
        }

        @Override
        public MutableFilter<Row> getFilter() {
            return null;
        }

        /**
         * Bounds cannot be set from outside; they come only from updateMinMax().
         */
        @Override
        public void setMinimum(double min) {

        }

        @Override
        public void setMaximum(double max) {

        }

        @Override
        public void setMinMax(double min, double max) {

        }

        @Override
        public DataFrameHelper.ColumnStatistics getColumnStatistics() {
            return null;
        }

        @Override
        public MutableBoundedInterval getInterval() {
            return null;
        }

        @Override
        public MutableBoundedInterval getScaledInterval() {
            return null;
        }

        @Override
        public C getColumn() {
            return null;
        }

        @Override
        public String getFormattedMinimum() {
            return null;
        }

        @Override
        public String getFormattedMaximum() {
            return null;
        }

        @Override
        public String getFormattedValue(Row row) {
            return null;
        }

        @Override
        public String getFormattedValue(double value) {
            return null;
        }

        @Override
        public Object getOriginalFloorValue(double value) {
            return null;
        }

        @Override
        public Object getOriginalCeilValue(double value) {
            return null;
        }

        @Override
        public OrdinalDimension getDimension() {
            return null;
        }
    }
}
