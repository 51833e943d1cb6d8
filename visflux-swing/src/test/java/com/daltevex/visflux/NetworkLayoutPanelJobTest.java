/*
 * Builds the network layout panel through SwingVisFluxFactory and drives it through its Start and
 * Stop buttons. Swing work runs on the event thread via the helpers of
 * NetworkLayoutScatterPlotModelTest. An anonymous factory subclass hands out the scatter plot the
 * panel creates, which gives the test its model and layout. The test checks the button swap, that
 * the algorithm chooser is disabled while running, and that stopping freezes positions. It then
 * paints the plot and counts non-white pixels away from the node dots to show that links are
 * drawn.
 */
package com.daltevex.visflux;

import com.daltevex.high_d.scatterplot.ScatterPlotView;
import com.daltevex.visflux.layout.NetworkLayout;
import com.daltevex.visflux.layout.NetworkLayoutModel;
import com.daltevex.visflux.layout.NetworkLayoutScatterPlotModel;
import com.daltevex.visflux.layout.swing.SwingNetworkLayout;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import static com.daltevex.visflux.layout.NetworkLayoutScatterPlotModelTest.await;
import static com.daltevex.visflux.layout.NetworkLayoutScatterPlotModelTest.edt;
import static com.daltevex.visflux.layout.NetworkLayoutScatterPlotModelTest.onEdt;
import static org.junit.jupiter.api.Assertions.*;

class NetworkLayoutPanelJobTest {
    /**
     * Depth first: the component itself, if it matches, comes before its descendants, so results
     * follow the hierarchy order. A non-container adds at most itself.
     */
    static <T> List<T> find(Component c, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(c)) {
            found.add(type.cast(c));
        }
        for (Component child : c instanceof Container k ? k.getComponents() : new Component[0]) {
            found.addAll(find(child, type));
        }
        return found;
    }

    /** Start lays the nodes out (links drawn) and swaps Start for Stop; Stop swaps back; Stop again changes nothing. */
    @Test
    void startAndStopTheLayout() throws Exception {
        // A one-element array, so the anonymous subclass can store the plot in it from within the
        // override. The override runs while createNetworkLayoutPanel builds the panel, so plot[0]
        // is set before it is read.
        SwingNetworkLayout<?, ?, ?>[] plot = {null};
        JComponent panel = new SwingVisFluxFactory<>(TestNetworks.network("A B C D E F", "A", "B", 1.0, "B", "C", 2.0,
                "C", "D", 3.0, "D", "E", 1.0, "E", "F", 2.0, "F", "A", 3.0), null) {
            @Override
            public NetworkLayout<JComponent, ?, ?, ?, ?, ?> createNetworkLayoutScatterPlot(NetworkLayoutScatterPlotModel model) {
                return plot[0] = (SwingNetworkLayout<?, ?, ?>) super.createNetworkLayoutScatterPlot(model);
            }
        }.createNetworkLayoutPanel().getNativeComponent();
        NetworkLayoutScatterPlotModel model = (NetworkLayoutScatterPlotModel) plot[0].getModel();
        NetworkLayoutModel layout = model.getNetworkLayoutModel();
        // Takes the first combo box in the hierarchy as the algorithm chooser.
        JComboBox<?> chooser = find(panel, JComboBox.class).get(0);
        // Buttons with empty text are skipped. The first two with text, in hierarchy order, must
        // be Start and Stop, as the next assertion checks.
        List<JButton> buttons = find(panel, JButton.class).stream().filter(b -> !b.getText().isEmpty()).toList();
        JButton start = buttons.get(0), stop = buttons.get(1);
        assertEquals("Start Stop", start.getText() + " " + stop.getText());

        onEdt(start::doClick);
        // Positions start at 0, so node 0's x leaving 0 shows that at least one iteration has
        // reached the layout model.
        await(() -> layout.getNodeX(0) != 0);
        // Expected while running: Start hidden, Stop shown and enabled, the chooser disabled, and
        // a non-empty x range.
        assertEquals("false true true false true", edt(() -> start.isVisible() + " " + stop.isVisible() + " "
                + stop.isEnabled() + " " + chooser.isEnabled() + " " + (model.getXAxisModel().getMaximum() > model.getXAxisModel().getMinimum())));

        onEdt(stop::doClick);
        // Positions right after the first stop, to compare once every later stop has had a chance
        // to change something.
        double[] stopped = edt(() -> new double[]{layout.getNodeX(0), layout.getNodeY(5)});
        onEdt(stop::doClick);
        onEdt(model::stop);
        // Gives any tick still queued time to run, so the comparison below would catch one that
        // moves nodes after stopping.
        Thread.sleep(100);
        assertEquals("true false true false", edt(() -> start.isVisible() + " " + stop.isVisible() + " " + chooser.isEnabled() + " " + model.isRunning()));
        assertArrayEquals(stopped, new double[]{layout.getNodeX(0), layout.getNodeY(5)});

        ScatterPlotView<JComponent, ?, ?, ?, ?> view = plot[0].getView();
        ScatterPlotView.ScreenTransform t = view.getScreenTransform();
        // A fresh image is black, so any pixel left non-white, including unpainted ones, counts
        // below.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        onEdt(() -> {
            view.getNativeComponent().setSize(200, 200);
            view.getNativeComponent().paint(image.getGraphics());
        });
        int links = 0;
        for (int px = 0; px < 200; px++) {
            for (int py = 0; py < 200; py++) {
                boolean nearDot = false;
                for (int i = 0; i < 6; i++) {
                    // A pixel within 6 screen pixels of any node dot is skipped, so dots are not
                    // counted as links.
                    nearDot |= Math.hypot(px - t.xWorldToScreen(layout.getNodeX(i)), py - t.yWorldToScreen(layout.getNodeY(i))) < 6;
                }
                // getRGB gives -1 only for opaque white, taken as background. Every other pixel
                // away from the dots counts as part of a link.
                links += !nearDot && image.getRGB(px, py) != -1 ? 1 : 0;
            }
        }
        // More than 100 such pixels means lines were drawn between the nodes.
        assertTrue(links > 100, links + " link pixels");
    }
}
