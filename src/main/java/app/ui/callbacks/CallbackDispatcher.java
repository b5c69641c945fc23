/*
 * Routes one-argument callbacks from several screens to a handler chosen by an integer code fixed
 * at construction. invoke casts the stored target and the argument to the types that code expects,
 * so a mismatched pairing throws ClassCastException. The handlers set the export format controls,
 * hide a watermark, refill a quote list, show a save toast, forward a flag to a save task, or
 * return a picked audio clip to the calling screen. Each branch returns UnitResult.INSTANCE.
 */
package app.ui.callbacks;

import app.common.UnitResult;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.ShareAnalytics;
import app.colorpicker.dialog.PickerViewModel;
import app.download2.PhotoSaver;
import app.callback2.OneArgFunction;
import app.photo.ImageFormat;
import app.search.adapter.AdapterBase;
import app.ads6.PhotoTemplateSaveTask;
import app.ui.binding.TemplateFragmentBinding;
import app.connectivity.UiHelpersKt;

import com.core.models.MediaObject;
import com.dralatro.maker.publik.model.AudioMusicInfo;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.quotes.QuotesFragment;
import com.dralatro.ve.activity.MusicPickActivity;

import java.util.ArrayList;
import java.util.List;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;


/**
 * Dispatches a one-argument callback to the handler selected by {@code kind}.
 */
public final class CallbackDispatcher implements OneArgFunction {

