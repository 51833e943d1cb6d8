// Stand-in for the com.daltevex.molap library (networks).
package com.daltevex.molap.network;

import com.daltevex.molap.dataframe.matrix.Matrix;

import java.util.Arrays;

/** All-pairs shortest path lengths in hops, links taken both ways; unreachable pairs are infinite. */
public class FloydWarshall<Node, Link> {
    private final Network<Node, Link, ?, ?> network;

    public FloydWarshall(Network<Node, Link, ?, ?> network) {
        this.network = network;
    }

    public Matrix<Node, Node> getDistanceMatrix() {
        Network.Index<Node> index = network.getVerticesIndex();
        int n = index.getSize();
        double[][] d = new double[n][n];
        for (int i = 0; i < n; i++) {
            Arrays.fill(d[i], Double.POSITIVE_INFINITY);
            d[i][i] = 0;
        }
        for (Link link : network.getEdges()) {
            int a = index.getAddress(network.getFrom(link));
            int b = index.getAddress(network.getTo(link));
            if (a >= 0 && b >= 0 && a != b) {
                d[a][b] = 1;
                d[b][a] = 1;
            }
        }
        for (int k = 0; k < n; k++) {
            for (int i = 0; i < n; i++) {
                for (int j = 0; j < n; j++) {
                    if (d[i][k] + d[k][j] < d[i][j]) {
                        d[i][j] = d[i][k] + d[k][j];
                    }
                }
            }
        }
        return new Matrix<>(d);
    }
}
