/*
 * Force-directed layout that runs one step per call of its executor command. The first call seeds
 * positions. That call and every later one, up to length iterations, push all node pairs apart,
 * pull the endpoints of each edge together, cap each node's move by a cooling temperature, and
 * copy the new positions into the model before notifying listeners. Positions live in the
 * command's own arrays, indexed like the model's nodes and the network's vertex index; the model
 * only receives copies. The command returns true while iterations remain and false once it has
 * finished or been interrupted, notifying listeners of the finish in both cases.
 */
package com.daltevex.visflux.layout;

import com.daltevex.timer.CPExecutor;

import java.util.Random;

public class FruchtermanReingoldNetworkLayoutAlgorithm extends AbstractNetworkLayoutAlgorithm {

    private int length;

    /**
     * The fixed seed gives the same seeding for the first run of a new instance with the same node
     * count; later runs of this instance continue the same random sequence.
     */
    Random _rand = new Random(123);


    private final NetworkLayoutModel model;

    /**
     * @param model      A network layout model
     * @param length     Length of the layout process in iterations (ticks).
     */
    public FruchtermanReingoldNetworkLayoutAlgorithm(CPExecutor executor, final NetworkLayoutModel model, int length) {
        super(executor);
        this.length = length;
        this.model = model;
    }

    @Override
    public CPExecutor.Command createRunCommand() {
        return new CPExecutor.Command() {

            // A value of -1 means positions are not yet seeded; afterwards it counts finished
            // iterations.
            int progress = -1;

            // The node count is read once, when the command is created, and sizes all four arrays.
            // With area equal to the count, k2 and k are both 1 for any nonzero count.
            final int nodesCount = model.getNodeCount();
            double area = nodesCount;
            double k2 = area / (double) (nodesCount);
            double k = Math.sqrt(k2);

            double[] positionX = new double[nodesCount];
            double[] positionY = new double[nodesCount];
            double[] displacementX = new double[nodesCount];
            double[] displacementY = new double[nodesCount];

            // Largest network weight, read at seeding only when the weight selection is active; it
            // scales the attraction below.
            double max;


            public boolean execute() {
                if (progress < 0) {
                    if (model.getNetwork().getWeightSelection().isActive()) {
                        max = model.getNetwork().getWeightDistributiveStatistics().getMaximum().doubleValue();
                    }

                    for (int iv = 0; iv < nodesCount; iv++) {
                        // nextInt() % nodesCount can be negative, so x falls between -1 and 1 in
                        // steps of 1/nodesCount. y spreads nodes evenly from 0: with 4 nodes, y is
                        // 0, 0.25, 0.5 and 0.75.
                        double x = _rand.nextInt() % nodesCount / (double) nodesCount;
                        double y = iv / (double) nodesCount;
                        positionX[iv] = x;
                        positionY[iv] = y;
                        model.setNodeX(iv, x);
                        model.setNodeY(iv, y);
                    }

                    // There is no return here, so the same call goes on to run the first
                    // iteration.
                    progress++;
                }

                if (progress < length) {
                    if (isInterrupted()) {
                        notifyEngineFinished();
                        return false;
                    }
                    //Cooling Temperature, should range from 1 to 0
                    float temperature = 1 - (float) progress / (float) length;
                    // Squaring makes the cap shrink faster: with length 100 at progress 50, the
                    // linear value 0.5 becomes a cap of 0.25 per step.
                    temperature = temperature * temperature;


                    // Calculate repulsive forces
                    for (int node1 = 0; node1 < nodesCount; node1++) {
                        // Each node gets a push of k2 / d2 times its offset from every other node,
                        // a force of length k2 / d. Nodes at the same point exert no force on each
                        // other.
                        displacementX[node1] = 0;
                        displacementY[node1] = 0;
                        for (int node2 = 0; node2 < nodesCount; node2++) {
                            if (node1 == node2) {
                                continue;
                            }
                            double dx = positionX[node1] - positionX[node2];
                            double dy = positionY[node1] - positionY[node2];
                            if (dx != 0 || dy != 0) {
                                double d2 = dx * dx + dy * dy;
                                double coefficient = k2 / d2;
                                displacementX[node1] += coefficient * dx;
                                displacementY[node1] += coefficient * dy;
                            }
                        }
                    }

                    // Calculate attractive forces
                    for (Object edge : model.getNetwork().getEdges()) {
                        // Endpoints map to array slots through the vertex index; unresolved ends
                        // and self-loops add no force.
                        int node1 = model.getNetwork().getVerticesIndex().getAddress(model.getNetwork().getFrom(edge));
                        int node2 = model.getNetwork().getVerticesIndex().getAddress(model.getNetwork().getTo(edge));

                        if (node1 < 0 || node2 < 0) {
                            continue;
                        }

                        if (node1 == node2) {
                            continue;
                        }

                        double dx = positionX[node1] - positionX[node2];
                        double dy = positionY[node1] - positionY[node2];
                        double d2 = dx * dx + dy * dy;

                        double coefficient;
                        if (model.getNetwork().getWeightSelection().isActive()) {
                            Number weight = (Number) model.getNetwork().getWeight(edge);
                            if (weight != null) {
                                // With weights, attraction is scaled by (max - weight) / max, so
                                // with max 10 a weight of 5 pulls half as hard and the heaviest
                                // edge does not pull at all. A missing weight pulls at full
                                // strength.
                                coefficient = Math.sqrt(d2) / k * ((max - weight.doubleValue()) / max);
                            } else {
                                coefficient = Math.sqrt(d2) / k;
                            }
                        } else {
                            coefficient = Math.sqrt(d2) / k;
                        }
                        // The pull, of length d2 / k, moves both endpoints toward each other by
                        // equal and opposite amounts.
                        displacementX[node1] -= dx * coefficient;
                        displacementY[node1] -= dy * coefficient;
                        displacementX[node2] += dx * coefficient;
                        displacementY[node2] += dy * coefficient;
                    }


                    double sum = 0;
                    for (int node = 0; node < nodesCount; node++) {
                        double d2 = displacementX[node] * displacementX[node] + displacementY[node] * displacementY[node];
                        double d = Math.sqrt(d2);
                        // A move longer than the temperature is scaled down to exactly that
                        // length; shorter moves are kept as they are.
                        if (d > temperature) {
                            double coefficient = temperature / d;
                            displacementX[node] *= coefficient;
                            displacementY[node] *= coefficient;

                            sum += temperature;
                        } else {
                            sum += d;
                        }
                        positionX[node] += displacementX[node];
                        positionY[node] += displacementY[node];
                    }


                    // An interruption stops the copy part-way and leaves the model partly updated.
                    // This call still returns true, and the interruption is caught at the start of
                    // the next call.
                    for (int i = 0; i < nodesCount; i++) {
                        if (isInterrupted()) {
                            break;
                        }
                        double x = positionX[i];
                        double y = positionY[i];
                        model.setNodeX(i, x);
                        model.setNodeY(i, y);
                    }

                    notifyEngineIterated();
                    progress++;

                    return true;
                }

                // Reached once progress equals length.
                notifyEngineFinished();
                return false;
            }
        };
    }

    @Override
    public NetworkLayoutModel getModel() {
        return model;
    }

}
