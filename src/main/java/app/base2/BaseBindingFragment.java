/*
 * Lets a fragment build its view from a ViewBinding inflater function passed in by the subclass.
 * onCreateView calls it with (inflater, container, false), keeps the result in binding and returns
 * its root view, so getBinding only succeeds after onCreateView has run.
 */
package app.base2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

import ConstructorHelper.StringUtils2;

public abstract class BaseBindingFragment<B extends ViewBinding> extends BaseFragment2 {
    public final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ?> bindingInflater;


    /**
     * bindingInflater is invoked with (inflater, container, false) and must return a ViewBinding;
     * null is rejected.
     */
    public BaseBindingFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ?> bindingInflater) {
        Objects.requireNonNull(bindingInflater);
        this.bindingInflater = bindingInflater;
    }


    public B binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Objects.requireNonNull(inflater);
        // A null result from the inflater fails here with NullPointerException, before any root
        // view is read.
        binding = Objects.requireNonNull(
                (B) bindingInflater.invoke(
                        inflater,
                        container, false)
        );

        return getBinding().getRoot();
    }

    public final B getBinding() {
        // binding stays null until onCreateView assigns it; if the StringUtils2 helper returns,
        // throw null still ends the call with a NullPointerException.
        if (binding == null) {
            StringUtils2.throwUninitializedAccess("binding");
            throw null;
        } else
            return binding;
    }
}
