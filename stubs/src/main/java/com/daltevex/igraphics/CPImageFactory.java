// Stand-in for the com.daltevex.igraphics library (images: a type only, no caller needs a member).
package com.daltevex.igraphics;

public interface CPImageFactory {
}
