package viewsupport;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface LayoutBinding extends androidx.viewbinding.ViewBinding {
}
