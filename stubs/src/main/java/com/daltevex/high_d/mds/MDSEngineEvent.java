// Stand-in for the com.daltevex.high_d library (multidimensional scaling).
package com.daltevex.high_d.mds;

public class MDSEngineEvent {
    private final int iteration;

    public MDSEngineEvent(int iteration) {
        this.iteration = iteration;
    }

    /** The number of iterations done so far. */
    public int getIteration() {
        return iteration;
    }
}
