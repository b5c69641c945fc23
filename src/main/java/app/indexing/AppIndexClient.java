/*
 * Binds a GoogleApi to a context using fixed api, options and settings values taken from library
 * fields, and adds no methods of its own.
 */
package app.indexing;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.appindex.zze;

public final class AppIndexClient extends GoogleApi {
    public AppIndexClient(Context context) {
        super(context, zze.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo, (Api.ApiOptions) Api.ApiOptions.zhmhbsshxfvoudmdslvxchpxkbruafkc, GoogleApi.Settings.optjqnetsgivzxutmqpouawpqtuurbbk);
    }
}
