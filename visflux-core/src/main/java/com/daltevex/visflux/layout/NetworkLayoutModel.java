/*
 * Gives read and write access to each node's x and y, addressed by integer node position,
 * alongside the network and its node count.
 */
package com.daltevex.visflux.layout;

import com.daltevex.molap.network.Network;

public interface NetworkLayoutModel<Node, Link> {
    Network<Node, Link, ?, ?> getNetwork();
    double getNodeX(int nodePosition);
    double getNodeY(int nodePosition);
    void setNodeX(int nodePosition, double x);
    void setNodeY(int nodePosition, double y);
    int getNodeCount();
}
