package binding;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
}
