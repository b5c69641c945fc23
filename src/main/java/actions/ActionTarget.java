package actions;

/**
 * An action run with one argument.
 */
public interface ActionTarget {
    void invoke(Object argument);
}
