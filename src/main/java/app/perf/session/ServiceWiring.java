/*
 * Builds a fixed set of components from one BaseFragment2 and exposes them as public final fields.
 * Six are made first, each through its type's static create method given the fragment. The
 * transport is then assembled from those six plus an AbstractShape made from the same fragment.
 * The six assignments must therefore run before the transport is built.
 */
package app.perf.session;

import wiring.AbstractShape;
import wiring.AlertHelper;
import wiring.AnimationEndListener;
import wiring.AppConfig;
import wiring.BaseFragment2;
import wiring.BaseImageItem;
import wiring.ButtonClickListener2;
import wiring.DeleteCallback;

public final class ServiceWiring {

    public final AnimationEndListener core;
    public final BaseImageItem sessionLayer;
    public final ButtonClickListener2 dispatcher;
    public final DeleteCallback reporter;
    public final AlertHelper sampler;
    public final AppConfig holder;
    /**
     * Fully qualified because this AnimationEndListener comes from package inject, not from the
     * imported wiring type used for core.
     */
    public final inject.AnimationEndListener transport;

    public ServiceWiring(final BaseFragment2 fragment) {
        core =
            AnimationEndListener.create(fragment);
        sessionLayer =
            BaseImageItem.create(fragment);
        dispatcher =
            ButtonClickListener2.create(fragment);
        reporter =
            DeleteCallback.create(fragment);
        sampler =
            AlertHelper.create(fragment);
        holder = AppConfig.create(fragment);

        // The factory's result is passed through Wrappers.wrap. The AbstractShape built inline
        // here is kept in no field.
        transport =
            inject.Wrappers.wrap(
                factory.ButtonClickListener2.create(
                    core,
                    sessionLayer,
                    dispatcher,
                    reporter,
                    sampler,
                    holder,
                    AbstractShape.create(
                        fragment)));
    }
}
