/*
 * Adapts the binding's three-argument inflate method to the generic ThreeArgFunction interface;
 * PhotoPickFragment passes the single shared INSTANCE to its base class constructor so a
 * PhotoPickFragmentBinding can be inflated.
 */
package app.download6;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding2.PhotoPickFragmentBinding;
import app.callback2.ThreeArgFunction;
import kotlin.jvm.internal.AdaptedFunctionReference;

public final class PhotoPickFragment$BindingInflater implements ThreeArgFunction {
    public static final PhotoPickFragment$BindingInflater INSTANCE = new PhotoPickFragment$BindingInflater();

    public PhotoPickFragment$BindingInflater() {
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Arguments are cast in order to inflater, parent and attach flag; a wrong type throws
        // ClassCastException, and a null third argument throws NullPointerException on unboxing.
        return PhotoPickFragmentBinding.inflate((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
    }
}
