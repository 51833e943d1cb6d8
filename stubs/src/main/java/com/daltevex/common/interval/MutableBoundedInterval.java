// Stand-in for the com.daltevex.common library (intervals).
package com.daltevex.common.interval;

public interface MutableBoundedInterval {
}
