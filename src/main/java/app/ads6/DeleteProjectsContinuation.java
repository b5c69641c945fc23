/*
 * Holds the suspended state of PageStore.loadPages: a saved id list, the value it was resumed
 * with, and a label. On resume it stores that value, marks the label and calls loadPages again
 * with itself as the continuation, so that call can carry on from where it stopped.
 */
package app.ads6;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DeleteProjectsContinuation extends ContinuationImpl {
    public ArrayList projectIds;
    public Object result;
    public final PageStore this$0;
    public int label;

    public DeleteProjectsContinuation(PageStore pageStore, Continuation continuation2) {
        super(continuation2);
        this.this$0 = pageStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks this continuation as being resumed
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPages(this);
    }
}
