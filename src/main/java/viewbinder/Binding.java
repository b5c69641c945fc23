package viewbinder;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface Binding extends androidx.viewbinding.ViewBinding {
}
