package com.daltevex.visflux.layout;

/**
 * Layout algorithm that computes positions of nodes in network layout.
 * For example, MDS algorithm. Only iterative algorithms are supported.
 */
public interface NetworkLayoutAlgorithm {

    /**
     * Node positions produced by the algorithm. The MDS implementation returns a read-only view
     * whose setters throw UnsupportedOperationException, so callers should not assume they can
     * write.
     */
    NetworkLayoutModel getModel();

    /**
     * Start the layout algorithm.
     */
    void startEngine();

    /**
     * Stop the layout algorithm.
     */
    void stopEngine();

    /**
     * Determine if the layout algorithm is running.
     */
    boolean isAlive();

    /**
     * Add listener.
     */
    void addLayoutAlgorithmListener(Listener listener);

    /**
     * Remove listener.
     */
    void removeLayoutAlgorithmListener(Listener listener);

    /**
     * Interface to listen to events from layout algorithm.
     */
    interface Listener {

        /**
         * Algorithm is iterated once, and one step closer to convergence.
         */
        void layoutAlgorithmIterated();

        /**
         * Algorithm has converged.
         */
        void layoutAlgorithmFinished();
    }
}
