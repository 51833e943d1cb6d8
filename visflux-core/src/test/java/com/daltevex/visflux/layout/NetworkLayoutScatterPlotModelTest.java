package com.daltevex.visflux.layout;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.high_d.axis.AxisModel;
import com.daltevex.high_d.mds.tsne.JavaMatrixOperationsFactory;
import com.daltevex.molap.dataframe.DefaultDataFrame;
import com.daltevex.timer.CPExecutor;
import com.daltevex.visflux.TestNetworks;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

public class NetworkLayoutScatterPlotModelTest {
    /** Runs call on the Swing event thread and returns its result. */
    public static <T> T edt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeLater(task);
        return task.get(10, TimeUnit.SECONDS);
    }

    /** Runs action on the Swing event thread. */
    public static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    /** Polls condition on the Swing event thread for up to 10 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!edt(condition)) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            Thread.sleep(10);
        }
    }

    static NetworkLayoutScatterPlotModel model(String names, Object... links) {
        return new NetworkLayoutScatterPlotModel(TestNetworks.network(names, links), SwingFactory.getInstance(),
                SwingColorMapFactory.getInstance(), JavaMatrixOperationsFactory.getInstance(), new CPExecutor());
    }

    /**
     * Each algorithm, chosen while stopped, starts from a fresh layout at the origin and spreads the nodes to finite points within the bounds;
     * Fruchterman Reingold, where every pair repels, keeps their centre near the origin.
     */
    @Test
    void everyAlgorithmMovesTheNodes() throws Exception {
        NetworkLayoutScatterPlotModel model = model("A B C D E F", "A", "B", 1.0, "B", "C", 2.0, "C", "D", 3.0,
                "D", "E", 1.0, "E", "F", 2.0, "F", "A", 3.0, "A", "D", 2.0);
        model.setLength(30);
        AxisModel x = model.getXAxisModel(), y = model.getYAxisModel();
        for (NetworkLayoutScatterPlotModel.Algorithm algorithm : NetworkLayoutScatterPlotModel.Algorithm.values()) {
            onEdt(() -> model.getAlgorithm().setSelected(algorithm));
            NetworkLayoutModel layout = model.getNetworkLayoutModel();
            for (int i = 0; i < 6; i++) {
                assertEquals(0, Math.abs(layout.getNodeX(i)) + Math.abs(layout.getNodeY(i)), algorithm + " not fresh");
            }
            onEdt(model::start);
            await(() -> !model.isRunning());
            assertTrue(x.getMaximum() > x.getMinimum() && y.getMaximum() > y.getMinimum(), algorithm + " moved nothing");
            double cx = 0, cy = 0;
            for (int i = 0; i < 6; i++) {
                double nx = layout.getNodeX(i), ny = layout.getNodeY(i);
                cx += nx / 6; cy += ny / 6;
                assertTrue(nx >= x.getMinimum() && nx <= x.getMaximum() && ny >= y.getMinimum() && ny <= y.getMaximum()
                        && Double.isFinite(nx + ny + x.getMaximum() + y.getMaximum()), algorithm + " put node " + i + " at " + nx + ", " + ny);
            }
            if (algorithm == NetworkLayoutScatterPlotModel.Algorithm.FruchtermanReingold) {
                assertTrue(Math.hypot(cx, cy) < 3, "Fruchterman Reingold drifted to " + cx + ", " + cy);
            }
        }
    }

    /**
     * Spring's forces come in opposite pairs, so 30 steps leave the nodes' centre of mass where one step put it;
     * a node added to the network after the layout model was made is left out.
     */
    @Test
    void springKeepsTheCentreOfMass() throws Exception {
        NetworkLayoutScatterPlotModel model = model("A B C D", "A", "B", 1.0, "B", "C", 2.0, "C", "D", 3.0, "A", "D", 2.0);
        ((DefaultDataFrame<String, String, Object>) model.getNetwork().getNodesDataFrame()).addRow("E", "E", 0.0, 0.0);
        AxisModel x = model.getXAxisModel(), y = model.getYAxisModel();
        double[] centres = new double[4];
        for (int run = 0; run < 2; run++) {
            model.setLength(run == 0 ? 1 : 30);
            onEdt(model::start);
            await(() -> !model.isRunning());
            centres[2 * run] = (x.getMinimum() + x.getMaximum()) / 2;
            centres[2 * run + 1] = (y.getMinimum() + y.getMaximum()) / 2;
        }
        assertTrue(x.getMaximum() > x.getMinimum(), "nothing laid out");
        assertArrayEquals(Arrays.copyOf(centres, 2), Arrays.copyOfRange(centres, 2, 4), 1e-9);
    }

    /** The bounds are a square around the nodes' centre of mass, widened by 5% a side. */
    @Test
    void boundsSquareAroundTheCentreOfMass() {
        NetworkLayoutScatterPlotModel model = model("A B", "A", "B", 1.0);
        model.getNetworkLayoutModel().setNodeX(1, 4);
        model.getNetworkLayoutModel().setNodeY(1, 2);
        model.engineListener.layoutAlgorithmIterated();
        AxisModel x = model.getXAxisModel(), y = model.getYAxisModel();
        assertArrayEquals(new double[]{-0.2, 4.2, -1.2, 3.2},
                new double[]{x.getMinimum(), x.getMaximum(), y.getMinimum(), y.getMaximum()}, 1e-9);
    }
}
