package app.base2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import app.callback2.ThreeArgFunction;

import app.binding.RootBinding;

import ConstructorHelper.StringUtils2;

public abstract class BaseBindingFragment extends BaseFragment2 {
    public final ThreeArgFunction bindingInflater;


    /**
     * bindingInflater is invoked with (inflater, container, false) and must return a RootBinding;
     * null is rejected.
     */
    public BaseBindingFragment(ThreeArgFunction bindingInflater) {
        Objects.requireNonNull(bindingInflater);
        this.bindingInflater = bindingInflater;
    }


    public RootBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater);
        // false keeps the view detached from container, leaving attachment to the fragment host; a
        // null binding throws.
        binding = Objects.requireNonNull(
                (RootBinding) bindingInflater.invoke(
                        inflater,
                        container, false)
        );

        return getBinding().getRoot();
    }

    /**
     * Throws until onCreateView has set binding.
     */
    public final RootBinding getBinding() {
        if (binding == null) {
            StringUtils2.throwUninitializedAccess("binding");
            throw null;
        } else
            return binding;
    }
}
