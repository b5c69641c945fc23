/*
 * Kotlin coroutine body that unpacks a zip file into a directory, taking the password from the app
 * config. invoke makes a fresh copy of the job with the given continuation via create and runs
 * invokeSuspend on it at once. Every copy carries the same file, app, directory and source name.
 * An exception thrown while opening or extracting the archive is logged, sent as an analytics
 * event and swallowed, so the coroutine completes with Unit instead of failing.
 */
package app.ads4;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import app.callback2.TwoArgFunction;

import analytics.ShareAnalytics;

import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;


import java.io.File;

import logging.Logger2;

import app.common.AdTraceNames;

import zip.ZipArchive;

/**
 * Extracts a template archive into the target directory, using the password
 * stored in the app configuration. Failures are logged and reported as an
 * unzip error for the given source.
 */
public final class UnzipTemplateJob
        extends SuspendLambda
        implements TwoArgFunction
{
    private final File zipFile;
    private final App app;
    private final String targetDir;
    private final String sourceName;

    public UnzipTemplateJob(final File zipFile, final App app,
                            final String targetDir, final String sourceName,
                            final Continuation continuation)
    {
        // Arity 2 matches the two-argument invoke, which takes a value and the continuation.
        super(2, continuation);
        this.zipFile = zipFile;
        this.app = app;
        this.targetDir = targetDir;
        this.sourceName = sourceName;
    }

    @Override
    public Object invoke(final Object p1, final Object p2)
    {
        return ((UnzipTemplateJob)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(final Object value, final Continuation cont)
    {
        return new UnzipTemplateJob(this.zipFile, this.app, this.targetDir, this.sourceName, cont);
    }

    @Override
    public Object invokeSuspend(final Object $result)
    {
        final File zipfile = this.zipFile;
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any work starts.
        ResultKt.throwOnFailure($result);

        try
        {
            // A missing file is not an error: nothing is extracted and nothing is reported.
            if(zipfile.exists())
            {
                final ZipArchive archive = new ZipArchive(zipfile);
                final String storedPassword = app.getConfig().getDeeplink();
                String password;
                // A null deeplink value falls back to an empty password.
                if(storedPassword != null)
                    password = storedPassword;
                else
                    password = "";

                final char[] passwordChars = password.toCharArray();
                passwordChars.getClass();
                // Set before extractAll so that extraction uses it.
                archive.password = passwordChars;
                archive.extractAll(this.targetDir);
            }

            return Unit.INSTANCE;
        }
        catch(Exception error)
        {
            // The error is logged under the default trace tag and tracked with this source name
            // and the formatted text, then dropped rather than rethrown.
            final ShareAnalytics analytics = ShareAnalytics.INSTANCE;
            Logger2.tag(AdTraceNames.DEFAULT)
                    .error((Throwable)error);
            String errorText = ErrorFormatter.describe(ErrorFormatter.instance, error);
            analytics.getClass();
            ShareAnalytics.trackEvent$default(analytics,
                    AnalyticsEvent.VIDEO_TEMPLATE_UNZIP_ERROR, this.sourceName, null, errorText, null, null, null, null, null, 500);
            return Unit.INSTANCE;
        }
    }
}
