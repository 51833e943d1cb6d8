/*
 * Draws a chord diagram, in which each node owns an arc on a ring and each link is a filled ribbon
 * joining the arc segments at its two ends. Setting a model or changing any property rebuilds the
 * canvas layers in createOverplots. Each layer walks a visual layer of nodes or links and asks
 * getShape for ribbon outlines, which are cached per source and target node. The cache is cleared
 * on model changes, property changes and canvas size changes, and scheduleUpdate then restarts a
 * timer whose callback refreshes the canvas. Angles are degrees measured clockwise from the top of
 * the view, and getClosestNode maps a mouse position back onto that scale.
 */
package com.daltevex.visflux.chord;

import com.daltevex.common.properties.EnumProperties;
import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.PropertiesListener;
import com.daltevex.common.properties.PropertyEvent;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.geom.Arc2D;
import com.daltevex.geom.GeneralPath;
import com.daltevex.geom.Point2D;
import com.daltevex.geom.QuadCurve2D;
import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.AbstractIDrawing;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.igraphics.colortheme.LightColorTheme;
import com.daltevex.igraphics.pressure.LinearPressure;
import com.daltevex.palette.FixedPalette;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;
import com.daltevex.timer.VisualizationExecutorService;
import com.daltevex.visual.VisualLayer;
import com.daltevex.visual.VisualListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Renders network showing relationships among a group of entities.
 *
 */
public abstract class AbstractChordView<Component, Color, Node, Link> implements ChordView<Component, Color, Node, Link> {
    /**
     * The model being drawn. It stays null until setModel is given one, and while it is null only
     * the background layer exists.
     */
    protected ChordModel<Color, Node, Link, ?> model;

    /**
     * Created in the constructor and restarted by scheduleUpdate. Its callback refreshes the
     * canvas only when both canvas dimensions are positive.
     */
    protected final CPTimer timer;
    CPFactory<Component, ?, ?, Color> factory;

    protected CPCanvas<Component> canvas;

    /**
     * This caches ribbon outlines by source node, then by target node. It is filled lazily by
     * getShape, from several pool threads at once when the graphics are thread-safe, so both
     * levels are concurrent maps.
     */
    private Map<Node, Map<Node, Shape>> shapes;

    /**
     * The listeners that the current drawings hold on the model's visual layers. createOverplots
     * removes them before it replaces the drawings.
     */
    private final Map<VisualListener, VisualLayer<?>> visualListeners = new HashMap<VisualListener, VisualLayer<?>>();

    /**
     * Set only by the canvas size listener, so width and height stay zero until the first size
     * change, and every center and radius derived from them is zero until then.
     */
    int width;

    int height;

    /**
     * Gets the width of the view.
     * @return the width of the view
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height of the view.
     * @return the height of the view
     */
    public int getHeight() {
        return height;
    }

    /**
     * The layer drawings split their rows across the shared executor's pool only when this is true
     * and the graphics report that they are thread safe.
     */
    private final static boolean MULTITHREADED = true;

    private final static VisualizationExecutorService executor = VisualizationExecutorService.getInstance();

    /**
     * Every view setting lives here under its PropertyType. The getters below look properties up
     * by that key, and the single propertiesListener reacts to a change of any of them.
     */
    protected final MutableProperties<PropertyType> properties = new EnumProperties<ChordView.PropertyType>(PropertyType.class);

    /**
     * A model change clears the cached ribbons and repaints, but it does not rebuild the layers.
     */
    private final ChordListener listener = new ChordListener() {
        @Override
        public void chordChanged() {
            shapes.clear();
            scheduleUpdate();
        }
    };

    /**
     * Any property change clears the ribbon cache, because geometry, twist and radii alter the
     * outlines. It also rebuilds every layer, because ShowFiltered and Rendering decide which
     * layers exist and how they are added.
     */
    private final PropertiesListener<PropertyType> propertiesListener = new PropertiesListener<PropertyType>() {
        @Override
        public void propertyChanged(PropertyType name, PropertyEvent event) {
            shapes.clear();
            createOverplots();
            scheduleUpdate();
        }
    };

