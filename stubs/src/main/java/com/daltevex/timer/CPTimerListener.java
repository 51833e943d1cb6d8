// Stand-in for the com.daltevex.timer library.
package com.daltevex.timer;

public interface CPTimerListener {
    void timerTriggered();
}
