// Stand-in for the com.daltevex.high_d library (multidimensional scaling).
package com.daltevex.high_d.mds;

public interface MDSEngineListener {
    void engineIterated(MDSEngineEvent event);

    void engineFinished(MDSEngineEvent event);
}
