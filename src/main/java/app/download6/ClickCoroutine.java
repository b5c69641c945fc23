/*
 * Holds the saved state of a suspended loadPhotoCategoryInfo call on PhotoCategoryLoader, and
 * resumes that call when the result arrives.
 */
package app.download6;

import app.core.PosterApplication;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClickCoroutine extends ContinuationImpl {
    public String path;
    public Object cache;
    public PosterApplication outcome;
    public int label;
    public final PhotoCategoryLoader owner;

    public ClickCoroutine(final PhotoCategoryLoader owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // The resumed value is kept here before re-entering the loader, so the loader can read it
        // from this object.
        this.cache = result;
        // 最高位标记为恢复执行
        this.label |= Integer.MIN_VALUE;
        return owner.loadPhotoCategoryInfo(null, null, 0, null, this);
    }
}
