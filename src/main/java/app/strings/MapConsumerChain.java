/*
 * Adapts one zzbqh call into another. It swaps the incoming object for the stored zzbtp and
 * forwards the same map to the wrapped zzbqh.
 */
package app.strings;

import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbtp;
import com.google.android.gms.internal.ads.zzclm;

import java.util.Map;
import java.util.Objects;

public final class MapConsumerChain implements zzbqh {
	public final zzbtp firstListener;
	public final zzbqh secondListener;

	public MapConsumerChain(zzbtp zzbtpVar, zzbqh zzbqhVar) {
		Objects.requireNonNull(zzbtpVar);
		this.firstListener = zzbtpVar;
		this.secondListener = zzbqhVar;
	}

	@Override
	public final void tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(Object first, Map second) {
		// the incoming object must be a zzclm
		zzclm subject = (zzclm) first;
		// A first argument that is not a zzclm fails at the cast above with ClassCastException,
		// before anything is forwarded.
		this.secondListener.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(this.firstListener, second);
	}
}
