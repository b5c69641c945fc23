/*
 * Client factory like the connection builder, except that the API options are forwarded to the zau
 * client it creates.
 */
package app.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.common.internal.service.zau;

public final class TelemetryClientBuilder extends Api.AbstractClientBuilder {

  @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        // The options are cast to TelemetryLoggingOptions without a check, so an Api using this
        // builder must be given options of that type, or buildClient throws ClassCastException.
        return new zau(context, looper, clientSettings, (TelemetryLoggingOptions) apiOptions, connectionCallbacks, onConnectionFailedListener);
  }
}
