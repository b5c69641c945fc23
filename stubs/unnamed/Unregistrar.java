package unnamed;

/**
 * Stands in for the KeyboardVisibilityEvent library's Unregistrar (no registry serves the
 * library): the handle that removes a registered keyboard-visibility listener.
 */
public interface Unregistrar {
    void unregister();
}
