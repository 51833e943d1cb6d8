package com.daltevex.visflux.layout;

import com.daltevex.timer.CPExecutor;

import java.util.Arrays;
import java.util.Random;

public class SpringNetworkLayoutAlgorithm extends AbstractNetworkLayoutAlgorithm {
    private int length;
    /**
     * The fixed seed makes placement repeatable for a new instance; later run commands continue
     * the same sequence and so start from different positions.
     */
    Random _rand = new Random(123);
    private double layoutBounds = 100.0; // Extent of the initial random placement
    private boolean groundForceOn = true;
    private double groundSpringConstant = 0.3;
    private double groundDampingConstant = 1;
    private double springConstant = 0.6;
    private double dampingConstant = 0.5;
    private double objectMass = 1;
    private double deltaTime = 0.1;
    /**
     * Computed once from the initial deltaTime, so any change to deltaTime must also update this
     * value.
     */
    private double deltaTimeSquare = Math.pow(deltaTime, 2.0);
    private final NetworkLayoutModel model;

    public SpringNetworkLayoutAlgorithm(CPExecutor executor, NetworkLayoutModel model, int length) {
        super(executor);
        this.length = length;
        this.model = model;
    }

    @Override
    public CPExecutor.Command createRunCommand() {
        return new CPExecutor.Command() {

            int progress = -1;
            // The node count and array sizes are fixed when the command is created; nodes added
            // later are not laid out.
            final int nodesCount = model.getNodeCount();
            double max;
            double area = layoutBounds;
            double k2 = area / nodesCount;
            double k = Math.sqrt(k2);
            double[] positionX = new double[nodesCount];
            double[] positionY = new double[nodesCount];
            double[] positionZ = new double[nodesCount];
            double[] velocityX = new double[nodesCount];
            double[] velocityY = new double[nodesCount];
            double[] velocityZ = new double[nodesCount];
            double[] forceX = new double[nodesCount];
            double[] forceY = new double[nodesCount];
            double[] forceZ = new double[nodesCount];


            public boolean execute() {
                // Initialization happens only on the first call. It falls through so the same call
                // also runs the first iteration.
                if (progress < 0) {
                    if (model.getNetwork().getWeightSelection().isActive()) {
                        // max is only read when the weight selection is active, and it is the
                        // scale for desired edge lengths.
                        max = model.getNetwork().getWeightDistributiveStatistics().getMaximum().doubleValue();
                    }


                    // Set random initial node positions in space
                    for (int i = 0; i < nodesCount && ! isInterrupted(); i++) {
                        double radius = _rand.nextDouble() * layoutBounds * 0.5;
                        double azimuth = _rand.nextDouble() * 360;
                        double elevation = _rand.nextDouble() * 180 - 90;
                        double phi = azimuth / 180.0 * Math.PI;
                        double theta = elevation / 180.0 * Math.PI;
                        double x = radius * Math.cos(theta) * Math.cos(phi);
                        double y = radius * Math.cos(theta) * Math.sin(phi);
                        double z = radius * Math.sin(theta);

                        positionX[i] = x;
                        positionY[i] = y;
                        positionZ[i] = z;
                        velocityX[i] = 0;
                        velocityY[i] = 0;
                        velocityZ[i] = 0;
                        forceX[i] = 0;
                        forceY[i] = 0;
                        forceZ[i] = 0;

                        // Only X and Y go to the model. Z exists only inside the simulation and is
                        // pulled toward 0 by the ground force.
                        model.setNodeX(i, x);
                        model.setNodeY(i, y);
                    }

                    progress++;
                }

                // Each call runs one iteration and returns true to be called again. After length
                // iterations, or once interrupted, it finishes and returns false.
                if (progress < length && !isInterrupted()) {
                    // Calculate forces and updates values. The forces are cleared first, since each
                    // edge also adds its opposite force to a later vertex.
                    Arrays.fill(forceX, 0);
                    Arrays.fill(forceY, 0);
                    Arrays.fill(forceZ, 0);
                    for (int vertex = 0; vertex < nodesCount; vertex++) {
                        calculateForces(vertex);
                    }

                    // Compute new vertex positions
                    for (int vertex = 0; vertex < nodesCount; vertex++) {
                        updateChanges(vertex);
                    }

                    // Give final positions to vertex array
                    for (int vertex = 0; vertex < nodesCount && !isInterrupted(); vertex++) {
                        double x = positionX[vertex];
                        double y = positionY[vertex];
                        model.setNodeX(vertex, x);
                        model.setNodeY(vertex, y);
                    }

                    notifyEngineIterated();
                    progress++;
                    return true;
                } else {
                    notifyEngineFinished();
                    return false;
                }
            }

            /*
            * For each node use the connection that affects it (the neighbors) to calculate a force.
            */

            private void calculateForces(int vertex) {
                // Get all the edges belonging to the given node
                Object n = model.getNetwork().getVerticesIndex().getKey(vertex);
                model.getNetwork().getEdgesFromCount(n);

                // Calculate and add forces between given node and all connected nodes
                for (Object edge : model.getNetwork().getEdgesFrom(n)) {
                        // Established other end vertex of the edge
                        int vertex2 = model.getNetwork().getVerticesIndex().getAddress(model.getNetwork().getTo(edge));

                        // Check for closed edge
                        if (vertex >= 0 && vertex2 >= 0 && vertex != vertex2) {
                            addForces(vertex, vertex2, edge, model.getNetwork().getMaxEdgesCount());
                        }
                }


                // Add force from ground plane
                if (groundForceOn) {
                    computeGroundForce(vertex);
                }
            }

            private void computeGroundForce(int vertex) {
                double groundForce = -(positionZ[vertex] * groundSpringConstant)
                        - velocityZ[vertex] * groundDampingConstant;
                // The ground spring plus damping pulls the node back to the z = 0 plane.
                forceZ[vertex] += groundForce;
            }

            private void addForces(int vertex, int vertex2, Object edge, int valencyDegree) {

                // Base spring force vectors (Hooke's Law)
                double springForceX = positionX[vertex2] - positionX[vertex];
                double springForceY = positionY[vertex2] - positionY[vertex];
                double springForceZ = positionZ[vertex2] - positionZ[vertex];

                // Distance between points
                double length = Math.sqrt((springForceX * springForceX) + (springForceY * springForceY)
                        + (springForceZ * springForceZ));

                double realLength;
                if (model.getNetwork().getWeightSelection().isActive()) {
                    final Number weight = (Number) model.getNetwork().getWeight(edge);
                    if (weight != null) {
                        // Heavier edges get shorter springs. With max = 10, weight 10 gives 0.001,
                        // weight 5 gives 0.501 and weight 0 gives 1.001. A negative weight exceeds
                        // 1.001, and a weight above max goes to 0 or below.
                        realLength = 0.001 + (max - weight.doubleValue()) / max;
                    } else {
                        realLength = 1.0d;
                    }
                } else {
                    realLength = 1.0d;
                }

                if (realLength > 1.001) {
                    System.err.println("desired > 1.001 " + realLength);
                }

                if (realLength <= 0) { // identical items
                    System.err.println("Identical entry  " + vertex + " and " + vertex2 + ": " + realLength);
                    return;
                }

                // No defined distance between the two nodes
                if (Double.isNaN(realLength)) {
                    System.err.println("Unknown distance comparing " + vertex + " and " + vertex2);
                    return;
                }

                // Normalize spring force vector
                if (length > 0) {
                    springForceX /= length;
                    springForceY /= length;
                    springForceZ /= length;
                } else {
                    springForceX = 0;
                    springForceY = 0;
                    springForceZ = 0;
                }

                // Multiply normalized vector components by spring coefficient and by length of vector
                // then divide it by the valency degree
                double s = springConstant * (length - realLength) / valencyDegree;
                springForceX *= s;
                springForceY *= s;
                springForceZ*= s;

                // Add force to node
                forceX[vertex] += springForceX;
                forceY[vertex] += springForceY;
                forceZ[vertex] += springForceZ;

                // Add in opposite direction force to other node
                forceX[vertex2] -= springForceX;
                forceY[vertex2] -= springForceY;
                forceZ[vertex2] -= springForceZ;
            }

            /*
            * Updates the position of nodes according to acceleration due to force
            * of previous position and time step.
            */
            private void updateChanges(int vertex) {
                // Basic components for motion equation s(t) = s0 + v0t + (1/2)a(t^2)
                double distancePreviousX = velocityX[vertex];
                double distancePreviousY = velocityY[vertex];
                double distancePreviousZ = velocityZ[vertex];

                // Acceleration
                double accelerationX = (forceX[vertex] - (dampingConstant * distancePreviousX)) / objectMass;
                double accelerationY = (forceY[vertex] - (dampingConstant * distancePreviousY)) / objectMass;
                double accelerationZ = (forceZ[vertex] - (dampingConstant * distancePreviousZ)) / objectMass;

                // Calculates how far node will move in time step according to previous speed
                // and acceleration
                positionX[vertex] += distancePreviousX * deltaTime + 0.5 * accelerationX * deltaTimeSquare;
                positionY[vertex] += distancePreviousY * deltaTime + 0.5 * accelerationY * deltaTimeSquare;
                positionZ[vertex] += distancePreviousZ * deltaTime + 0.5 * accelerationZ * deltaTimeSquare;

                // Velocity increases according to acceleration
                velocityX[vertex] = distancePreviousX + accelerationX * deltaTime;
                velocityY[vertex] = distancePreviousY + accelerationY * deltaTime;
                velocityZ[vertex] = distancePreviousZ + accelerationZ * deltaTime;
            }
        };
    }

    @Override
    public NetworkLayoutModel getModel() {
        return model;
    }
}
