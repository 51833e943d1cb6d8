// Stand-in for the com.daltevex.high_d library (multidimensional scaling).
package com.daltevex.high_d.mds.sammon;

import com.daltevex.high_d.mds.AbstractMDSEngine;
import com.daltevex.high_d.mds.MutableMDSModel;
import com.daltevex.molap.dataframe.matrix.Matrix;
import com.daltevex.timer.CPExecutor;

/**
 * Sammon mapping: lowers the stress sum((D - d)^2 / D) over the pairs of finite, positive
 * distance D by Sammon's pseudo-Newton steps (gradient over the second derivative's size).
 * Ends after length iterations, or sooner once the stress stops changing.
 */
public class SammonMDSEngine extends AbstractMDSEngine {
    private static final double MAGIC_FACTOR = 0.3;
    private double stress;

    public SammonMDSEngine(MutableMDSModel model, Matrix<?, ?> distances, int length, CPExecutor executor) {
        super(model, distances, length, executor);
    }

    @Override
    protected void init() {
        initPositions(0.5);
        stress = Double.POSITIVE_INFINITY;
    }

    @Override
    protected boolean iterate(int iteration) {
        int n = y.length;
        double[][] step = new double[n][2];
        double newStress = 0;
        for (int i = 0; i < n; i++) {
            double[] g = new double[2];
            double[] h = new double[2];
            for (int j = 0; j < n; j++) {
                double target = distances.get(i, j);
                if (!(target > 0) || Double.isInfinite(target)) {
                    continue;
                }
                double[] delta = {y[i][0] - y[j][0], y[i][1] - y[j][1]};
                double d = Math.max(Math.hypot(delta[0], delta[1]), 1e-12);
                double diff = target - d;
                newStress += diff * diff / target;
                for (int k = 0; k < 2; k++) {
                    g[k] += diff / (target * d) * delta[k];
                    h[k] += (diff - delta[k] * delta[k] / d * (1 + diff / d)) / (target * d);
                }
            }
            for (int k = 0; k < 2; k++) {
                step[i][k] = h[k] != 0 ? MAGIC_FACTOR * g[k] / Math.abs(h[k]) : 0;
            }
        }
        for (int i = 0; i < n; i++) {
            y[i][0] += step[i][0];
            y[i][1] += step[i][1];
        }
        boolean changing = Math.abs(stress - newStress) > 1e-9 * newStress;
        stress = newStress;
        return changing;
    }
}
