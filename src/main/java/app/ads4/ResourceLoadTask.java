/*
 * Runs as a two-argument coroutine block that extracts one named entry from a zip file, using a
 * password taken from the app config's deeplink value. create copies the file, activity, entry
 * name and error tag into a new instance bound to the given continuation, and invoke starts it by
 * running invokeSuspend with Unit. The body finishes without suspending. A missing file is skipped
 * silently, and any exception is logged and reported as a template unzip error tagged with
 * errorTag.
 */
package app.ads4;

import analytics.ShareAnalytics;
import kotlinx.coroutines.CoroutineScope;
import app.callback2.TwoArgFunction;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import logging.Logger2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.common.AdTraceNames;
import zip.ZipArchive;

import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;

import java.io.File;

public final class ResourceLoadTask extends SuspendLambda implements TwoArgFunction {
    public final File $file;
    public final BaseActivity $activity;
    public final String entryName;
    public final String errorTag;

    public ResourceLoadTask(File file, BaseActivity baseActivity, String str, String str2, Continuation continuation) {
        // The arity 2 matches invoke, which receives the coroutine scope and the continuation.
        super(2, continuation);
        this.$file = file;
        this.$activity = baseActivity;
        this.entryName = str;
        this.errorTag = str2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String str = this.entryName;
        String str2 = this.errorTag;
        File file = this.$file;
        BaseActivity baseActivity = this.$activity;
        return new ResourceLoadTask(file, baseActivity, str, str2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResourceLoadTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value resumed with is a failure, before any extraction starts.
        ResultKt.throwOnFailure(obj);
        try {
            if (this.$file.exists()) {
                ZipArchive zipArchive = new ZipArchive(this.$file.getAbsolutePath());
                String deeplink = this.$activity.getApp().getConfig().getDeeplink();
                // A null deeplink gives an empty password array instead of a failure.
                char[] charArray = (deeplink == null ? "" : deeplink).toCharArray();
                zipArchive.password = charArray;
                // Only the entry named entryName is extracted, not the whole archive.
                zipArchive.extract(this.entryName);
            }
        } catch (Exception exception) {
            ShareAnalytics shareAnalytics = ShareAnalytics.INSTANCE;
            Logger2.forTag(AdTraceNames.INSTANCE).log(exception);
            String describe = ErrorFormatter.describe(ErrorFormatter.instance, exception);
            String str = this.errorTag;
            // The error tag and the formatted exception text are the only details passed with the
            // event.
            ShareAnalytics.trackEvent$default(shareAnalytics, AnalyticsEvent.PHOTO_TEMPLATE_UNZIP_ERROR, str, null, describe, null, null, null, null, null, 500);
        }
        return Unit.INSTANCE;
    }
}
