// Stand-in for the com.daltevex.geom library.
package com.daltevex.geom;

import java.awt.geom.Path2D;

public class GeneralPath extends Path2D.Double implements Shape {
}
