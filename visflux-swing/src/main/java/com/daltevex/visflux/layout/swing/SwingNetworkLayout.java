/*
 * Swing network layout component that holds its scatter plot view inside a container using
 * OverlayLayout, so the children share the container's bounds. The no-argument constructor builds
 * that container, the view and the controller, then attaches the view. The other constructors
 * chain to it first and only afterwards set a model or load a data frame, so the container and
 * view already exist when data arrives.
 */
package com.daltevex.visflux.layout.swing;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.crossplatform.swing.AbstractSwingComponent;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.high_d.scatterplot.DefaultScatterPlotModel;
import com.daltevex.high_d.scatterplot.ScatterPlotController;
import com.daltevex.high_d.scatterplot.ScatterPlotModel;
import com.daltevex.high_d.scatterplot.ScatterPlotView;
import com.daltevex.high_d.scatterplot.swing.SwingScatterPlotController;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.visflux.layout.AbstractNetworkLayout;
import com.daltevex.visflux.layout.NetworkLayoutView;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.OverlayLayout;

public class SwingNetworkLayout<Node, Link, Column> extends AbstractNetworkLayout<JComponent, Color, Font, Node, Link, Column> {
    private JComponent nativeComponent;

    public SwingNetworkLayout() {
        // JComponent is abstract, so an empty anonymous subclass serves as the plain container.
        nativeComponent = new JComponent() {};
        nativeComponent.setLayout(new OverlayLayout(nativeComponent));

        view = createView();
        // The controller is created over the view before setView places the view's component in
        // the container.
        controller = createController(view);

        setView(view);
    }

    public SwingNetworkLayout(ScatterPlotModel<Color, Node, Column> model) {
        this();
        setModel(model);
    }

    public SwingNetworkLayout(DataFrame<Node, Column, ?> dataFrame) {
        this();
        load(dataFrame);
    }

    @Override
    public void setView(ScatterPlotView<JComponent, Color, Font, Node, Column> view) {
        // The old view's component is removed before the view is replaced; otherwise it would stay
        // stacked in the overlay.
        if (getView() != null) {
            nativeComponent.remove(getView().getNativeComponent());
        }

        super.setView(view);

        if (getView() != null) {
            nativeComponent.add(getView().getNativeComponent());
        }

        // The container's child list has changed, so its layout must be recomputed.
        nativeComponent.revalidate();
    }

    /**
     * Builds a default scatter plot model over the data frame from the Swing factory singletons;
     * the types are raw, so no generic checks apply.
     */
    protected ScatterPlotModel createModel(DataFrame dataFrame) {
        return new DefaultScatterPlotModel(SwingFactory.getInstance(), SwingColorMapFactory.getInstance(), dataFrame);
    }

    @Override
    protected NetworkLayoutView createView() {
        return new SwingNetworkLayoutView();
    }

    protected ScatterPlotController createController(ScatterPlotView view) {
        return new SwingScatterPlotController(view);
    }

    public void setStyleClass(String... styleClasses) {
        AbstractSwingComponent.setStyleClass(this, styleClasses);
    }

    @Override
    public JComponent getNativeComponent() {
        return nativeComponent;
    }
}
