// Stand-in for the com.daltevex.timer library.
package com.daltevex.timer;

import javax.swing.Timer;

/**
 * Calls its listener once on Swing's event thread, the delay after the last restart.
 */
public class CPTimer {
    private final Timer timer;

    public CPTimer(int delay, boolean coalesce, CPTimerListener listener) {
        timer = new Timer(delay, e -> listener.timerTriggered());
        timer.setRepeats(false);
        timer.setCoalesce(coalesce);
    }

    public void restart() {
        timer.restart();
    }
}
