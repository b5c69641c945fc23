package lrhyrgktmfthgxnihstianiiiejxgvjs;

/**
 * A binding class: typed handles to the views of one inflated layout, reached from getRoot().
 */
public interface tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 extends androidx.viewbinding.ViewBinding {
}
