// Stand-in for the com.daltevex.molap library (subsets).
package com.daltevex.molap.subset;

public interface OrdinalDimension {
}
