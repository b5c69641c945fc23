/*
 * Holds the resume state for activity.deleteItem. On resumption it saves the delivered result,
 * sets the sign bit of label, and calls deleteItem again with null arguments and itself as the
 * continuation.
 */
package app.media.delete;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

import com.dralatro.ui.base.activity.DeleteActivity;

import androidx.viewbinding.ViewBinding;

public final class DeleteActivityContinuation extends ContinuationImpl
{
    public Object result;
    public int label;
    public final DeleteActivity activity;

    public DeleteActivityContinuation(DeleteActivity<ViewBinding> deleteActivity,
            Continuation completion) {
        
            super(completion);
        this.activity = deleteActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return activity.deleteItem(null, null, this);
    }

}
