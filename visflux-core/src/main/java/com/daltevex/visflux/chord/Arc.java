/*
 * Immutable angular span of one chord segment, given as a start angle and an extent.
 */
package com.daltevex.visflux.chord;

public class Arc {
    private double startAngle;
    private double extent;

    public Arc(double startAngle, double extent) {
        this.startAngle = startAngle;
        this.extent = extent;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public double getExtent() {
        return extent;
    }

    public String toString() {
        return "Chord{" +
                "startAngle=" + startAngle +
                ", extent=" + extent +
                '}';
    }
}
