// Stand-in for the com.daltevex.molap library (matrices).
package com.daltevex.molap.dataframe.matrix;

/** A square matrix of doubles; Row and Column name what its rows and columns stand for. */
public class Matrix<Row, Column> {
    private final double[][] values;

    public Matrix(double[][] values) {
        this.values = values;
    }

    public int getSize() {
        return values.length;
    }

    public double get(int row, int column) {
        return values[row][column];
    }

    public Matrix<Row, Column> scalarDivide(double divisor) {
        double[][] result = new double[values.length][];
        for (int i = 0; i < values.length; i++) {
            result[i] = new double[values[i].length];
            for (int j = 0; j < values[i].length; j++) {
                result[i][j] = values[i][j] / divisor;
            }
        }
        return new Matrix<>(result);
    }
}
