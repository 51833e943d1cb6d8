// Stand-in for the com.daltevex.high_d library (t-SNE).
package com.daltevex.high_d.mds.tsne;

import com.daltevex.high_d.mds.AbstractMDSEngine;
import com.daltevex.high_d.mds.MutableMDSModel;
import com.daltevex.molap.dataframe.matrix.Matrix;
import com.daltevex.timer.CPExecutor;

/**
 * Exact t-SNE on a distance matrix: Gaussian affinities calibrated to a perplexity of at most 30
 * (infinite distances give none), Student-t affinities in the plane, gradient descent with
 * momentum, gains and early exaggeration, for ITERATIONS iterations.
 */
public class TSNEMDSEngine extends AbstractMDSEngine {
    private static final int ITERATIONS = 300;
    private static final int EXAGGERATION_ITERATIONS = 100;

    private final MatrixOperationsFactory operations;
    private double[][] p;
    private double[][] update;
    private double[][] gains;
    private double learningRate;

    public TSNEMDSEngine(MutableMDSModel model, Matrix<?, ?> distances, MatrixOperationsFactory matrixOperationsFactory, CPExecutor executor) {
        super(model, distances, ITERATIONS, executor);
        this.operations = matrixOperationsFactory;
    }

    @Override
    protected void init() {
        int n = distances.getSize();
        initPositions(1e-4);
        learningRate = Math.max(10, n / 16.0); // the usual n / 16, but small networks need at least 10
        update = new double[n][2];
        gains = new double[n][2];
        for (double[] g : gains) {
            g[0] = g[1] = 1;
        }
        double[][] conditional = new double[n][];
        double logPerplexity = Math.log(Math.max(1, Math.min(30, (n - 1) / 3.0)));
        for (int i = 0; i < n; i++) {
            conditional[i] = conditional(i, logPerplexity);
        }
        p = new double[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                p[i][j] = Math.max((conditional[i][j] + conditional[j][i]) / (2 * n), 1e-12);
            }
        }
    }

    /** p(j|i) with the Gaussian precision found by bisection so that its entropy is logPerplexity. */
    private double[] conditional(int i, double logPerplexity) {
        int n = distances.getSize();
        double[] squared = new double[n];
        double min = Double.POSITIVE_INFINITY;
        for (int j = 0; j < n; j++) {
            squared[j] = Math.pow(distances.get(i, j), 2);
            if (j != i) {
                min = Math.min(min, squared[j]);
            }
        }
        double[] row = new double[n];
        double beta = 1, low = 0, high = Double.POSITIVE_INFINITY;
        for (int t = 0; t < 100; t++) {
            double sum = 0, weighted = 0;
            for (int j = 0; j < n; j++) {
                row[j] = j == i || Double.isInfinite(squared[j]) ? 0 : Math.exp(-(squared[j] - min) * beta);
                sum += row[j];
                weighted += row[j] == 0 ? 0 : (squared[j] - min) * row[j];
            }
            if (sum == 0) {
                return row;
            }
            for (int j = 0; j < n; j++) {
                row[j] /= sum;
            }
            double entropy = Math.log(sum) + beta * weighted / sum;
            if (Math.abs(entropy - logPerplexity) < 1e-5) {
                break;
            }
            if (entropy > logPerplexity) {
                low = beta;
                beta = Double.isInfinite(high) ? beta * 2 : (beta + high) / 2;
            } else {
                high = beta;
                beta = (beta + low) / 2;
            }
        }
        return row;
    }

    @Override
    protected boolean iterate(int iteration) {
        int n = y.length;
        double[][] q = operations.pairwiseSquaredDistances(y);
        double sum = 0;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n; j++) {
                q[i][j] = i == j ? 0 : 1 / (1 + q[i][j]);
                sum += q[i][j];
            }
        }
        double exaggeration = iteration < EXAGGERATION_ITERATIONS ? 4 : 1;
        double momentum = iteration < 20 ? 0.5 : 0.8;
        for (int i = 0; i < n; i++) {
            double[] gradient = new double[2];
            for (int j = 0; j < n; j++) {
                double force = 4 * (exaggeration * p[i][j] - q[i][j] / sum) * q[i][j];
                gradient[0] += force * (y[i][0] - y[j][0]);
                gradient[1] += force * (y[i][1] - y[j][1]);
            }
            for (int k = 0; k < 2; k++) {
                boolean sameSign = gradient[k] > 0 == update[i][k] > 0;
                gains[i][k] = Math.max(sameSign ? gains[i][k] * 0.8 : gains[i][k] + 0.2, 0.01);
                update[i][k] = momentum * update[i][k] - learningRate * gains[i][k] * gradient[k];
            }
        }
        for (int i = 0; i < n; i++) {
            y[i][0] += update[i][0];
            y[i][1] += update[i][1];
        }
        return true;
    }
}