    public AbstractChordView(final CPCanvas<Component> canvas, CPFactory<Component, ?, ?, Color> factory) {
        this.canvas = canvas;
        this.factory = factory;

        // scheduleUpdate restarts this timer. Its callback refreshes the canvas but skips the
        // refresh while either canvas dimension is zero or less.
        timer = factory.createTimer("ChordResizer", 50, true, new CPTimerListener() {
            public void timerTriggered() {
                if (canvas.getWidth() > 0 && canvas.getHeight() > 0) {
                    canvas.refresh();
                }
            }
        });

        // These defaults are created before the properties listener is added, so setting them up
        // triggers no rebuild.
        properties.createProperty(PropertyType.ShowFiltered, true);
        properties.createProperty(PropertyType.Antialiasing, true);
        properties.createProperty(PropertyType.Rendering, CPCanvas.Rendering.AlphaBlended);
        properties.createProperty(PropertyType.ColorTheme, new LightColorTheme((CPColorFactory) factory));
        properties.createProperty(PropertyType.Geometry, Geometry.Curved);
        properties.createProperty(PropertyType.Twisted, false);

        // The radii are fractions of half the smaller view side: 0.95 for the node ring and 0.9
        // for the circle where ribbons end.
        properties.createProperty(PropertyType.OuterRadius, 0.95);
        properties.createProperty(PropertyType.InnerRadius, 0.9);

        properties.addPropertiesListener(propertiesListener);

        // A size change stores the new dimensions and drops every cached ribbon, because cached
        // paths hold screen coordinates for the old size. The layers themselves are kept.
        canvas.addCanvasListener(new CPCanvas.CanvasListener() {
            @Override
            public void sizeChange(int width, int height) {
                AbstractChordView.this.width = width;
                AbstractChordView.this.height = height;
                shapes.clear();
            }
        });

        // The cache is created here, just before the first call to createOverplots builds the
        // layers that read it.
        shapes = new ConcurrentHashMap<Node, Map<Node, Shape>>();
        createOverplots();
    }

