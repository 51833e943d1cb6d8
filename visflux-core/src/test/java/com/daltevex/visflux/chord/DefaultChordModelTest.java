/*
 * Tests DefaultChordModel's node and link sizes, the angular arcs it derives from them, the order
 * of link ends within an arc, and its change notifications, on networks built by TestNetworks. One
 * test also puts the model under a Swing AbstractChordView to check which node a screen point
 * falls on. All expected angles follow from the rule in the test comments: 72 degrees of gaps
 * split evenly between the nodes, and the remaining 288 degrees shared in proportion to node size.
 */
package com.daltevex.visflux.chord;

import static org.junit.jupiter.api.Assertions.*;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.molap.network.DefaultNetwork;
import com.daltevex.visflux.TestNetworks;
import java.awt.Color;
import javax.swing.JComponent;
import org.junit.jupiter.api.Test;

class DefaultChordModelTest {
    private static DefaultChordModel<Color, String, String, String> model(DefaultNetwork<String, String, String, Object> n) {
        return new DefaultChordModel<>(n, null, null);
    }

    /** Undirected sizes add the reverse weight, directed ones count outgoing links only; NaN and null weigh 0. */
    @Test
    void sizes() {
        // Undirected: B-A weighs 3 + 2 = 5, A has A-B 5, B-A 5 and A-C 0, so 10. The total is 20
        // (A 10, B 10, the rest 0), so A gets 10/20 of 288 = 144. Directed: A keeps only A-B 2,
        // and B keeps only B-A 3.
        var n = TestNetworks.network("A B C D E", "A", "B", 2.0, "B", "A", 3.0, "A", "C", Double.NaN, "D", "E", null);
        var m = model(n);
        assertEquals(5, m.getLinkSize("B-A"));
        assertEquals(10, m.getNodeSize("A"));
        assertEquals(144, m.getArc("A").getExtent(), 1e-9);
        assertEquals(0, m.getNodeSize("C") + m.getNodeSize("D") + m.getArc("D", "E").getExtent());
        n.getDirectedSelection().setSelected(true);
        assertEquals(2, m.getNodeSize("A"));
        assertEquals(3, m.getNodeSize("B"));
    }

    /** Arcs leave gaps of 72/n degrees and share the rest by size; getClosestNode measures 0 at the top, clockwise. */
    @Test
    void arcsAndClosestNode() {
        // Sizes are A 1, B 1, C 3, D 3, E 0, giving 288/8 = 36 degrees per unit and gaps of 72/5 =
        // 14.4, so B starts at 36 + 14.4 = 50.4 and so on.
        var m = model(TestNetworks.network("A B C D E", "A", "B", 1.0, "C", "D", 3.0));
        double[] starts = {0, 50.4, 100.8, 223.2, 345.6}, extents = {36, 36, 108, 108, 0};
        for (int i = 0; i < 5; i++) {
            Arc arc = m.getArc("ABCDE".substring(i, i + 1));
            assertEquals(starts[i], arc.getStartAngle(), 1e-9);
            assertEquals(extents[i], arc.getExtent(), 1e-9);
        }
        // The instance initializer sets the view's model field directly.
        var view = new AbstractChordView<JComponent, Color, String, String>(SwingFactory.getInstance().createCanvas(), SwingFactory.getInstance()) {
            { model = m; }
        };
        view.getNativeComponent().setSize(200, 200);
        // On a 200 by 200 component the centre is (100, 100). (100, 10) is straight up, at 0
        // degrees, inside A. (10, 10) is at 315 degrees, inside D (223.2 to 331.2).
        assertEquals("A", view.getClosestNode(100, 10));
        assertEquals("D", view.getClosestNode(10, 10));
    }

    /** MinimizedCrossing orders A's link ends by where their targets sit (E D C B); each change tells the listeners. */
    @Test
    void minimizedCrossingAndListeners() {
        // A has size 4 and B to E have size 1 each, so 288/8 = 36 degrees per unit. A's four link
        // ends get 36 degrees each, in link order, which puts A-E at 108.
        var n = TestNetworks.network("A B C D E", "A", "B", 1.0, "A", "C", 1.0, "A", "D", 1.0, "A", "E", 1.0);
        var m = model(n);
        int[] told = {0};
        m.addChordListener(() -> told[0]++);
        assertEquals(108, m.getArc("A", "E").getStartAngle(), 1e-9);
        m.getMinimizedCrossing().setValue(true);
        for (int i = 0; i < 4; i++) {
            assertEquals(36 * i, m.getArc("A", "EDCB".substring(i, i + 1)).getStartAngle(), 1e-9);
        }
        // Together with the minimizedCrossing change, these are three changes, and each must
        // notify the listener exactly once.
        n.getWeightSelection().setSelected(null);
        n.getDirectedSelection().setSelected(true);
        assertEquals(3, told[0]);
    }
}
