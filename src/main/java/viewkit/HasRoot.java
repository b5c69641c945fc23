package viewkit;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface HasRoot extends androidx.viewbinding.ViewBinding {
}
