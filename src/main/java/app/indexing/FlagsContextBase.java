/*
 * Abstract view of a flags context, exposing its Context and its file-overrides supplier.
 */
package app.indexing;

import android.content.Context;

import com.google.android.gms.internal.appindex.zzaq;

public abstract class FlagsContextBase {

    public abstract zzaq getHermeticFileOverrides();

    public abstract Context getContext();
}
