/*
 * A factory that returns a new zzbq on each zzb call, pairing the stored provider with zzcz's
 * background executor.
 */
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.consent_sdk.ComponentProvider;

public final class zzbr implements zzth {
    public final zztk provider;

    public static zzbr create(ComponentProvider provider, zztk module) {
        return new zzbr(provider, module);
    }

    private zzbr(zztk provider, zztk module) {
        this.provider = provider;
    }

    @Override
    public final Object zzb() {
        Executor executor = zzcz.backgroundExecutor;
        // The executor goes through zztj.checkNotNull before the zzbq is built.
        zztj.checkNotNull(executor);

        return new zzbq(provider, executor);
    }
}
