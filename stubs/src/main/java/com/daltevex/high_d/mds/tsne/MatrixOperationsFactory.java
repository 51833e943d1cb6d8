// Stand-in for the com.daltevex.high_d library (t-SNE).
package com.daltevex.high_d.mds.tsne;

/** The matrix work that t-SNE repeats every iteration. */
public interface MatrixOperationsFactory {
    /** The squared Euclidean distance between every two points (rows). */
    double[][] pairwiseSquaredDistances(double[][] points);
}
