/*
 * Client factory for the Play services Api machinery: when the framework asks for a client,
 * buildClient returns a new zab built from the given context, looper, settings and callbacks.
 */
package app.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zab;

public final class ConnectionClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object apiOptions, ConnectionCallbacks callbacks, OnConnectionFailedListener connectionFailedListener) {
        // apiOptions is not passed on, so any options given to this Api are dropped.
        return new zab(context, looper, settings, callbacks, connectionFailedListener);
    }
}
