package extension.callback;

/**
 * Gives a value when asked (a component's lazily made dependency).
 */
public interface Supplier {
    Object get();
}
