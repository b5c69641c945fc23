/*
 * Declares one callback taking no arguments and returning nothing, invoked through execute.
 */
package app.strings;

public interface ActionCallback {
    void execute();
}
