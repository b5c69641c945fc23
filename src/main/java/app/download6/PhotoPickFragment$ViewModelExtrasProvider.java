/*
 * Supplies the CreationExtras for an activity-scoped view model. A given producer's extras are
 * used when the producer is non-null and returns non-null; otherwise the hosting activity's
 * default extras are returned.
 */
package app.download6;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.lifecycle.viewmodel.CreationExtras;
import app.callback2.NoArgFunction;

public final class PhotoPickFragment$ViewModelExtrasProvider implements NoArgFunction {
    public final NoArgFunction provider;
    public final Fragment fragment;

    public PhotoPickFragment$ViewModelExtrasProvider(final NoArgFunction provider, final Fragment fragment) {
        this.provider = provider;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        CreationExtras defaultViewModelCreationExtras;
        NoArgFunction extrasProducer = this.provider;
        if (extrasProducer != null) {
            defaultViewModelCreationExtras = (CreationExtras)extrasProducer.invoke();
            // A producer that returns null falls through to the activity, just like having no
            // producer; PhotoPickFragment passes null as provider, so the activity path is the one
            // taken there.
            if (defaultViewModelCreationExtras != null) {
                return defaultViewModelCreationExtras;
            }
        }

        // Fall back to the hosting activity's extras
        FragmentActivity activity = this.fragment.requireActivity();
        // requireActivity just above throws IllegalStateException when the fragment is not
        // attached, so invoke must only run once the fragment has an activity.
        defaultViewModelCreationExtras = activity.getDefaultViewModelCreationExtras();
        return defaultViewModelCreationExtras;
    }
}
