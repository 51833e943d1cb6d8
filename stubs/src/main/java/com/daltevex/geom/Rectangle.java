// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

public class Rectangle extends java.awt.Rectangle implements Shape {
    public Rectangle(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
