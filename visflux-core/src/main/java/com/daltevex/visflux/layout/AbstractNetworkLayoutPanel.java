/*
 * Builds a layout control panel: a south bar holds an algorithm combo box and Start and Stop
 * buttons, and the scatter plot's own component fills the centre. Start and Stop forward to the
 * NetworkLayoutScatterPlotModel. A scatter plot listener on that model re-syncs the buttons with
 * its running state whenever it reports a change. setModel moves that listener from the old model
 * to the new one and syncs the buttons at once.
 */
package com.daltevex.visflux.layout;

import com.daltevex.common.collection.Iterables;
import com.daltevex.common.command.Command;
import com.daltevex.crossplatform.CPButton;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFillMiddlePanel;
import com.daltevex.crossplatform.CPHorizontalFlowPanel;
import com.daltevex.crossplatform.CPVerticalFillMiddlePanel;
import com.daltevex.high_d.scatterplot.ScatterPlot;
import com.daltevex.high_d.scatterplot.ScatterPlotListener;

public class AbstractNetworkLayoutPanel<Component> implements NetworkLayoutPanel<Component> {

    private NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel;

    private final ScatterPlot<Component, ?, ?, ?, ?> scatterPlot;

    private final CPVerticalFillMiddlePanel<Component> nativeComponent;
    private final CPButton<Component> startButton;
    private final CPButton<Component> stopButton;
    private CPComboBox algorithmComboBox;

    /**
     * Passes stopable as true, so once the model reports a change while running, the Stop button
     * becomes enabled.
     */
    private final ScatterPlotListener listener = new ScatterPlotListener() {
        public void scatterPlotChanged() {
            updateButtons(networkLayoutScatterPlotModel.isRunning(), true);
        }
    };

    public AbstractNetworkLayoutPanel(CPFactory<Component, ?, ?, ?> factory, final NetworkLayoutScatterPlotModel networkLayoutScatterPlotModel, ScatterPlot<Component, ?, ?, ?, ?> scatterPlot) {
        this.networkLayoutScatterPlotModel = networkLayoutScatterPlotModel;
        this.scatterPlot = scatterPlot;

        this.nativeComponent = factory.createVerticalFillMiddlePanel();
        nativeComponent.setStyleClass("networkLayoutPanel");

        CPFillMiddlePanel<Component> south = factory.createFillMiddlePanel();
        CPHorizontalFlowPanel<Component> palettePanel = factory.createHorizontalFlowPanel();
        south.setWest(palettePanel);
        // Starts on the model's current algorithm and offers every Algorithm value.
        algorithmComboBox = factory.createComboBox(networkLayoutScatterPlotModel.getAlgorithm(), Iterables.forArray(NetworkLayoutScatterPlotModel.Algorithm.values()));
        palettePanel.add(algorithmComboBox);

        this.startButton = factory.createButton("Start");
        startButton.setCommand(new Command() {
            public void execute() {
                // Switches the buttons before starting: Start is hidden and the combo box
                // disabled. Stop shows but stays disabled until the model reports a change through
                // the listener.
                updateButtons(true, false);
                AbstractNetworkLayoutPanel.this.networkLayoutScatterPlotModel.start();
            }
        });
        palettePanel.add(startButton);

        this.stopButton = factory.createButton("Stop");
        stopButton.setCommand(new Command() {
            public void execute() {
                // Button state is not changed here; it follows the next model change that reaches
                // the listener.
                AbstractNetworkLayoutPanel.this.networkLayoutScatterPlotModel.stop();
            }
        });
        palettePanel.add(stopButton);

        nativeComponent.setSouth(south);
        nativeComponent.setCenter(factory.createComponent(scatterPlot.getNativeComponent()));

        // The field already holds this model, so setModel first removes the listener from it, then
        // adds it back and syncs the buttons.
        setModel(networkLayoutScatterPlotModel);
    }

    public void setModel(NetworkLayoutScatterPlotModel model) {
        if (networkLayoutScatterPlotModel != null) {
            networkLayoutScatterPlotModel.removeScatterPlotListener(listener);
        }
        this.networkLayoutScatterPlotModel = model;

        if (model != null) {
            model.addScatterPlotListener(listener);
        }

        updateButtons(model.isRunning(), true);
    }

    /**
     * Shows exactly one of Start and Stop. When running, Start is hidden and disabled, the combo
     * box is disabled, and Stop is visible but enabled only if stopable is true. When idle, the
     * reverse holds.
     */
    private void updateButtons(boolean running, boolean stopable) {
        startButton.setEnabled(!running);
        stopButton.setEnabled(running && stopable);
        algorithmComboBox.setEnabled(!running);

        startButton.setVisible(!running);
        stopButton.setVisible(running);
    }

    public void setStyleClass(String... styleClasses) {
        nativeComponent.setStyleClass(styleClasses);
    }

    public Component getNativeComponent() {
        return nativeComponent.getNativeComponent();
    }
}
