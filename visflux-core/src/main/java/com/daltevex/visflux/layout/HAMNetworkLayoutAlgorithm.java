package com.daltevex.visflux.layout;

import com.daltevex.timer.CPExecutor;

import java.util.Arrays;
import java.util.Random;

/**
 * Hyperassociative Map layout. Linked nodes are pulled together down to the equilibrium distance
 * and all nodes nearer than it are pushed apart. Runs one iteration per executor tick for length
 * iterations, then notifies that it has finished.
 */
public class HAMNetworkLayoutAlgorithm extends AbstractNetworkLayoutAlgorithm {
    private final int length;
    private final int dimensions;
    private final double equilibriumDistance;
    private final boolean useWeights;
    private double learningRate = 0.1;

    /**
     * Fixed seed, so the starting layout is repeatable.
     */
    Random _rand = new Random(123);

    private final NetworkLayoutModel model;

    /**
     * @param model               A network layout model
     * @param length              Length of the layout process in iterations (ticks).
     * @param dimensions          Number of coordinates per node; the first two go to the model.
     * @param equilibriumDistance Distance at which attraction and repulsion balance.
     * @param useWeights          Whether heavier links want shorter distances.
     */
    public HAMNetworkLayoutAlgorithm(CPExecutor executor, NetworkLayoutModel model, int length, int dimensions, double equilibriumDistance, boolean useWeights) {
        super(executor);
        this.model = model;
        this.length = length;
        this.dimensions = dimensions;
        this.equilibriumDistance = equilibriumDistance;
        this.useWeights = useWeights;
    }

    @Override
    public CPExecutor.Command createRunCommand() {
        return new CPExecutor.Command() {
            int progress = -1;
            final int nodesCount = model.getNodeCount();
            final double[][] position = new double[nodesCount][dimensions];
            final double[][] move = new double[nodesCount][dimensions];
            double max;

            public boolean execute() {
                if (progress < 0) {
                    if (model.getNetwork().getWeightSelection().isActive()) {
                        max = model.getNetwork().getWeightDistributiveStatistics().getMaximum().doubleValue();
                    }
                    for (int i = 0; i < nodesCount; i++) {
                        for (int d = 0; d < dimensions; d++) {
                            position[i][d] = (_rand.nextDouble() * 2 - 1) * equilibriumDistance;
                        }
                    }
                    copyToModel();
                    progress++;
                }

                if (progress < length && !isInterrupted()) {
                    for (int i = 0; i < nodesCount; i++) {
                        Arrays.fill(move[i], 0);
                        Object node = model.getNetwork().getVerticesIndex().getKey(i);

                        // Attraction towards each neighbour, links taken either way.
                        for (Object edge : model.getNetwork().getEdges(node)) {
                            Object from = model.getNetwork().getFrom(edge);
                            int j = model.getNetwork().getVerticesIndex().getAddress(from == node ? model.getNetwork().getTo(edge) : from);
                            if (j >= 0 && j != i) {
                                double distance = distance(i, j);
                                double desired = desiredDistance(edge);
                                if (distance > desired) {
                                    add(i, j, learningRate * (distance - desired) / distance);
                                }
                            }
                        }

                        // Repulsion from every node nearer than the equilibrium distance.
                        for (int j = 0; j < nodesCount; j++) {
                            double distance = distance(i, j);
                            if (j != i && distance > 0 && distance < equilibriumDistance) {
                                add(i, j, -learningRate * (equilibriumDistance - distance) / distance);
                            }
                        }
                    }
                    for (int i = 0; i < nodesCount; i++) {
                        for (int d = 0; d < dimensions; d++) {
                            position[i][d] += move[i][d];
                        }
                    }
                    copyToModel();

                    notifyEngineIterated();
                    progress++;
                    return true;
                }

                notifyEngineFinished();
                return false;
            }

            private double desiredDistance(Object edge) {
                if (useWeights && model.getNetwork().getWeightSelection().isActive()) {
                    final Number weight = (Number) model.getNetwork().getWeight(edge);
                    if (weight != null) {
                        // Heavier links want shorter distances, as in SpringNetworkLayoutAlgorithm.
                        return equilibriumDistance * (0.001 + (max - weight.doubleValue()) / max);
                    }
                }
                return equilibriumDistance;
            }

            private double distance(int i, int j) {
                double sum = 0;
                for (int d = 0; d < dimensions; d++) {
                    double delta = position[j][d] - position[i][d];
                    sum += delta * delta;
                }
                return Math.sqrt(sum);
            }

            private void add(int i, int j, double factor) {
                for (int d = 0; d < dimensions; d++) {
                    move[i][d] += (position[j][d] - position[i][d]) * factor;
                }
            }

            private void copyToModel() {
                for (int i = 0; i < nodesCount; i++) {
                    model.setNodeX(i, position[i][0]);
                    model.setNodeY(i, position[i][1]);
                }
            }
        };
    }

    @Override
    public NetworkLayoutModel getModel() {
        return model;
    }
}
