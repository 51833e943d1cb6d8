/*
 * Cross-platform component type that declares no members of its own.
 */
package com.daltevex.visflux.layout;

import com.daltevex.crossplatform.CPComponent;

public interface NetworkLayoutPanel<Component> extends CPComponent<Component> {

}
