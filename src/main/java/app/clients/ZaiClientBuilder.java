/*
 * Client factory that builds a zai client from the context, looper, settings and callbacks,
 * ignoring apiOptions.
 */
package app.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zai;

public final class ZaiClientBuilder extends Api.AbstractClientBuilder {

  @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    // Unlike the other builders here, this one takes the GoogleApiClient nested callback
    // interfaces.
    return new zai(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
