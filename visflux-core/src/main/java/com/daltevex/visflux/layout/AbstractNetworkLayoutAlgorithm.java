/*
 * Runs a layout algorithm as an incremental command on a CPExecutor and keeps the returned cancel
 * handle, which startEngine, stopEngine, isAlive and isInterrupted all consult. Subclasses build
 * the command in createRunCommand and poll isInterrupted inside it. They report progress through
 * the two notify methods, which call every registered listener in turn.
 */
package com.daltevex.visflux.layout;

import com.daltevex.common.collection.PluggableCollectionFactory;
import com.daltevex.timer.CPExecutor;

import java.util.List;

/**
 * Abstract class for network layout algorithms.
 *
 */
public abstract class AbstractNetworkLayoutAlgorithm implements NetworkLayoutAlgorithm {

    private final List<Listener> listeners = PluggableCollectionFactory.getInstance().copyOnWriteArrayList();

    private final CPExecutor executor;

    private CPExecutor.Cancelable cancelable;

    public AbstractNetworkLayoutAlgorithm(final CPExecutor executor) {
           this.executor = executor;
    }


    @Override
    public void startEngine() {
        // Each start replaces the stored handle without cancelling an earlier one, so stop and the
        // state checks refer only to the latest run.
        this.cancelable = executor.scheduleIncremental(createRunCommand());
    }

    @Override
    public void stopEngine() {
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public boolean isAlive() {
        return cancelable != null && !cancelable.isCancelled();
    }

    /**
     * Always the opposite of isAlive: true before the first start as well as after a cancel.
     */
    public boolean isInterrupted() {
        return cancelable == null || cancelable.isCancelled();
    }

    public abstract CPExecutor.Command createRunCommand();

    @Override
    public void addLayoutAlgorithmListener(NetworkLayoutAlgorithm.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeLayoutAlgorithmListener(NetworkLayoutAlgorithm.Listener listener) {
        listeners.remove(listener);
    }

    protected void notifyEngineIterated() {
        for (NetworkLayoutAlgorithm.Listener listener : listeners)  {
            listener.layoutAlgorithmIterated();
        }
    }

    protected void notifyEngineFinished() {
        for (Listener listener : listeners)  {
            listener.layoutAlgorithmFinished();
        }
    }


}
