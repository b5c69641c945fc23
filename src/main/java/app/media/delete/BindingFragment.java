package app.media.delete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.callback2.ThreeArgFunction;

import app.internal.KotlinIntrinsics;

import androidx.viewbinding.ViewBinding;

public abstract class BindingFragment<VB extends ViewBinding> extends VisibilityFragment {
    public final ThreeArgFunction bindingInflater;
    public VB binding;

    /**
     * An abstract Fragment class, which is used to simplify the creating of the layout using generic {@link ViewBinding} on fragments.
     *
     * @param bindingInflater A function {@link ViewBinding} inflate.
     */
    public BindingFragment(ThreeArgFunction bindingInflater) {
        this.bindingInflater = bindingInflater;
    }

    /** The same, with a binding class's own inflate function (as Kotlin fragments pass it). */
    public BindingFragment(kotlin.jvm.functions.Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        this((ThreeArgFunction) (inflater, container, attach) -> inflate.invoke((LayoutInflater) inflater, (ViewGroup) container, (Boolean) attach));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToParent false, because the fragment framework adds the returned
        // view to container itself.
        binding = (VB) bindingInflater.invoke(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Returns the created {@link ViewBinding}.
     *
     * @return {@link ViewBinding} object.
     */
    public final VB getBinding() {
        // Reading the binding before onCreateView has run throws instead of returning null.
        if (binding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            // If the helper returns, throw null still ends the call with a NullPointerException.
            throw null;
        }
        return binding;
    }
}
