/*
 * Stores one x and one y coordinate per network vertex in two arrays sized from the vertex index
 * when the model is built. Positions start at 0.0, and layout engines write them by node index
 * while views read them back.
 */
package com.daltevex.visflux.layout;

import com.daltevex.molap.network.Network;

public class SimpleNetworkLayoutModel<Node, Link> implements NetworkLayoutModel<Node, Link> {
    private final Network<Node, Link, ?, ?> network;
    private final int nodeCount;
    private final double[] x;
    private final double[] y;

    public SimpleNetworkLayoutModel(Network<Node, Link, ?, ?> network) {
        this.network = network;

        // The count is fixed here, so vertices added to the network later have no slots and
        // indexes at or above it throw ArrayIndexOutOfBoundsException.
        this.nodeCount = network.getVerticesIndex().getSize();
        this.x = new double[nodeCount];
        this.y = new double[nodeCount];
    }

    @Override
    public Network<Node, Link, ?, ?> getNetwork() {
        return network;
    }

    @Override
    public double getNodeX(int index) {
        // Index is the vertex's address in the network's vertex index, not a row key.
        return x[index];
    }

    @Override
    public double getNodeY(int index) {
        return y[index];
    }

    @Override
    public void setNodeX(int index, double x) {
        this.x[index] = x;
    }

    @Override
    public void setNodeY(int index, double y) {
        this.y[index] = y;
    }

    @Override
    public int getNodeCount() {
        return nodeCount;
    }
}