    /**
     * Selects the branch in invoke. Any value other than 2, 6, 7, 8 or 9 falls into the music-pick
     * branch, so an unexpected code is treated as a music pick.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must be the type the chosen kind casts to. Nothing checks this here, so a
     * mismatch only fails when invoke runs.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Makes the view visible, ignoring any failure.
    private static void show(View view) {
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public final Object invoke(Object arg0) {
        switch (this.kind) {

            // arg0 is the ThemedButton that was just checked. Its id is compared against the
            // binding's buttons, and any id other than PNG, PDF or WEBP yields JPG.
            case 2: {
                ThemedButton checkedButton = (ThemedButton) arg0;
                int checkedId = checkedButton.getId();
                PickerViewModel pickerViewModel = (PickerViewModel) this.target;

                pickerViewModel.settings.setFormat(checkedId == pickerViewModel.getBinding().btnPng.getId()
                                ? ImageFormat.PNG
                                : (checkedId == pickerViewModel.getBinding().btnPdf.getId()
                                ? ImageFormat.PDF
                                : (checkedId == pickerViewModel.getBinding().btnWebp.getId()
                                ? ImageFormat.WEBP
                                : ImageFormat.JPG)));
                // mcbTB is shown first so that the JPG branch can hide it again. PNG and WEBP
                // leave it visible. For example, checking btnJpg sets JPG, shows then hides mcbTB,
                // and shows the three quality views.
                show(pickerViewModel.getBinding().mcbTB);
                if (checkedButton.getId() == pickerViewModel.getBinding().btnPng.getId() ||
                        checkedButton.getId() == pickerViewModel.getBinding().btnJpg.getId() ||
                        checkedButton.getId() == pickerViewModel.getBinding().btnWebp.getId()) {

                    if (checkedButton.getId() == pickerViewModel.getBinding().btnJpg.getId()) {
                        UiHelpersKt.hide(pickerViewModel.getBinding().mcbTB);
                    }
                    show(pickerViewModel.getBinding().tvQuality);
                    show(pickerViewModel.getBinding().sliderQuality);
                    show(pickerViewModel.getBinding().tvQualityValue);
                } else if (checkedButton.getId() == pickerViewModel.getBinding().btnPdf.getId()) {
                    UiHelpersKt.hide(pickerViewModel.getBinding().tvQuality);
                    UiHelpersKt.hide(pickerViewModel.getBinding().sliderQuality);
                    UiHelpersKt.hide(pickerViewModel.getBinding().tvQualityValue);
                }
                return UnitResult.INSTANCE;
            }

            case 6: {
                // Unboxing throws NullPointerException if arg0 is null. The same applies to case
                // 9.
                boolean loading = (boolean) arg0;
                QuoteCreateActivity activity = (QuoteCreateActivity) this.target;

                // Only true hides the watermark and logs the removal under "quotes"; false changes
                // nothing.
                if (loading) {
                    activity.getBinding().flWatermark.setVisibility(View.GONE);
                    ShareAnalytics.WatermarkRemove.INSTANCE.log("quotes");
                }
                return UnitResult.INSTANCE;
            }

            case 7: {
                QuotesFragment quotesFragment =
                        (QuotesFragment) this.target;
                ArrayList items = (ArrayList) arg0;

                // The adapter is built on the first delivery. Each later step re-reads the field
                // and skips itself if the field is still null.
                if (quotesFragment.adapter == null) {
                    quotesFragment.setupRecyclerView();
                }

                AdapterBase adapter =
                        quotesFragment.adapter;
                if (adapter != null) {
                    // Clearing before addAll replaces the list rather than appending to it.
                    adapter.clear();
                }

                AdapterBase adapter2 =
                        quotesFragment.adapter;
                if (adapter2 != null) {
                    adapter2.setLoading(false);
                }

                AdapterBase adapter3 =
                        quotesFragment.adapter;
                if (adapter3 != null) {
                    adapter3.addAll(items);
                }

                AdapterBase adapter4 =
                        quotesFragment.adapter;
                // Pull-to-refresh stays enabled only when the refilled adapter has at least one
                // item. Refreshing is stopped afterwards either way.
                if (adapter4 != null) {
                    ((TemplateFragmentBinding) quotesFragment.getBinding()).swipeRefreshLayout
                            .setEnabled(adapter4.getItemCount() > 0);
                }

                ((TemplateFragmentBinding) quotesFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);

                // Runs last so that the state layout sees the final adapter contents.
                quotesFragment.updateStateLayout();
                return UnitResult.INSTANCE;
            }

            case 8: {
                Uri uri = (Uri) arg0;
                PhotoSaver photoSaver = (PhotoSaver) this.target;

                // The toast text is fixed and does not depend on the saved uri.
                UiHelpersKt.showToastOnUi(
                        photoSaver.activity,
                        "Saved successfully");
                return UnitResult.INSTANCE;
            }

            case 9: {
                // The unboxed flag is passed straight to the save task's invoke.
                boolean value = (boolean) arg0;

                ((PhotoTemplateSaveTask) target)
                        .invoke(value);
                return UnitResult.INSTANCE;
            }

            default: {
                MusicPickActivity musicPickActivity =
                        (MusicPickActivity) this.target;
                MediaObject mediaObject = (MediaObject) arg0;

                String mediaPath = mediaObject.getMediaPath();

                // With no slash, lastIndexOf returns -1 and substring(0) keeps the whole path;
                // "/music/a.mp3" gives "a.mp3".
                int slashIndex = mediaPath.lastIndexOf("/");

                // The trim start, trim end and full duration each pass through Utils.s2ms before
                // being stored.
                AudioMusicInfo audioMusicInfo = new AudioMusicInfo(
                        mediaPath,
                        mediaPath.substring(slashIndex + 1),
                        Utils.s2ms(mediaObject.getTrimStart()),
                        Utils.s2ms(mediaObject.getTrimEnd()),
                        Utils.s2ms(mediaObject.getIntrinsicDuration()));

                Intent intent = new Intent();
                intent.putExtra("musicinfo.....", audioMusicInfo);

                // -1 is Activity.RESULT_OK. Finishing the activity delivers the intent, with the
                // AudioMusicInfo extra, back to the caller.
                musicPickActivity.setResult(-1, intent);
                musicPickActivity.finish();

                return UnitResult.INSTANCE;
            }
        }
    }
}
