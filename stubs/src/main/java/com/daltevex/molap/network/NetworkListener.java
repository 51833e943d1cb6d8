// Stand-in for the com.daltevex.molap library (networks).
package com.daltevex.molap.network;

public interface NetworkListener {
    void networkChanged();
}
