// Stand-in for the com.daltevex.crossplatform library.
package com.daltevex.crossplatform;

import com.daltevex.common.command.Command;

public interface CPButton<Component> extends CPComponent<Component> {
    void setCommand(Command command);

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
