// Stand-in for the com.daltevex.high_d library (multidimensional scaling).
package com.daltevex.high_d.mds;

import com.daltevex.molap.dataframe.matrix.Matrix;
import com.daltevex.timer.CPExecutor;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Places the model's rows in two dimensions so that their distances follow a distance matrix. One
 * iteration per executor step; after each one the positions go to the model and the listeners
 * are told, and after the last one (at most maxIterations) they are told of the end.
 */
public abstract class AbstractMDSEngine {
    private final List<MDSEngineListener> listeners = new CopyOnWriteArrayList<>();
    private final MutableMDSModel model;
    private final CPExecutor executor;
    private final int maxIterations;
    private CPExecutor.Cancelable cancelable;

    /** Distances between rows; infinite for unrelated rows. */
    protected final Matrix<?, ?> distances;
    /** Current positions, one {x, y} per row. */
    protected double[][] y;

    protected AbstractMDSEngine(MutableMDSModel model, Matrix<?, ?> distances, int maxIterations, CPExecutor executor) {
        this.model = model;
        this.executor = executor;
        this.maxIterations = maxIterations;
        this.distances = distances;
    }

    public MutableMDSModel getModel() {
        return model;
    }

    /** Positions around the origin, drawn with a fixed seed so that runs repeat. */
    protected void initPositions(double scale) {
        Random random = new Random(1);
        y = new double[distances.getSize()][2];
        for (double[] p : y) {
            p[0] = random.nextGaussian() * scale;
            p[1] = random.nextGaussian() * scale;
        }
    }

    /** Called before the first iteration of a run; sets y. */
    protected abstract void init();

    /** Moves y by one iteration; false once it has converged. */
    protected abstract boolean iterate(int iteration);

    public CPExecutor.Command createRunCommand() {
        return new CPExecutor.Command() {
            private int iteration;

            public boolean execute() {
                if (iteration == 0) {
                    init();
                }
                boolean more = iterate(iteration++) && iteration < maxIterations;
                for (int i = 0; i < y.length; i++) {
                    model.setX(i, y[i][0]);
                    model.setY(i, y[i][1]);
                }
                MDSEngineEvent event = new MDSEngineEvent(iteration);
                for (MDSEngineListener listener : listeners) {
                    listener.engineIterated(event);
                }
                if (!more) {
                    for (MDSEngineListener listener : listeners) {
                        listener.engineFinished(event);
                    }
                }
                return more;
            }
        };
    }

    public void startEngine() {
        cancelable = executor.scheduleIncremental(createRunCommand());
    }

    public void stopEngine() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    public boolean isAlive() {
        return cancelable != null && !cancelable.isCancelled();
    }

    public boolean isInterrupted() {
        return cancelable == null || cancelable.isCancelled();
    }

    public void addEngineListener(MDSEngineListener listener) {
        listeners.add(listener);
    }
}
