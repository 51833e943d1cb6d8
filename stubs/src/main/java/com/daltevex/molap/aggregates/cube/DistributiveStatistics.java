// Stand-in for the com.daltevex.molap library (aggregates).
package com.daltevex.molap.aggregates.cube;

import com.daltevex.molap.dataframe.matrix.Matrix;

/** Statistics over the finite values given; the maximum is NaN when there is none. */
public class DistributiveStatistics {
    private double maximum = Double.NaN;

    public DistributiveStatistics(Matrix<?, ?> matrix) {
        for (int i = 0; i < matrix.getSize(); i++) {
            for (int j = 0; j < matrix.getSize(); j++) {
                add(matrix.get(i, j));
            }
        }
    }

    public DistributiveStatistics(Iterable<?> values) {
        for (Object value : values) {
            if (value instanceof Number) {
                add(((Number) value).doubleValue());
            }
        }
    }

    private void add(double value) {
        if (Double.isFinite(value) && !(value <= maximum)) {
            maximum = value;
        }
    }

    public Number getMaximum() {
        return maximum;
    }
}
