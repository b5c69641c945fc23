package bindings;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface RootBinding extends androidx.viewbinding.ViewBinding {
}
