/*
 * Returns a different app object for each case number, chosen when the supplier is built and read
 * on every invoke(). Some cases build a fresh object, such as a font list adapter, a video, an ad
 * loader factory or a matrix. Others read shared singletons, such as the SDK service's configs,
 * empty creation extras or the analytics for ad traces. Case 12 sets the shared temp directory as
 * a side effect. Apart from that case, the class itself keeps no state beyond the number.
 */
package app.dispatch6;

import kotlin.Unit;

import androidx.lifecycle.viewmodel.CreationExtras;
import android.graphics.Matrix;

import app.ads6.AdLoaderFactory;
import analytics.ShareAnalytics;
import analytics.bridge.AnalyticsSingleton;
import app.editor.toolbar.TextStylePanel;
import app.layers.FontListAdapter;
import app.callback2.NoArgFunction;
import app.common.AdTraceNames;
import app.settings.AppSettings;
import app.ui.pattern.PatternImageView;
import app.media3.StorageDirs;
import tempfiles.TempFiles;

import com.core.VirtualVideo;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.particle.ly.lyrical.status.maker.app.App;
import com.dralatro.ve.activity.TrimMediaActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each caseIndex from 6 to 14 picks one call. Any other value gives null, and nothing here checks
 * the range.
 */
public final class SdkServiceSupplier implements NoArgFunction
{
    public final int caseIndex;

    public SdkServiceSupplier(final int i) {
        this.caseIndex = i;
    }


    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case (6):
                // Reading a non-constant static field makes TextStylePanel initialize, if it has
                // not already, before the adapter is built.
                final AtomicInteger instanceCounter = TextStylePanel.instanceCounter;
                return new FontListAdapter();
            case (7):
                final int default_FLAGS = PatternImageView.DEFAULT_FLAGS;
                final Matrix matrix = new Matrix();
                // A scale of 1 on both axes keeps the new matrix as the identity, so each call
                // returns a fresh identity matrix.
                matrix.setScale(1, 1);
                return matrix;
            case (8):
                final TrimMediaActivity.Companion editButtonIcon = TrimMediaActivity.Companion;
                // getSdkService() is called on every invoke, so the trimConfig of the service
                // current at call time is returned.
                return BaseSdkEntry.getSdkService().trimConfig;
            case (9):
                final TrimMediaActivity.Companion editButtonIcon_ = TrimMediaActivity.Companion;
                return new VirtualVideo();
            case (10):
                final VideoEditActivity.ActivityStarter activityStarter = VideoEditActivity.activityStarter;
                // If App.appInitializer is null, getClass() throws NullPointerException here,
                // before the repository is read.
                App.appInitializer.getClass();
                final AppSettings.MvpView settings = App.Companion.getInstance().getRepository();
                return new AdLoaderFactory(settings);
            case (11):
                final VideoEditActivity.ActivityStarter activityStarter_ = VideoEditActivity.activityStarter;
                return BaseSdkEntry.getSdkService().uiConfig;
            case (12):
                File file;
                try {
                    // If getting the app directory, building the path or creating the folder
                    // throws, the catch falls back to new File(""), so TempFiles always gets a
                    // non-null File.
                    final File appDirectory = StorageDirs.getAppDirectory();
                    file = new File(appDirectory, "temp");
                    if (!file.exists()) {
                        // mkdirs runs only when the folder is missing. Its boolean result does not
                        // change which file is passed on.
                        file.mkdirs();
                    }
                }
                catch (Exception e) {
                    file = new File("");
                }
                TempFiles.setTempDirectory(file);
                // This case is run for its side effect, so it returns Unit.INSTANCE.
                return Unit.INSTANCE;
            case (13):
                return CreationExtras.Empty.INSTANCE;
            case (14):
                final ShareAnalytics instance_ = ShareAnalytics.INSTANCE;
                return AnalyticsSingleton.getAnalytics(AdTraceNames.INSTANCE);
            default:
                return null;
        }
    }
}