    private void createOverplots() {
        // Layers are painted in the order they are added, so later ones cover earlier ones. The
        // order is: background, filtered density, visible density, color-mapped averaging,
        // colored, selected links, probed links, probed nodes, and the node arcs with their labels
        // last, on top. With no model, only the background is drawn.
        for (Map.Entry<VisualListener, VisualLayer<?>> entry : visualListeners.entrySet()) {
            // Listeners are detached from the model's visual layers first, so drawings about to be
            // discarded stop receiving change notices. The new drawings register fresh listeners
            // in their constructors.
            entry.getValue().removeVisualListener(entry.getKey());
        }
        visualListeners.clear();
        canvas.removeAllLayers();
        canvas.addLayer(new BackgroundIDrawing());

        if (model != null) {
            // This plain layer fills the outgoing links of each visible node in the theme's
            // visible color. It is added right after the background, so it lies under the density
            // layers added below.
            canvas.addLayer(new AbstractVisualLayerIDrawing(model.getNodesVisual().getVisible()) {
				@Override
                public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    CPColor<Color> color = AbstractChordView.this.getColorTheme().getValue().getVisible();
                    g.setColor(color);

                    // A node whose links come back null is skipped. A null shape, returned when
                    // getShape cannot form a ribbon, is skipped too.
                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            Node to = model.getTo(link);

                            Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                            if (shape != null) {
                                g.fillShape(shape);
                            }
                        }
                    }
                }
            });

            // The filtered, visible, color-mapped and colored drawings are built here but added to
            // the canvas further down. The filtered and visible drawings set no color of their
            // own, because they are added as density layers together with a palette provider.
            AbstractVisualLayerIDrawing filteredLinksDrawing = new AbstractVisualLayerIDrawing(model.getNodesVisual().getFiltered()) {
                public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            Node to = model.getTo(link);

                            Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                            if (shape != null) {
                                g.fillShape(shape);
                            }
                        }
                    }
                }
            };
            AbstractVisualLayerIDrawing visibleLinksDrawing = new AbstractVisualLayerIDrawing(model.getNodesVisual().getVisible()) {
                public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            Node to = model.getTo(link);

                            Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                            if (shape != null) {
                                g.fillShape(shape);
                            }
                        }
                    }
                }
            };
            AbstractVisualLayerIDrawing colorMappedLinksDrawing = new AbstractVisualLayerIDrawing(model.getNodesVisual().getColorMapped()) {
                public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            // The color comes from the link color mapping, one per link, and links
                            // that map to no color are left out entirely.
                            CPColor<Color> color = model.getLinksVisual().getColorMapping().getColor(link);
                            if (color != null) {
                                g.setColor(color);
                                Node to = model.getTo(link);

                                Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                                if (shape != null) {
                                    g.fillShape(shape);
                                }
                            }
                        }
                    }
                }
            };
            AbstractVisualLayerIDrawing coloredLinksDrawing = new AbstractVisualLayerIDrawing(model.getNodesVisual().getColored()) {
                @Override
				public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    // One color per source node, taken from the node coloring at half opacity, so
                    // all of a node's outgoing ribbons share it.
                    g.setColor(model.getNodesVisual().getColoring().getColor(from).alpha(0.50f));

                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            Node to = model.getTo(link);

                            Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                            if (shape != null) {
                                g.fillShape(shape);
                            }
                        }
                    }
                }
            };
            // Link-based drawings iterate links rather than nodes and look up both endpoints of
            // each link, so only the selected links themselves are filled.
            AbstractLinksVisualLayerIDrawing selectedLinksDrawing = new AbstractLinksVisualLayerIDrawing(model.getLinksVisual().getSelected()) {
                @Override
				public void draw(IGraphics g, Link link, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    CPColor<Color> color = getColorTheme().getValue().getSelection().alpha(0.50f);
                    g.setColor(color);

                    Node from = model.getFrom(link);
                    Node to = model.getTo(link);

                    Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                    if (shape != null) {
                        g.fillShape(shape);
                    }
                }
            };

            AbstractLinksVisualLayerIDrawing probedLinksDrawing = new AbstractLinksVisualLayerIDrawing(model.getLinksVisual().getProbed()) {
                @Override
				public void draw(IGraphics g, Link link, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    CPColor<Color> color = getColorTheme().getValue().getProbing().alpha(0.5f);
                    g.setColor(color);

                    Node from = model.getFrom(link);
                    Node to = model.getTo(link);

                    Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                    if (shape != null) {
                        g.fillShape(shape);
                    }
                }
            };

            // A probed node shows all of its outgoing ribbons in the probing color, above the
            // probed links layer.
            AbstractVisualLayerIDrawing probedDrawing = new AbstractVisualLayerIDrawing(model.getNodesVisual().getProbed()) {
                @Override
				public void draw(IGraphics g, Node from, double width, double height, double centerX, double centerY, double screenOuterRadius, double screenInnerRadius) {
                    CPColor<Color> color = getColorTheme().getValue().getProbing().alpha(0.50f);
                    g.setColor(color);

                    Iterable<Link> links = model.getLinks(from);
                    if (links != null) {
                        for (Link link : links) {
                            Node to = model.getTo(link);

                            Shape shape = getShape(from, to, width, height, centerX, centerY, screenInnerRadius);
                            if (shape != null) {
                                g.fillShape(shape);
                            }
                        }
                    }
                }
            };

            // The ghosted density layer for filtered-out nodes exists only while ShowFiltered is
            // true. Switching the property rebuilds the layers through the properties listener.
            if (getShowFiltered().getValue()) {
                // The provider reads the current theme's palette on each call, rather than fixing
                // a palette when the layer is created.
                canvas.addDensityLayer(getRendering().getValue(), filteredLinksDrawing, new LinearPressure(), new CPCanvas.PaletteProvider() {
                    @Override
                    public FixedPalette getPalette() {
                        return getColorTheme().getValue().getGhostedPalette();
                    }
                });
            }
            canvas.addDensityLayer(getRendering().getValue(), visibleLinksDrawing, new LinearPressure(), new CPCanvas.PaletteProvider() {
                @Override
                public FixedPalette getPalette() {
                    return getColorTheme().getValue().getVisiblePalette();
                }
            });
            // Color-mapped links go to an averaging layer and colored links to a buffered one. The
            // Rendering value is read only here and in the density layers above, which is why a
            // change to it must rebuild the layers.
            canvas.addAveragingLayer(getRendering().getValue(), colorMappedLinksDrawing);
            canvas.addBufferedLayer(coloredLinksDrawing);
            canvas.addLayer(selectedLinksDrawing);
            canvas.addLayer(probedLinksDrawing);
            canvas.addLayer(probedDrawing);
            // ChordDrawing receives this view and the visible nodes layer. It is added last, so it
            // paints above every ribbon layer.
            canvas.addLayer(new ChordDrawing(this, model.getNodesVisual().getVisible()));
        }
    }

    /**
     * Unregisters from the old model before replacing it, and registers on the new model only
     * after the layers are rebuilt. A null model leaves just the background layer.
     */
    public void setModel(ChordModel<Color, Node, Link, ?> model) {
        if (this.model != null) {
            this.model.removeChordListener(listener);
        }
        this.model = model;
        createOverplots();

        if (this.model != null) {
            this.model.addChordListener(listener);
        }
    }

    @Override
	public MutableProperty<Boolean> getShowFiltered() {
        return properties.getProperty(PropertyType.ShowFiltered);
    }

    @Override
	public MutableProperty<Boolean> getAntialiasing() {
        return properties.getProperty(PropertyType.Antialiasing);
    }

    @Override
	public MutableProperty<CPCanvas.Rendering> getRendering() {
        return properties.getProperty(PropertyType.Rendering);
    }

    @Override
	public MutableProperty<ColorTheme<Color>> getColorTheme() {
        return properties.getProperty(PropertyType.ColorTheme);
    }

    @Override
	public MutableProperty<Geometry> getGeometry() {
        return properties.getProperty(PropertyType.Geometry);
    }

    @Override
	public MutableProperty<Boolean> getTwisted() {
        return properties.getProperty(PropertyType.Twisted);
    }

    @Override
	public MutableProperty<Double> getOuterRadius() {
        return properties.getProperty(PropertyType.OuterRadius);
    }

    @Override
	public MutableProperty<Double> getInnerRadius() {
        return properties.getProperty(PropertyType.InnerRadius);
    }

    @Override
    public void addMouseListener(CPCanvas.MouseListener l) {
        canvas.addMouseListener(l);
    }

    @Override
    public void addMouseMotionListener(CPCanvas.MouseMotionListener l) {
        canvas.addMouseMotionListener(l);
    }

    public void removeMouseListener(CPCanvas.MouseListener l) {
        throw new UnsupportedOperationException();
    }

    public void removeMouseMotionListener(CPCanvas.MouseMotionListener l) {
        throw new UnsupportedOperationException();
    }

	public void setStyleClass(String ... styleClasses) {
		canvas.setStyleClass(styleClasses);
	}

    public Component getNativeComponent() {
        return canvas.getNativeComponent();
    }

	/**
	 * Base class for drawings that walk a layer of nodes. The outer draw gathers the center and
	 * radii once, then calls the per-node draw for each node, either inline or split across pool
	 * threads. Each instance puts a listener on its visual layer that reports drawing changes, and
	 * records it in visualListeners so createOverplots can remove it.
	 */
	public abstract class AbstractVisualLayerIDrawing extends AbstractIDrawing {
        private final VisualLayer<Node> visualLayer;

        protected AbstractVisualLayerIDrawing(VisualLayer<Node> visualLayer) {
            this.visualLayer = visualLayer;

            VisualListener visualListener = new VisualListener() {
                public void visualChanged() {
                    notifyIDrawingChanged();
                }
            };
            visualLayer.addVisualListener(visualListener);
            visualListeners.put(visualListener, visualLayer);
        }

        @Override
        public boolean isActive() {
            return visualLayer.isActive();
        }

        /**
         * The center and radii are read from the view size fields once, before any task starts, so
         * every node in one pass uses the same geometry. gw and gh are passed through as the width
         * and height arguments.
         */
        public void draw(final IGraphics g, final Point2D point, final double gw, final double gh, final Rectangle clipBounds) {
            final double centerX = getWidth()/2.0;
            final double centerY = getHeight()/2.0;
            final double screenOuterRadius = getScreenOuterRadius();
            final double screenInnerRadius = getScreenInnerRadius();

            if (visualLayer.getObjectCount() > 0) {
                // Drawing stays on the calling thread when multithreading is off or when the
                // graphics cannot be shared between threads.
                if (!MULTITHREADED || !g.isThreadSafe()) {
                    for (final Node row : visualLayer) {
                        draw(g, row, gw, gh, centerX, centerY, screenOuterRadius, screenInnerRadius);
                    }
                } else {
                    // Rows are split into one task per available processor, but never more tasks
                    // than rows, and the last task takes the remainder. For example, 10 nodes on 4
                    // processors give 2 rows per task, with ranges 0-2, 2-4, 4-6 and 6-10.
                    int nTasks = Math.min(executor.getAvailableProcessors(), visualLayer.getObjectCount());
                    int nRowsPerTask = visualLayer.getObjectCount() / nTasks;

                    List<Callable<Object>> todo = new ArrayList<Callable<Object>>(nTasks);
                    for(int nTask = 0; nTask < nTasks; nTask++) {
                        final int fromRow = nTask * nRowsPerTask;
                        final int toRow = nTask < nTasks - 1 ? fromRow + nRowsPerTask : visualLayer.getObjectCount();

                        todo.add(
                                new Callable<Object>() {
                                private final int from = fromRow; 
                                private final int to = toRow;

                                @Override
                                public Object call() throws Exception {
                                    for (final Node row : visualLayer.iterable(from, to-1)) {
                                        draw(g, row, gw, gh, centerX, centerY, screenOuterRadius, screenInnerRadius);
                                    }
                                    return null;
                                }
                            }
                        );
                    }

                    try {
                        // invokeAll blocks until every task has finished, so this draw returns
                        // only after all rows are painted. Each Future is then read so that a task
                        // failure prints its cause instead of being lost. An interrupt while
                        // waiting is treated as cancellation and ends the pass silently.
                        List<Future<Object>> answers = executor.getExecutor().invokeAll(todo);
                        for (Future<Object> answer : answers) {
                            try {
                                answer.get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.getCause().printStackTrace();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Canceled
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Draws the ribbons for one node. When the graphics are thread safe it runs concurrently
         * on pool threads against the same graphics, so implementations should touch only shared
         * state that tolerates that, such as the concurrent shape cache.
         */
        public abstract void draw(IGraphics g, final Node from, final double width, final double height, 
                                           final double centerX, final double centerY, final double screenOuterRadius, final double screenInnerRadius);
    }

    /**
     * The ring radius is half the smaller view side, using integer halves, times the OuterRadius
     * fraction. For a 201 by 150 view that is min(100, 75) = 75, and 75 times 0.95 gives 71.25
     * pixels.
     */
    private double getScreenOuterRadius() {
        final int centerX = getWidth()/2;
        final int centerY = getHeight()/2;

        final int screenRadius = Math.min(centerX, centerY);
        return screenRadius * getOuterRadius().getValue();
    }

    /**
     * Same as the outer radius but with the InnerRadius fraction, and ribbon ends sit on this
     * circle. With 75 as the half side and the default 0.9, the radius is 67.5.
     */
    private double getScreenInnerRadius() {
        final int centerX = getWidth()/2;
        final int centerY = getHeight()/2;

        final int screenRadius = Math.min(centerX, centerY);
        return screenRadius * getInnerRadius().getValue();
    }

    /**
     * Turns a view angle into a screen point on the outer circle. Angle 0 is at the top and angles
     * grow clockwise: the angle is converted to the usual mathematical one as 90 minus it, and y
     * is flipped at the end because screen y grows downward. In a 200 by 200 view with the default
     * 0.95, angle 0 gives (100, 5) and angle 90 gives (195, 100).
     */
    final Point2D computeOuterPoint(double angle) {
        final double angleRad = Math.toRadians(90 - angle);
        final double x = getScreenOuterRadius() * (Math.cos(angleRad));
        final double y = getScreenOuterRadius() * (Math.sin(angleRad));

        final double screenX = getWidth()/2.0 + x;
        final double screenY = getHeight()/2.0 + y;

        return new Point2D.Double(screenX, getHeight() - screenY);
    }

    /**
     * The same mapping on the inner circle, where ribbon endpoints are placed. In a 200 by 200
     * view with the default 0.9, angle 180 lands at (100, 190).
     */
    private Point2D computeInnerPoint(double angle) {
        final double angleRad = Math.toRadians(90 - angle);
        final double x = getScreenInnerRadius() * (Math.cos(angleRad));
        final double y = getScreenInnerRadius() * (Math.sin(angleRad));

        final double screenX = getWidth()/2.0 + x;
        final double screenY = getHeight()/2.0 + y;

        return new Point2D.Double(screenX, getHeight() - screenY);
    }

    /**
     * Each cache-clearing listener calls this after invalidating, to restart the refresh timer and
     * request a repaint.
     */
    protected void scheduleUpdate() {
        timer.restart();
        canvas.repaint();
    }

    /**
     * Returns the closed outline of the ribbon from one node's arc segment to another's. It
     * returns null when no target segment can be found or when the geometry is neither Straight
     * nor Curved. Results are cached per from and to node and reused until a listener clears the
     * cache, so the size, center and radius arguments matter only when a path is first built.
     */
    private Shape getShape(Node from, Node to, double width, double height, double centerX, double centerY, double screenInnerRadius) {
        final Arc fromChord = model.getArc(from, to);
        // The assertion runs only when assertions are enabled. Otherwise a missing segment falls
        // through to the final null.
        assert fromChord != null : from + " -> " + to;
        if (fromChord != null) {
            Arc toChord = model.getArc(to, from);
            // When the target has no segment pointing back to the source, a zero-width segment at
            // the start of the target node's whole arc is used, so the ribbon narrows to a point
            // there. A zero-extent source segment with no reverse segment gets no fallback and
            // yields null.
            if (toChord == null && fromChord.getExtent() != 0) {
                final Arc chord = model.getArc(to);
                if (chord != null) {
                    toChord = new Arc(chord.getStartAngle(), 0);
                }
            }

            // The geometry is read on every call, but cached shapes do not record which geometry
            // built them, so switching geometry relies on the properties listener clearing the
            // cache.
            switch (getGeometry().getValue()) {
                case Straight: {
                    if (toChord != null) {
                        // A cache miss builds the path. If two pool threads miss on the same pair
                        // at once, both build it and the later put wins, while computeIfAbsent
                        // keeps a single inner map per source node.
                        Map<Node, Shape> shapeMap = shapes.get(from);
                        final Shape shape;
                        if (shapeMap == null || shapeMap.get(to) == null) {
                            GeneralPath path = new GeneralPath();

                            final Point2D f1 = computeInnerPoint(fromChord.getStartAngle());
                            final Point2D f2 = computeInnerPoint(fromChord.getStartAngle() + fromChord.getExtent());
                            final Point2D fm = computeInnerPoint(fromChord.getStartAngle() + fromChord.getExtent() / 2.0);

                            final Point2D t1 = computeInnerPoint(toChord.getStartAngle());
                            final Point2D t2 = computeInnerPoint(toChord.getStartAngle() + toChord.getExtent());
                            final Point2D tm = computeInnerPoint(toChord.getStartAngle() + toChord.getExtent() / 2.0);

                            // Untwisted, the outline runs along the source segment from start to
                            // end, straight to the target segment's start, along the target
                            // segment from start to end, and back to the source start. Twisted, it
                            // goes from the source end to the target end and walks the target
                            // segment backwards, so the two straight sides cross.
                            if (getTwisted().getValue()) {
                                // The arc is given 90 minus the view start angle and the negated
                                // extent, which converts the clockwise-from-top view angles the
                                // same way computeInnerPoint does.
                                Arc2D node1 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - fromChord.getStartAngle(), -fromChord.getExtent(), 0);
                                path.append(node1.getPathIterator(), false);
                                path.lineTo (t2.getX(), t2.getY());

                                // Starting from the segment's end angle with a positive extent
                                // traverses the target segment in the opposite direction from the
                                // untwisted case.
                                Arc2D node2 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - (toChord.getStartAngle() + toChord.getExtent()), toChord.getExtent(), 0);
                                path.append(node2.getPathIterator(), true);
                                path.lineTo (f1.getX(), f1.getY());
                            } else {
                                Arc2D node1 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - fromChord.getStartAngle(), -fromChord.getExtent(), 0);
                                path.append(node1.getPathIterator(), false);
                                path.lineTo (t1.getX(), t1.getY());

                                Arc2D node2 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - toChord.getStartAngle(), -toChord.getExtent(), 0);
                                path.append(node2.getPathIterator(), true);
                                path.lineTo (f1.getX(), f1.getY());
                            }

                            path.closePath();

                            shape = path;
                            if (shapeMap == null) {
                                shapeMap = shapes.computeIfAbsent(from, key -> new ConcurrentHashMap<Node, Shape>());
                            }
                            shapeMap.put(to, shape);
                        } else {
                            shape = shapeMap.get(to);
                        }
                        return shape;
                    }
                    return null;
                }
                // Builds the same outline as Straight, except that the two sides are quadratic
                // curves whose control point is the view center, so ribbons bow toward the middle.
                // The untwisted and twisted endpoint pairings match the Straight case.
                case Curved: {
                    if (toChord != null) {
                        Map<Node, Shape> shapeMap = shapes.get(from);
                        final Shape shape;
                        if (shapeMap == null || shapeMap.get(to) == null) {
                            GeneralPath path = new GeneralPath();

                            // A non-finite start angle would produce NaN points. These checks
                            // catch that only when assertions are enabled.
                            assert Double.isFinite(fromChord.getStartAngle());
                            assert Double.isFinite(toChord.getStartAngle());

                            final Point2D f1 = computeInnerPoint(fromChord.getStartAngle());
                            final Point2D f2 = computeInnerPoint(fromChord.getStartAngle() + fromChord.getExtent());
                            final Point2D fm = computeInnerPoint(fromChord.getStartAngle() + fromChord.getExtent() / 2.0);

                            final Point2D t1 = computeInnerPoint(toChord.getStartAngle());
                            final Point2D t2 = computeInnerPoint(toChord.getStartAngle() + toChord.getExtent());
                            final Point2D tm = computeInnerPoint(toChord.getStartAngle() + toChord.getExtent() / 2.0);

                            // Curves bend through the center of the view
                            final Point2D.Double controlPoint = new Point2D.Double(centerX, centerY);
                            if (getTwisted().getValue()) {
                                QuadCurve2D curve1 = new QuadCurve2D.Double(f2.getX(), f2.getY(), controlPoint.getX(), controlPoint.getY(), t2.getX(), t2.getY());
                                QuadCurve2D curve2 = new QuadCurve2D.Double(t1.getX(), t1.getY(), controlPoint.getX(), controlPoint.getY(), f1.getX(), f1.getY());

                                Arc2D node1 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - fromChord.getStartAngle(), -fromChord.getExtent(), 0);
                                path.append(node1.getPathIterator(), false);
                                path.append(curve1.getPathIterator(), true);

                                Arc2D node2 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - (toChord.getStartAngle() + toChord.getExtent()), toChord.getExtent(), 0);
                                path.append(node2.getPathIterator(), true);
                                path.append(curve2.getPathIterator(), true);
                            } else {
                                QuadCurve2D curve1 = new QuadCurve2D.Double(f2.getX(), f2.getY(), controlPoint.getX(), controlPoint.getY(), t1.getX(), t1.getY());
                                QuadCurve2D curve2 = new QuadCurve2D.Double(t2.getX(), t2.getY(), controlPoint.getX(), controlPoint.getY(), f1.getX(), f1.getY());

                                Arc2D node1 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - fromChord.getStartAngle(), -fromChord.getExtent(), 0);
                                path.append(node1.getPathIterator(), false);
                                path.append(curve1.getPathIterator(), true);

                                Arc2D node2 = Arc2D.Double.getArcByCenter(centerX, centerY, screenInnerRadius, 90 - toChord.getStartAngle(), -toChord.getExtent(), 0);
                                path.append(node2.getPathIterator(), true);
                                path.append(curve2.getPathIterator(), true);
                            }

                            path.closePath();

                            shape = path;
                            if (shapeMap == null) {
                                shapeMap = shapes.computeIfAbsent(from, key -> new ConcurrentHashMap<Node, Shape>());
                            }
                            shapeMap.put(to, shape);
                        } else {
                            shape = shapeMap.get(to);
                        }
                        return shape;
                    }
                    return null;
                }
                default:
                    break;
            }
        }
        return null;
    }

    /**
     * Fills the whole drawing area with the theme's background, and paints nothing when the theme
     * has no background color.
     */
    private class BackgroundIDrawing extends AbstractIDrawing {

        public BackgroundIDrawing() {
        }

        public void draw(IGraphics g, final Point2D point, final double width, final double height, final Rectangle clipBounds) {
            CPColor<Color> background = getColorTheme().getValue().getBackground();
            if (background != null) {
                g.setColor(background);
                g.fillRectangle2D(new Rectangle2D.Double(0, 0, width, height));
            }
        }
    }

    /**
     * Counterpart of the node-based drawing for layers of links. It uses the same task split and
     * listener bookkeeping, but each row handed to the per-link draw is one link.
     */
    public abstract class AbstractLinksVisualLayerIDrawing extends AbstractIDrawing {
        private final VisualLayer<Link> visualLayer;

        protected AbstractLinksVisualLayerIDrawing(VisualLayer<Link> visualLayer) {
            this.visualLayer = visualLayer;

            VisualListener visualListener = new VisualListener() {
                public void visualChanged() {
                    notifyIDrawingChanged();
                }
            };
            visualLayer.addVisualListener(visualListener);
            visualListeners.put(visualListener, visualLayer);
        }

        @Override
        public boolean isActive() {
            return visualLayer.isActive();
        }

        public void draw(final IGraphics g, final Point2D point, final double gw, final double gh, final Rectangle clipBounds) {
            final double centerX = getWidth()/2.0;
            final double centerY = getHeight()/2.0;
            final double screenOuterRadius = getScreenOuterRadius();
            final double screenInnerRadius = getScreenInnerRadius();

            if (visualLayer.getObjectCount() > 0) {
                if (!MULTITHREADED || !g.isThreadSafe()) {
                    for (final Link row : visualLayer) {
                        draw(g, row, gw, gh, centerX, centerY, screenOuterRadius, screenInnerRadius);
                    }
                } else {
                    // The split matches the node drawing: 7 links on 3 processors give 2 per task,
                    // with ranges 0-2, 2-4 and 4-7.
                    int nTasks = Math.min(executor.getAvailableProcessors(), visualLayer.getObjectCount());
                    int nRowsPerTask = visualLayer.getObjectCount() / nTasks;

                    List<Callable<Object>> todo = new ArrayList<Callable<Object>>(nTasks);
                    for(int nTask = 0; nTask < nTasks; nTask++) {
                        final int fromRow = nTask * nRowsPerTask;
                        final int toRow = nTask < nTasks - 1 ? fromRow + nRowsPerTask : visualLayer.getObjectCount();

                        todo.add(
                                new Callable<Object>() {
                                private final int from = fromRow; 
                                private final int to = toRow;

                                @Override
                                public Object call() throws Exception {
                                    for (final Link row : visualLayer.iterable(from, to-1)) {
                                        draw(g, row, gw, gh, centerX, centerY, screenOuterRadius, screenInnerRadius);
                                    }
                                    return null;
                                }
                            }
                        );
                    }

                    try {
                        // Failures inside tasks are printed through their cause, and waiting is
                        // not retried after an interrupt.
                        List<Future<Object>> answers = executor.getExecutor().invokeAll(todo);
                        for (Future<Object> answer : answers) {
                            try {
                                answer.get();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } catch (ExecutionException e) {
                                e.getCause().printStackTrace();
                            }
                        }
                    } catch (InterruptedException e) {
                        // Canceled
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Draws one link. It may run on pool threads concurrently with other links of the same
         * layer.
         */
        public abstract void draw(IGraphics g, Link link, final double width, final double height,
                                           final double centerX, final double centerY, final double screenOuterRadius, final double screenInnerRadius);

    }

    public ChordModel<Color, Node, Link, ?> getModel() {
        return model;
    }

    /**
     * Maps a screen position to the node whose arc, widened on both sides by the model's arc
     * padding, contains the position's angle around the view center. Distance from the center is
     * not checked, so every point along a ray selects the same node. The first matching node in
     * model order wins, null means no match, and a model must be set.
     */
    public Node getClosestNode(int x, int y) {
        final double centerX = getWidth()/2.0;
        final double centerY = getHeight()/2.0;

        // Back to the normal world
        final double worldX = x - centerX;
        final double worldY = y - centerY;

        // atan2 in screen coordinates, where y grows downward, gives 0 to the right and 90 below,
        // and adding 90 turns that into the view's clockwise-from-top angle. A point straight
        // above the center gives -90 + 90 = 0, and one up and to the left gives -135 + 90 = -45,
        // which the wrap below turns into 315.
        double angle = 90 + Math.toDegrees(Math.atan2(worldY, worldX));
        // Only negative results need wrapping, because atan2 stays between -180 and 180, so the
        // sum never exceeds 270.
        if (angle < 0) {
            angle = 360 + angle;
        }

        Iterable<Node> nodes = model.getNodes();
        for (Node node : nodes) {
            final Arc chord = model.getArc(node);
            // The padded range is compared directly against the 0 to 360 angle, with no wrap
            // across the top of the ring.
            if (chord != null && angle >= (chord.getStartAngle() - model.getArcPadding()) && angle <= chord.getStartAngle() + chord.getExtent() + model.getArcPadding()) {
                System.err.println("Closest node: " + node);
                return node;
            }
        }
        return null;
    }
}
