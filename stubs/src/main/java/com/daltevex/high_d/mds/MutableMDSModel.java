// Stand-in for the com.daltevex.high_d library (multidimensional scaling).
package com.daltevex.high_d.mds;

/** The positions an MDS engine writes: one row per object, getColumnCount() coordinates each. */
public interface MutableMDSModel {
    void setX(int row, double x);

    void setY(int row, double y);

    double getX(int row);

    double getY(int row);

    boolean isAvailable(int row);

    int getRowCount();

    int getColumnCount();
}
