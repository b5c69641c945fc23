/*
 * Dispatches one two-argument callback to a branch picked by classId, acting on target. Most
 * branches dismiss a WatermarkRemoveDialog held by the target. Case 2 copies a new list of status
 * files into an activity and its pager. The default branch handles an interstitial load result: it
 * reports the result to a retry callback and records the time in AdConfig2. Each branch that
 * completes returns Unit.INSTANCE.
 */
package app.delayed.reveal;

import kotlin.Unit;
import app.callback2.TwoArgFunction;
import app.ads.AdConfig2;
import app.ads8.AdLoadRetryCallback;
import app.ads8.AdManager;
import app.download2.PhotoSaver;
import app.editor.dialogs.EditChoiceDialog;
import app.editor.dialogs.WatermarkRemoveDialog;
import app.photo.quality.QualityPickerPresenter;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.video.TemplateDetailsActivity;
import com.dralatro.ui.screen.ws.StatusSaverViewActivity;
import com.dralatro.ve.activity.VideoEditActivity;

import java.util.ArrayList;









import app.ads.grid.StatusPagerAdapter;

/**
 * Each instance binds one branch id to one receiver, so the same class can serve as many different
 * lambdas.
 */
public final class CoroutineCollectorAction implements TwoArgFunction {
    /**
     * Ids other than 0, 1, 2, 6, 9, 10 and 11 (for example 4) run the default branch, which needs
     * an AdLoadRetryCallback target.
     */
    public final int classId;
    public final Object target;

    public CoroutineCollectorAction(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * The casts in each branch fix the argument types: a mismatched target, event or flag throws
     * ClassCastException before any state changes.
     */
    @Override // app.callback2.TwoArgFunction
    public final Object invoke(Object event, Object isLoaded) {
        int i = this.classId;
        Object obj = this.target;
        Object result = null;
        switch (i) {
            case 0:
                QuoteCreateActivity quoteActivity = (QuoteCreateActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog = (WatermarkRemoveDialog) event;
                Boolean bool = (Boolean) isLoaded;
                // The dialog stored on the activity is dismissed, not the event dialog; a null
                // field makes this branch a no-op.
                WatermarkRemoveDialog watermarkRemoveDialog2 = quoteActivity.adLoader;
                if (watermarkRemoveDialog2 != null) {
                    watermarkRemoveDialog2.dismiss2();
                }
                return Unit.INSTANCE;
            case 1:
                PhotoSaver photoSaver = (PhotoSaver) obj;
                WatermarkRemoveDialog watermarkRemoveDialog3 = (WatermarkRemoveDialog) event;
                Boolean bool2 = (Boolean) isLoaded;
                WatermarkRemoveDialog watermarkRemoveDialog4 = photoSaver.callback;
                if (watermarkRemoveDialog4 != null) {
                    watermarkRemoveDialog4.dismiss2();
                }
                return Unit.INSTANCE;
            case 2:
                StatusSaverViewActivity statusActivity = (StatusSaverViewActivity) obj;
                ArrayList newStatusFiles = (ArrayList) event;
                ((Boolean) isLoaded).getClass();
                newStatusFiles.getClass();
                ArrayList arrayList = statusActivity.statusItems;
                // Clearing and refilling keeps the same list object that statusItems points to, so
                // other holders of that list see the new contents.
                arrayList.clear();
                arrayList.addAll(newStatusFiles);
                // The activity's list is updated even when it is destroyed; only the view work is
                // skipped.
                if (!statusActivity.isDestroyed()) {
                    try {
                        // The pager is built lazily on the first delivery that finds no adapter.
                        if (statusActivity.pagerAdapter == null) {
                            statusActivity.setUpViewPager();
                        }
                        StatusPagerAdapter statusPagerAdapter = statusActivity.pagerAdapter;
                        // Pager items are replaced only when the new list is non-empty.
                        if (statusPagerAdapter != null && arrayList.size() > 0) {
                            statusPagerAdapter.items.clear();
                            statusPagerAdapter.items.addAll(arrayList);
                            statusPagerAdapter.notifyDataSetChanged();
                        }
                        // The title shows the 1-based position over the list size: position 2 with
                        // 5 items reads "3/5". An empty list leaves the adapter's old pages but
                        // shows "3/0".
                        statusActivity.getBinding().viewPager.setCurrentItem(statusActivity.position, false);
                        statusActivity.getBinding().txtTitle.setText((statusActivity.position + 1) + "/" + arrayList.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            case 6:
                VideoEditActivity videoActivity = (VideoEditActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog5 = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                watermarkRemoveDialog5.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog6 = videoActivity.editState;
                if (watermarkRemoveDialog6 != null) {
                    watermarkRemoveDialog6.dismiss2();
                }
                return Unit.INSTANCE;
            case 9:
                TemplateDetailsActivity templateActivity = (TemplateDetailsActivity) obj;
                WatermarkRemoveDialog watermarkRemoveDialog7 = (WatermarkRemoveDialog) event;
                Boolean bool3 = (Boolean) isLoaded;
                WatermarkRemoveDialog watermarkRemoveDialog8 = templateActivity.captionTouchHelper;
                if (watermarkRemoveDialog8 != null) {
                    watermarkRemoveDialog8.dismiss2();
                }
                return Unit.INSTANCE;
            case 10:
                EditChoiceDialog editChoiceDialog = (EditChoiceDialog) obj;
                WatermarkRemoveDialog dialog = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                dialog.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog9 = editChoiceDialog.resultHolder;
                if (watermarkRemoveDialog9 != null) {
                    watermarkRemoveDialog9.dismiss2();
                }
                return Unit.INSTANCE;
            case 11:
                QualityPickerPresenter qualityPresenter = (QualityPickerPresenter) obj;
                WatermarkRemoveDialog watermarkRemoveDialog10 = (WatermarkRemoveDialog) event;
                ((Boolean) isLoaded).getClass();
                watermarkRemoveDialog10.getClass();
                WatermarkRemoveDialog watermarkRemoveDialog11 = qualityPresenter.qualityLabel;
                if (watermarkRemoveDialog11 != null) {
                    watermarkRemoveDialog11.dismiss2();
                }
                return Unit.INSTANCE;
            default:
                AdLoadRetryCallback callback = (AdLoadRetryCallback) obj;
                // In this branch, event carries the load flag and the second argument carries the
                // ad, the reverse of the other branches' order.
                boolean loaded = ((Boolean) event).booleanValue();
                InterstitialAd ad = (InterstitialAd) isLoaded;
                // Only a successful load replaces the shared static interstitial. On failure, the
                // previously stored ad stays in place.
                if (loaded) {
                    AdManager.interstitialAd = ad;
                } else {
                    AdManager adManager = AdManager.instance;
                }
                // The callback gets the flag as a Boolean, after the static ad has been set, so it
                // can read the new ad.
                callback.invoke((Object) Boolean.valueOf(loaded));
                AdConfig2 adConfig2 = AdConfig2.instance;
                long currentTimeMillis = System.currentTimeMillis();
                adConfig2.getClass();
                // The timestamp is written whether the load succeeded or failed.
                AdConfig2.projectHomeDelay = currentTimeMillis;
                return Unit.INSTANCE;
        }
    }
}
