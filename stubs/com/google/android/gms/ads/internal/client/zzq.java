/*
 * Stand-in for an internal type of the Google Mobile Ads SDK, under the name the SDK-internal
 * load task of the tree names: turns the request of an AdRequest into the one the load service
 * takes (here the same request).
 */
package com.google.android.gms.ads.internal.client;

import android.content.Context;

public final class zzq {
    public static zzeh toServiceRequest(Context context, zzeh request) {
        return request;
    }
}
