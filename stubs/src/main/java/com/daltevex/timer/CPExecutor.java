// Stand-in for the com.daltevex.timer library.
package com.daltevex.timer;

import javax.swing.Timer;

/**
 * Runs incremental commands on Swing's event thread, one step per timer tick.
 */
public class CPExecutor {
    public interface Command {
        /**
         * Does one step and tells whether another one is needed.
         */
        boolean execute();
    }

    public interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    /**
     * The first step runs on a later tick, never inside this call. Steps go on until the command
     * returns false, throws, or is cancelled.
     */
    public Cancelable scheduleIncremental(Command command) {
        Timer timer = new Timer(1, null);
        Cancelable cancelable = new Cancelable() {
            private volatile boolean cancelled;

            public void cancel() {
                cancelled = true;
                timer.stop();
            }

            public boolean isCancelled() {
                return cancelled;
            }
        };
        timer.addActionListener(e -> {
            boolean more = false;
            try {
                more = !cancelable.isCancelled() && command.execute();
            } finally {
                if (!more) {
                    cancelable.cancel();
                }
            }
        });
        timer.start();
        return cancelable;
    }
}
