// Stand-in for the com.daltevex.high_d library (t-SNE).
package com.daltevex.high_d.mds.tsne;

/** Plain Java loops. */
public class JavaMatrixOperationsFactory implements MatrixOperationsFactory {
    private static final JavaMatrixOperationsFactory INSTANCE = new JavaMatrixOperationsFactory();

    public static JavaMatrixOperationsFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public double[][] pairwiseSquaredDistances(double[][] points) {
        int n = points.length;
        double[][] result = new double[n][n];
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                double sum = 0;
                for (int k = 0; k < points[i].length; k++) {
                    double d = points[i][k] - points[j][k];
                    sum += d * d;
                }
                result[i][j] = sum;
                result[j][i] = sum;
            }
        }
        return result;
    }
}
