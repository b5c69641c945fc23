package app.ui.callbacks;

import kotlin.Unit;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import analytics.ShareAnalytics;
import app.bundle.BundleResult;
import app.bundle.BundleState;
import app.collections.BaseCollection;
import app.collections.ListHelpers;
import app.colorpicker.dialog.PickerViewModel;
import app.datastore.PrefsMigration;
import app.download2.PhotoSaver;
import app.callback2.OneArgFunction;
import app.handlers.ListHandler;
import app.listeners.AnimationEndListener;
import app.migrations.MigrationAction;
import app.migrations.MigrationCondition;
import app.migrations.MigrationDefaults;
import app.photo.ImageFormat;
import app.prefs.PreferenceStoreDelegate;
import app.search.adapter.AdapterBase;
import app.ads6.PhotoTemplateSaveTask;
import app.text.StringHelpers;
import app.ui.binding.TemplateFragmentBinding;
import app.connectivity.UiHelpersKt;

import com.core.models.MediaObject;
import com.inmobi.media.B6;
import com.inmobi.media.Ej;
import com.inmobi.media.Hg;
import com.inmobi.media.Kb;
import com.inmobi.media.Of;
import com.inmobi.media.S5;
import com.inmobi.media.U7;
import com.inmobi.media.X;
import com.inmobi.media.a0;
import com.inmobi.media.df;
import com.inmobi.media.f3;
import com.inmobi.media.hc;
import com.inmobi.media.hg;
import com.inmobi.media.ib;
import com.inmobi.media.ic;
import com.inmobi.media.r6;
import com.inmobi.media.rm;
import com.inmobi.media.t2;
import com.inmobi.media.ub;
import com.inmobi.media.uf;
import com.inmobi.media.v6;
import com.inmobi.media.w6;
import com.inmobi.media.xd;
import com.unity3d.ads.core.domain.events.AdRevenueObserver;
import com.unity3d.ads.core.domain.events.LifecycleEventObserver;
import com.dralatro.maker.publik.model.AudioMusicInfo;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.quotes.QuotesFragment;
import com.dralatro.ve.activity.MusicPickActivity;

import java.util.ArrayList;
import java.util.List;

import nl.bryanderidder.themedtogglebuttongroup.ThemedButton;

import org.json.JSONObject;

/**
 * Dispatches a one-argument callback to the handler selected by {@code kind}.
 */
