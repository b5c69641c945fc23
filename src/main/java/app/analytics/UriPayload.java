/*
 * Public mutable holder for two URIs, an item list, an event and a request config; the byte-array
 * constructor sets none of them.
 */
package app.analytics;

import android.net.Uri;

import app.resultcore.RequestConfig;

import com.google.android.gms.internal.measurement.zzsx;

import java.util.ArrayList;

public final class UriPayload {
    public Uri fallbackUri;
    public ArrayList items;
    public zzsx event;
    public RequestConfig config;
    public Uri contentUri;

    private UriPayload() {
        throw null;
    }

    public UriPayload(byte[] msg) {
    }
}
