/*
 * Paints a Swing chord view made by SwingVisFluxFactory into a 400 by 400 image. It checks colours
 * at points given as an angle, clockwise from the top, and a radius from the centre (200, 200). It
 * also sends Swing mouse events at such points to check selection and probing. The test expects
 * the node arcs at radius 185 and ribbons crossing radius 54. It also checks that the directed
 * setting, which starts off, resizes the arcs.
 */
package com.daltevex.visflux;

import static java.awt.event.MouseEvent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.daltevex.igraphics.CPColor;
import com.daltevex.visflux.chord.ChordModel;
import com.daltevex.visflux.chord.ChordView;
import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import javax.swing.JComponent;
import org.junit.jupiter.api.Test;

class ChordJobTest {
    /**
     * The component under test, set in the test method before paint and mouse read it.
     */
    private JComponent c;

    /** createChord paints background, arcs and ribbons in every geometry; press selects, move probes, exit clears; directed resizes arcs; the settings start undirected. */
    @Test
    void chordPaintsAndReacts() {
        // Undirected node sizes come out as A 100, B 1, C 100, D 2, E 1, so A and C take most of
        // the circle and a ribbon joins them.
        var network = TestNetworks.network("A B C D E", "A", "C", 100.0, "B", "D", 1.0, "D", "E", 1.0);
        var settings = new VisFluxSettings();
        assertFalse(settings.getDirected().getValue());
        var factory = new SwingVisFluxFactory<>(network, settings);
        ChordView<JComponent, Color, String, String> view = factory.createChord();
        var theme = view.getColorTheme().getValue();
        ChordModel<Color, String, String, ?> model = view.getModel();
        c = view.getNativeComponent();
        c.setSize(400, 400);
        // arc is a quarter of the way into A's arc and ribbon is halfway into it. onC is 9 degrees
        // past C's start, inside C's arc.
        double arc = model.getArc("A").getExtent() / 4, ribbon = arc * 2, onC = model.getArc("C").getStartAngle() + 9;
        BufferedImage img = paint();
        // Pixel (0, 0) is a corner outside the circle, so it shows the background. The mask drops
        // the alpha byte so the values compare with rgb().
        assertEquals(rgb(theme.getBackground()), img.getRGB(0, 0) & 0xffffff);
        assertEquals(rgb(theme.getForeground()), at(img, arc, 185));
        for (ChordView.Geometry geometry : ChordView.Geometry.values()) {
            for (boolean twisted : new boolean[] {true, false}) {
                view.getGeometry().setValue(geometry);
                view.getTwisted().setValue(twisted);
                // Every geometry, whether twisted or not, must draw something other than
                // background at the ribbon point.
                assertNotEquals(rgb(theme.getBackground()), at(paint(), ribbon, 54), geometry + " " + twisted);
            }
        }
        // The unprobed ribbon colour, against which the colour after the mouse leaves is compared.
        int plain = at(paint(), ribbon, 54);
        mouse(MOUSE_PRESSED, arc);
        assertTrue(factory.getNodesVisual().getSelection().isSelected("A"));
        assertEquals(rgb(theme.getSelection()), at(paint(), arc, 185));
        mouse(MOUSE_MOVED, arc);
        assertEquals("A", factory.getNodesVisual().getProbing().getSelected());
        Color probed = new Color(at(paint(), ribbon, 54));
        // Probing must tint the ribbon clearly blue: blue must exceed red by more than 50.
        assertTrue(probed.getBlue() - probed.getRed() > 50, probed.toString());
        mouse(MOUSE_EXITED, arc);
        assertNull(factory.getNodesVisual().getProbing().getSelected());
        assertEquals(plain, at(paint(), ribbon, 54));
        // A drag onto C must both select and probe C.
        mouse(MOUSE_DRAGGED, onC);
        assertTrue(factory.getNodesVisual().getSelection().isSelected("C"));
        assertEquals("C", factory.getNodesVisual().getProbing().getSelected());
        network.getDirectedSelection().setSelected(true);
        // Directed sizes count outgoing links only. C only receives A-C, so its arc shrinks to 0.
        assertEquals(0, model.getArc("C").getExtent());
    }

    private BufferedImage paint() {
        BufferedImage img = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        c.paint(g);
        g.dispose();
        return img;
    }

    private static int at(BufferedImage img, double angle, double r) {
        double t = Math.toRadians(angle);
        return img.getRGB((int) (200 + r * Math.sin(t)), (int) (200 - r * Math.cos(t))) & 0xffffff;
    }

    private static int rgb(CPColor<Color> color) {
        return color.getNativeColor().getRGB() & 0xffffff;
    }

    private void mouse(int id, double angle) {
        double t = Math.toRadians(angle);
        // The event has time 0, no modifiers and a click count of 1, and is not a popup trigger.
        // It lands on the circle of radius 185 at the given angle.
        c.dispatchEvent(new MouseEvent(c, id, 0, 0, (int) (200 + 185 * Math.sin(t)), (int) (200 - 185 * Math.cos(t)), 1, false));
    }
}
