/*
 * Collects results by index into a list and hands a subclass-combined form of that list to an
 * inherited method. The constructor sizes the list with one null slot per input element. The
 * slot-setting override replaces a slot with a ValueHolder. A second override passes
 * collectValues(list) onward. Once the clearing override nulls the list, both of those overrides
 * do nothing.
 */
package app.strings;

import com.google.android.gms.internal.ads.zzgxi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ListAggregateFuture extends com.google.android.gms.internal.ads.hgqnelrkeidnxvcqnqkcexalmhngybgl_2 {
    public List values;

    public ListAggregateFuture(zzgxi zzgxiVar, boolean z) {
        super(zzgxiVar, z, true);
        List of;
        // An empty input uses the shared immutable empty list, and the fill loop below then runs
        // zero times, so nothing is ever added to it.
        if (zzgxiVar.isEmpty()) {
            of = Collections.EMPTY_LIST;
        } else {
            BannerAdManager.checkNonnegative(zzgxiVar.size(), "initialArraySize");
            of = new ArrayList(zzgxiVar.size());
        }
        // Pre-filling with nulls lets set(i, ...) address any index from 0 to size-1; for example,
        // size 3 gives [null, null, null].
        for (int i = 0; i < zzgxiVar.size(); i++) {
            of.add(null);
        }
        this.values = of;
    }

    @Override // com.google.android.gms.internal.ads.hgqnelrkeidnxvcqnqkcexalmhngybgl_2
    public final void mfjqamixgmsbxsmdapffsusclukmpmyt(int i) {
        xxubotmiluootztksuchmmjomtmebpan = null;
        // Both other overrides check values for null, so after this they skip their work.
        this.values = null;
    }

    @Override // com.google.android.gms.internal.ads.hgqnelrkeidnxvcqnqkcexalmhngybgl_2
    public final void mxstxztagipgekaoorrmboiysfaoevkf() {
        List list = this.values;
        if (list != null) {
            optjqnetsgivzxutmqpouawpqtuurbbk(collectValues(list));
        }
    }

    public abstract List collectValues(List list);

    @Override // com.google.android.gms.internal.ads.hgqnelrkeidnxvcqnqkcexalmhngybgl_2
    public final void wfyzodwvxdbgolvrdkbieupdefolqnbr(int i, Object obj) {
        List list = this.values;
        if (list != null) {
            // The slot becomes a non-null ValueHolder even when obj is null, which keeps it apart
            // from a slot that was never filled.
            list.set(i, new ValueHolder(obj));
        }
    }
}
