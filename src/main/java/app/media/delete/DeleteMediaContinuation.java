/*
 * Coroutine body that deletes one media item by content URI and reports the outcome through the
 * owning DeleteActivity. A direct delete through the content resolver is tried first; on success a
 * ShowCompletionContinuation is started on the main dispatcher in the activity's lifecycle scope.
 * If the delete throws SecurityException, a system consent IntentSender is built according to the
 * API level and handed to the activity's result launcher. When no sender can be built, a
 * ClearEnabledContinuation is started instead.
 */
package app.media.delete;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
import android.app.RemoteAction;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LifecycleCoroutineScope;

import app.core2.CoroutineBuilders;

import app.internal.KotlinIntrinsics;

import java.util.Collections;

import com.dralatro.ui.base.activity.DeleteActivity;


import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import app.callback2.TwoArgFunction;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.Collection;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.ResultKt;


import androidx.viewbinding.ViewBinding;

public final class DeleteMediaContinuation extends SuspendLambda implements TwoArgFunction {
    public final DeleteActivity activity;
    public final Uri uri;

    public DeleteMediaContinuation(DeleteActivity<ViewBinding> deleteActivity, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.activity = deleteActivity;
        this.uri = uri;
    }

    /**
     * Builds a fresh instance for each run so the captured activity and URI carry over; the value
     * argument is ignored.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new DeleteMediaContinuation(this.activity, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        // The scope argument is cast only to match the two-argument signature, then the body runs
        // with Unit as its input.
        return ((DeleteMediaContinuation) create((CoroutineScope) coroutineScope, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Uri uri = this.uri;
        DeleteActivity activity = this.activity;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure, before any delete is attempted.
        ResultKt.throwOnFailure(obj);
        Unit result = null;
        try {
            activity.getContentResolver().delete(uri, null, null);
            LifecycleCoroutineScope lifecycleScope = CoroutineBuilders.getLifecycleScope(activity);
            // Completion UI is started as a separate coroutine on the main dispatcher, and
            // whatever startPlayback returns becomes this body's result.
            return CoroutineBuilders.startPlayback(lifecycleScope, Dispatchers.getMain(), null, new ShowCompletionContinuation(activity, null), 2);
        } catch (SecurityException e) {
            // The direct delete was refused; ask the system for a user consent prompt instead.
            int i = Build.VERSION.SDK_INT;
            IntentSender editPendingIntent;
            // API 30 and above: MediaStore.createDeleteRequest builds a consent prompt for just
            // this one URI, without looking at the caught exception.
            if (i >= 30) {
                editPendingIntent = MediaStore.createDeleteRequest(activity.getContentResolver(), (Collection) Collections.singletonList(uri)).getIntentSender();
            } else if (i < 29) {
                editPendingIntent = null;
            } else {
                // API 29 exactly: the prompt comes only from a RecoverableSecurityException's user
                // action, and any missing link in that chain leaves the sender null.
                RecoverableSecurityException recoverableSecurityException;
                if (!(e instanceof RecoverableSecurityException)) {
                    recoverableSecurityException = null;
                } else {
                    recoverableSecurityException = (RecoverableSecurityException) e;
                }
                IntentSender recoverableSecurityIntentSender = null;
                if (recoverableSecurityException != null) {
                    RemoteAction userAction = recoverableSecurityException.getUserAction();
                    if (userAction != null) {
                        PendingIntent actionIntent = userAction.getActionIntent();
                        if (actionIntent != null) {
                            recoverableSecurityIntentSender = actionIntent.getIntentSender();
                        }
                    }
                }
                editPendingIntent = recoverableSecurityIntentSender;
            }
            // Without a sender the activity is reset through ClearEnabledContinuation and the body
            // returns null.
            if (editPendingIntent == null) {
                LifecycleCoroutineScope lifecycleScope = CoroutineBuilders.getLifecycleScope(activity);
                    CoroutineBuilders.startPlayback(lifecycleScope, Dispatchers.getMain(), null, new ClearEnabledContinuation(activity, null), 2);
            }
            if (editPendingIntent != null) {
                ActivityResultLauncher resultLauncher = activity.resultLauncher;
                // The launcher is a late-initialized activity property; reaching this point before
                // it is set throws.
                if (resultLauncher == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("intentSenderLauncher");
                    throw null;
                }
                resultLauncher.launch(new IntentSenderRequest.Builder(editPendingIntent).build());
                result = Unit.INSTANCE;
            }
            // Unit when a prompt was launched, null when the fallback ran; exceptions other than
            // SecurityException propagate out of the body.
            return result;
        }
    }
}
