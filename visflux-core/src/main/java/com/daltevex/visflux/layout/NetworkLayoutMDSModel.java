/*
 * Adapts a network layout model to the mutable MDS model so an MDS engine can read and write node
 * positions directly. Row i maps to node position i, and x and y go straight to that node's
 * coordinates.
 */
package com.daltevex.visflux.layout;

import com.daltevex.high_d.mds.MutableMDSModel;

public class NetworkLayoutMDSModel implements MutableMDSModel {
    
    private final NetworkLayoutModel model;
    
    public NetworkLayoutMDSModel(NetworkLayoutModel model) {
        this.model = model;
    }

    @Override
    public void setX(int row, double x) {
        model.setNodeX(row, x);
    }

    @Override
    public void setY(int row, double y) {
        model.setNodeY(row, y);
    }

    @Override
    public double getX(int row) {
        return model.getNodeX(row);
    }

    @Override
    public double getY(int row) {
        return model.getNodeY(row);
    }

    /**
     * Every row is reported as available, and the column count is fixed at two, for x and y.
     */
    @Override
    public boolean isAvailable(int i) {
        return true;
    }
    
    @Override
    public int getRowCount() {
        return model.getNodeCount();
    }

    @Override
    public int getColumnCount() {
        return 2;
    }    
}