public final class CallbackDispatcher implements OneArgFunction {

    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Makes the view visible, ignoring any failure.
    private static void show(View view) {
        // Any exception from setVisibility is swallowed, so callers continue with the remaining
        // view updates.
        try {
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    @Override
    public final Object invoke(Object arg0) {
        // The kind is fixed at construction. Each case casts target and arg0 to the types that
        // kind expects, and a mismatch throws ClassCastException.
        switch (this.kind) {

            case 0: {
                ListenerHolder holder = (ListenerHolder) target;
                holder.animationEndListener = (AnimationEndListener) arg0;
                return Unit.INSTANCE;
            }

            case 1:
                return ((LocalDatabase) target).createOpenHelper(
                        (DatabaseConfig) arg0);

            case 2: {
                ThemedButton checkedButton = (ThemedButton) arg0;
                int checkedId = checkedButton.getId();
                PickerViewModel pickerViewModel = (PickerViewModel) this.target;

                // The JPG branch is the fallback, so any id other than png, pdf or webp, including
                // the jpg button's id, selects JPG.
                pickerViewModel.settings.setFormat(checkedId == pickerViewModel.getBinding().btnPng.getId()
                                ? ImageFormat.PNG
                                : (checkedId == pickerViewModel.getBinding().btnPdf.getId()
                                ? ImageFormat.PDF
                                : (checkedId == pickerViewModel.getBinding().btnWebp.getId()
                                ? ImageFormat.WEBP
                                : ImageFormat.JPG)));
                // The checkbox is shown for every choice and then hidden again just below for JPG.
                // Moving this call after that check would leave it visible for JPG.
                show(pickerViewModel.getBinding().mcbTB);
                // PNG, JPG and WEBP show the quality controls and PDF hides them. An id matching
                // none of the four buttons leaves their visibility as it was.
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
                return Unit.INSTANCE;
            }

            case 3:
                // Returning a placeholder when the element is the collection itself keeps string
                // building from recursing forever on a self-containing collection.
                return arg0 == (BaseCollection) target
                        ? "(this Collection)" : String.valueOf(arg0);

            case 4:
                return new BundleResult(((BundleState) target).source.resolve(null),
                        null, null, 6, null);

            case 5:
                return ListHandler.handleList(
                        (ListHandler) target, (List) arg0);

            case 6: {
                // Unboxing throws NullPointerException if arg0 is null. The same applies to cases
                // 9 and 12.
                boolean loading = (boolean) arg0;
                QuoteCreateActivity activity = (QuoteCreateActivity) this.target;

                if (loading) {
                    activity.getBinding().loadingView.setVisibility(View.GONE);
                    ShareAnalytics.WatermarkRemove.INSTANCE.log("quotes");
                }
                return Unit.INSTANCE;
            }

            case 7: {
                QuotesFragment quotesFragment =
                        (QuotesFragment) this.target;
                ArrayList items = (ArrayList) arg0;

                // The adapter is created lazily on first delivery. Every later step re-reads the
                // field and checks for null, so if setup leaves it null the list steps are
                // skipped, but refreshing is still stopped and the state layout still updated.
                if (quotesFragment.adapter == null) {
                    quotesFragment.setupRecyclerView();
                }

                AdapterBase adapter =
                        quotesFragment.adapter;
                if (adapter != null) {
                    adapter.clear();
                }

                AdapterBase adapter2 =
                        quotesFragment.adapter;
                if (adapter2 != null) {
                    adapter2.setItems(false);
                }

                AdapterBase adapter3 =
                        quotesFragment.adapter;
                if (adapter3 != null) {
                    adapter3.addAll(items);
                }

                AdapterBase adapter4 =
                        quotesFragment.adapter;
                // Pull-to-refresh stays enabled only while the list has at least one item. An
                // empty result disables it.
                if (adapter4 != null) {
                    ((TemplateFragmentBinding) quotesFragment.getBinding()).swipeRefreshLayout
                            .setEnabled(adapter4.getItemCount() > 0);
                }

                ((TemplateFragmentBinding) quotesFragment.getBinding()).swipeRefreshLayout.setRefreshing(false);

                // This runs after the items and refresh state are settled, so it sees the final
                // item count.
                quotesFragment.updateStateLayout();
                return Unit.INSTANCE;
            }

            case 8: {
                Uri uri = (Uri) arg0;
                PhotoSaver photoSaver = (PhotoSaver) this.target;

                UiHelpersKt.showToastOnUi(
                        photoSaver.activity,
                        "Saved successfully");
                return Unit.INSTANCE;
            }

            case 9: {
                boolean value = (boolean) arg0;

                ((PhotoTemplateSaveTask) target)
                        .invoke(value);
                return Unit.INSTANCE;
            }

            case 10:
                return AdRevenueObserver.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
                        (AdRevenueObserver) target, (Throwable) arg0);

            case 11:
                return LifecycleEventObserver.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
                        (LifecycleEventObserver) target, (Throwable) arg0);

            case 12:
                return Ej.a(
                        (Ej) target, ((Boolean) arg0).booleanValue());

            case 13:
                return Kb.a(
                        (Kb) target, (f3) arg0);

            case 14:
                return S5.a(
                        (S5) target, (Throwable) arg0);

            case 15:
                return U7.a(
                        (Hg) target, (Ej) arg0);

            case 16:
                return a0.a(
                        (a0) target, (X) arg0);

            case 17:
                return df.a(
                        (uf) target, (Short) arg0);

            case 18:
                return hc.a(
                        (ic) target, (X) arg0);

            case 19:
                return hg.a(
                        (hg) target, (Throwable) arg0);

            case 20:
                return ib.a(
                        (ib) target, (B6) arg0);

            case 21:
                return r6.a(
                        (r6) target, (JSONObject) arg0);

            case 22:
                return rm.a(
                        (rm) target, (f3) arg0);

            case 23:
                return t2.a(
                        (t2) target, (B6) arg0);

            case 24:
                return ub.a(
                        (ub) target, (Of) arg0);

            case 25:
                return v6.a(
                        (v6) target, (String) arg0);

            case 26:
                return w6.a(
                        (w6) target, (JSONObject) arg0);

            case 27:
                return xd.a(
                        (int[]) target, (f3) arg0);

            case 28: {
                PreferenceStoreDelegate delegate = (PreferenceStoreDelegate) this.target;
                Context context = (Context) arg0;

                // A new single-element migration list is built on each call, tied to the given
                // context and the delegate's name.
                return ListHelpers.listOf(new PrefsMigration(context,
                        delegate.name, null,
                        new MigrationCondition(MigrationDefaults.ALL_KEYS, null),
                        new MigrationAction(null), 4, null));
            }

            // Any kind not handled above ends up here. The target is then cast to
            // MusicPickActivity, so an unexpected kind fails with ClassCastException instead of
            // being silently ignored.
            default: {
                MusicPickActivity musicPickActivity =
                        (MusicPickActivity) this.target;
                MediaObject mediaObject = (MediaObject) arg0;

                String mediaPath = mediaObject.getMediaPath();

                // The slash index is -1 when the path has no slash, so substring(0) keeps the
                // whole path. For "/m/song.mp3" the index is 2 and the name becomes "song.mp3".
                int slashIndex = StringHelpers.lastIndexOf(mediaPath, "/", 6);

                AudioMusicInfo audioMusicInfo = new AudioMusicInfo(
                        mediaPath,
                        mediaPath.substring(slashIndex + 1),
                        Utils.s2ms(mediaObject.getTrimStart()),
                        Utils.s2ms(mediaObject.getTrimEnd()),
                        Utils.s2ms(mediaObject.getIntrinsicDuration()));

                Intent intent = new Intent();
                // The receiving screen must read the extra with this exact key.
                intent.putExtra("musicinfo.....", audioMusicInfo);

                // -1 is Activity.RESULT_OK. The result must be set before finish() so the caller
                // receives the intent.
                musicPickActivity.setResult(-1, intent);
                musicPickActivity.finish();

                return Unit.INSTANCE;
            }
        }
    }
}
