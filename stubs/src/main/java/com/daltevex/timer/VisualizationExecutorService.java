// Stand-in for the com.daltevex.timer library.
package com.daltevex.timer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared pool of daemon threads, one per processor.
 */
public class VisualizationExecutorService {
    private static final VisualizationExecutorService INSTANCE = new VisualizationExecutorService();

    private final int processors = Runtime.getRuntime().availableProcessors();

    private final ExecutorService executor = Executors.newFixedThreadPool(processors, runnable -> {
        Thread thread = new Thread(runnable, "Visualization");
        thread.setDaemon(true);
        return thread;
    });

    public static VisualizationExecutorService getInstance() {
        return INSTANCE;
    }

    public int getAvailableProcessors() {
        return processors;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
