/*
 * Adapts an MDS engine to the network layout algorithm contract. The run command and the start,
 * stop, alive and interrupted calls all go straight to the engine. The engine's iterated and
 * finished events are relayed through the inherited notify methods. Node positions are read live
 * from the engine's model through a read-only view.
 */
package com.daltevex.visflux.layout;

import com.daltevex.high_d.mds.AbstractMDSEngine;
import com.daltevex.high_d.mds.MDSEngineEvent;
import com.daltevex.high_d.mds.MDSEngineListener;
import com.daltevex.molap.network.Network;
import com.daltevex.timer.CPExecutor;

/**
 * Multidimensional scaling (MDS) engine for network layout.
 *
 */
public class MDSNetworkLayoutAlgorithm extends AbstractNetworkLayoutAlgorithm {

    /**
     * MDS engine.
     */
    private AbstractMDSEngine engine;

    private Network network;

    /**
     * Registers the relay listener on the engine as soon as the object is built, so engine events
     * reach this algorithm from then on; a null engine fails here with a NullPointerException.
     */
    public MDSNetworkLayoutAlgorithm(CPExecutor executor, AbstractMDSEngine engine, Network network) {
        super(executor);

        this.engine = engine;
        this.network = network;

        engine.addEngineListener(new MDSEngineListener() {
            @Override
            public void engineIterated(MDSEngineEvent event) {
                MDSNetworkLayoutAlgorithm.this.notifyEngineIterated();
            }

            @Override
            public void engineFinished(MDSEngineEvent event) {
                MDSNetworkLayoutAlgorithm.this.notifyEngineFinished();
            }
        });
    }
    
	@Override
    public CPExecutor.Command createRunCommand() {
        return engine.createRunCommand();
    }


    @Override
    public NetworkLayoutModel getModel() {
        // Each call builds a fresh view that stores no positions. Every read goes to
        // engine.getModel() at call time, so it shows the engine's latest iteration. The node
        // count is the engine model's row count, not a count taken from the network.
        return new NetworkLayoutModel() {
            @Override
            public Network getNetwork() {
                return network;
            }

            @Override
            public double getNodeX(int nodePosition) {
                return engine.getModel().getX(nodePosition);
            }

            @Override
            public double getNodeY(int nodePosition) {
                return engine.getModel().getY(nodePosition);
            }

            @Override
            public void setNodeX(int nodePosition, double nodeX) {
                // The engine owns the positions, so writes through this view are refused.
                throw new UnsupportedOperationException();
            }

            @Override
            public void setNodeY(int nodePosition, double nodeY) {
                throw new UnsupportedOperationException();
            }

            @Override
            public int getNodeCount() {
                return engine.getModel().getRowCount();
            }
        };
    }

    @Override
    public void startEngine() {
        engine.startEngine();
    }

    @Override
    public void stopEngine() {
        engine.stopEngine();
    }

    @Override
    public boolean isAlive() {
        return engine.isAlive();
    }

    @Override
    public boolean isInterrupted() {
        return engine.isInterrupted();
    }
}
