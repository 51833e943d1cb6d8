// Stand-in for the com.daltevex.crossplatform library (Swing).
package com.daltevex.crossplatform.swing;

import com.daltevex.common.command.Command;
import com.daltevex.common.selection.MutableSingleSelection;
import com.daltevex.crossplatform.CPButton;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFillMiddlePanel;
import com.daltevex.crossplatform.CPHorizontalFlowPanel;
import com.daltevex.crossplatform.CPVerticalFillMiddlePanel;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;
import java.text.Format;
import java.util.Objects;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class SwingFactory implements CPFactory<JComponent, Font, Format, Color>, CPColorFactory<Color> {
    private static final SwingFactory INSTANCE = new SwingFactory();

    public static SwingFactory getInstance() {
        return INSTANCE;
    }

    public CPCanvas<JComponent> createCanvas() {
        return new SwingCanvas();
    }

    public CPTimer createTimer(String name, int delay, boolean coalesce, CPTimerListener listener) {
        return new CPTimer(delay, coalesce, listener);
    }

    public CPButton<JComponent> createButton(String text) {
        return new Button(new JButton(text));
    }

    @SuppressWarnings("unchecked")
    public <T> CPComboBox<JComponent> createComboBox(MutableSingleSelection<T> selection, Iterable<T> values) {
        JComboBox<T> box = new JComboBox<>();
        values.forEach(box::addItem);
        box.setSelectedItem(selection.getSelected());
        box.addActionListener(e -> {
            if (!Objects.equals(box.getSelectedItem(), selection.getSelected())) {
                selection.setSelected((T) box.getSelectedItem());
            }
        });
        selection.addSingleSelectionListener(e -> {
            if (!Objects.equals(box.getSelectedItem(), selection.getSelected())) {
                box.setSelectedItem(selection.getSelected());
            }
        });
        return new ComboBox(box);
    }

    public CPFillMiddlePanel<JComponent> createFillMiddlePanel() {
        return new Panel(new BorderLayout());
    }

    public CPVerticalFillMiddlePanel<JComponent> createVerticalFillMiddlePanel() {
        return new Panel(new BorderLayout());
    }

    public CPHorizontalFlowPanel<JComponent> createHorizontalFlowPanel() {
        return new Panel(new FlowLayout(FlowLayout.LEFT));
    }

    public CPComponent<JComponent> createComponent(JComponent nativeComponent) {
        return new AbstractSwingComponent(nativeComponent) {
        };
    }

    public CPColor<Color> createColor(int red, int green, int blue) {
        return new SwingColor(new Color(red, green, blue));
    }

    private static class SwingColor implements CPColor<Color> {
        private final Color color;

        SwingColor(Color color) {
            this.color = color;
        }

        public Color getNativeColor() {
            return color;
        }

        public CPColor<Color> alpha(float alpha) {
            return new SwingColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), Math.round(alpha * 255)));
        }
    }

    private static class Panel extends AbstractSwingComponent implements CPFillMiddlePanel<JComponent>,
            CPVerticalFillMiddlePanel<JComponent>, CPHorizontalFlowPanel<JComponent> {
        Panel(LayoutManager layout) {
            super(new JPanel(layout));
        }

        public void setWest(CPComponent<JComponent> child) {
            component.add(child.getNativeComponent(), BorderLayout.WEST);
        }

        public void setSouth(CPComponent<JComponent> child) {
            component.add(child.getNativeComponent(), BorderLayout.SOUTH);
        }

        public void setCenter(CPComponent<JComponent> child) {
            component.add(child.getNativeComponent(), BorderLayout.CENTER);
        }

        public void add(CPComponent<JComponent> child) {
            component.add(child.getNativeComponent());
        }
    }

    private static class Button extends AbstractSwingComponent implements CPButton<JComponent> {
        private Command command;

        Button(JButton button) {
            super(button);
            button.addActionListener(e -> {
                if (command != null) {
                    command.execute();
                }
            });
        }

        public void setCommand(Command command) {
            this.command = command;
        }

        public void setEnabled(boolean enabled) {
            component.setEnabled(enabled);
        }

        public void setVisible(boolean visible) {
            component.setVisible(visible);
        }
    }

    private static class ComboBox extends AbstractSwingComponent implements CPComboBox<JComponent> {
        ComboBox(JComboBox<?> box) {
            super(box);
        }

        public void setEnabled(boolean enabled) {
            component.setEnabled(enabled);
        }
    }
}
