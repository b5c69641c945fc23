/*
 * Holds the saved state of a suspended loadPhotoCategory call on PhotoCategoryLoader. When a
 * result arrives, invokeSuspend hands this object back to that method.
 */
package app.download6;

import app.core.PosterApplication;

import java.util.HashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadCoroutine extends ContinuationImpl {
    public String path;
    public String name;
    public HashMap cache;
    public PosterApplication outcome;
    public Object lastResult;
    public int label;

    public final PhotoCategoryLoader owner;

    public LoadCoroutine(final PhotoCategoryLoader owner, final Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // The resumed value is stored before re-entering, so the loader can read it from this
        // field.
        this.lastResult = result;
        // 最高位标记为恢复执行
        this.label |= Integer.MIN_VALUE;
        // Passes this object as the continuation, so the loader continues with the state saved in
        // these fields.
        return owner.loadPhotoCategory(null, null, this);
    }
}
