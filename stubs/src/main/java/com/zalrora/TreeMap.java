// Stand-in for the com.zalrora tree map library.
package com.zalrora;

import com.daltevex.crossplatform.CPComponent;

public interface TreeMap<Component, N, Row, Column, Color, Font> extends CPComponent<Component> {
    TreeMapModel<N, Row, Column, Color, Font> getModel();
}
