// Stand-in for the com.daltevex.common library (commands).
package com.daltevex.common.command;

public interface Command {
    void execute();
}
