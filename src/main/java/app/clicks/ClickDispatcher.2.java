package app.clicks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTasks;
import app.activity.ActionDialog;
import app.activity.ExportDialog;
import app.activity.LoadingDialog;
import app.ads.AdConfig2;
import app.ads.AdLauncher;
import app.ads.ScreenType;
import app.callback.ResultCallback;
import app.callback2.NoArgFunction;
import app.callbacks.DeferredAction;
import app.colorpicker.dialog.DismissClickListener;
import app.concat.StringConcat;
import app.config.RemoteConfigHolder;
import app.core2.ActionDispatcher;
import app.poster.editor.BannerHost;
import app.core2.CompleteListener;
import app.core2.UpdateManagerHolder;
import app.dialog.DialogHelper;
import app.dispatch3.DispatchTask;
import app.errors.ErrorHelper;
import app.home.category.ActivityCallback;
import app.home.category.HVideoFragment;
import app.launcher.ActivityLauncher;
import app.media3.MediaUtils;
import app.menu.PopupHelper;
import app.player2.PlaybackController;
import app.playcore.PlayLogger;
import app.playcore.PostTask;
import app.playcore.UpdateTaskState;
import app.ads4.AppPreferences;
import app.refs.DispatchCounter;
import app.render.RenderTarget;
import app.selection.MediaEntry;
import app.statussaver.StatusSaverFragment;
import app.statussaver.VideoStatusFragment;
import app.support.SupportInfo;
import app.tasks.Controls;
import app.tasks.TaskHolder;
import app.text.CharSequenceUtils;
import app.text.StringUtils2;
import app.textjoin.TextConcat;
import app.ui.binding.SearchActivityBinding;
import app.ui.binding.StatusVideoFullBinding;
import app.updates.PlayCoreException;
import app.window.EdgeToEdge;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.inmobi.media.Ao;
import com.inmobi.media.Bo;
import com.inmobi.media.Z3;
import com.inmobi.media.l4;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.activity.CustomSplashActivity;
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ui.screen.extra.FeedbackActivity;
import com.dralatro.ui.screen.home.BaseUpdateCheckActivity;
import com.dralatro.ui.screen.home.MainActivity;
import com.dralatro.ui.screen.photo.editor.SaveTemplateActivity;
import com.dralatro.ui.screen.quotes.QuoteCreateActivity;
import com.dralatro.ui.screen.quotes.QuotesHomeActivity;
import com.dralatro.ui.screen.search.SearchActivity;
import com.dralatro.ui.screen.video.project.VideoProjectActivity;
import com.dralatro.ui.screen.ws.StatusSaverHomeActivity;
import com.dralatro.ve.activity.MusicPickActivity;
import com.dralatro.media.picker.SelectMediaActivity;
import com.dralatro.ve.ip.model.AssetDataModel;

import java.util.List;
import java.util.Locale;

/**
 * Click listener that runs one of many handlers, chosen by {@link #action};
 * {@link #host} is the object that handler works on.
 */
public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final Object host;

    /**
     * The host must be of the type the action expects, otherwise the cast throws
     * ClassCastException. Any action number above 28 is handled as the media-selection confirm.
     */
    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AlertHelper alert = (AlertHelper) host;
                EditText input = alert.inputField;
                if (input != null) {
                    Editable et = input.getText();
                    // Focus is moved to the input only when the clicked view held it, so clearing
                    // does not steal focus from elsewhere.
                    if (v.hasFocus()) {
                        alert.inputField.requestFocus();
                    }
                    if (et != null) {
                        et.clear();
                    }
                    // The callback runs only when an input field exists.
                    alert.onCleared();
                }
                break;
            }
            case 1: {
                ((ClickAction) host).execute();
                break;
            }
            case 2: {
                PasswordToggleHolder t = (PasswordToggleHolder) host;
                TextView view = t.passwordField;
                if (view != null) {
                    // The cursor position is read before the transformation changes, so it can be
                    // put back afterwards. A negative value means there is no selection, and it is
                    // not restored.
                    int selectionStart = view.getSelectionEnd();
                    boolean isHideShowPass = t.passwordField != null &&
                            t.passwordField.getTransformationMethod()
                                    instanceof PasswordTransformationMethod;
                    // Each click flips the field between masked and plain text.
                    if (isHideShowPass) {
                        t.passwordField.setTransformationMethod(null);
                    } else {
                        t.passwordField.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selectionStart >= 0) {
                        t.passwordField.setSelection(selectionStart);
                    }
                    t.onToggled();
                }
                break;
            }
            case 3: {
                SaveTemplateActivity ctx = (SaveTemplateActivity) host;
                ctx.onBackPressed();
                break;
            }
            case 4: {
                CustomSplashActivity activity = (CustomSplashActivity) host;
                if (activity.splashTimer != null) {
                    activity.splashTimer.onFinish();
                }
                break;
            }
            case 5: {
                com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2 e =
                        (com.google.android.material.button.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2) host;
                e.wfanqkqiakpxkorcinhmijsmynosipbg();
                PopupHelper helper = e.ownwswrqbcovigvszjmexenedcvdjnsd.popup;
                // A menu that is already showing is left alone. Showing it needs an anchor,
                // otherwise this fails.
                if (!helper.isShowing()) {
                    if (helper.anchor != null) {
                        helper.show(0, 0, false, false);
                    } else {
                        ErrorHelper.fail("MenuPopupHelper cannot be used without an anchor");
                    }
                }
                break;
            }
            case 6: {
                BaseUpdateCheckActivity activity = (BaseUpdateCheckActivity) host;
                ActionDispatcher binding = (ActionDispatcher) activity.getUpdateManager();
                UpdateManagerHolder in = binding.updateManager;
                String packageName = binding.context.getPackageName();
                UpdateTaskState state = in.taskState;
                // With no task state, the update cannot complete. The returned task fails with a
                // PlayCoreException carrying -9 and is never posted.
                if (state == null) {
                    PlayLogger playLogger = UpdateManagerHolder.logger;
                    Object[] objArr = {-9};
                    // Level 6 is ERROR, so the failure is logged only when the "PlayCore" tag
                    // allows errors.
                    if (Log.isLoggable("PlayCore", 6)) {
                        PlayLogger.log(playLogger.tag, "onError(%d)", objArr);
                    }
                    Tasks.izjxnxcdfycewtznagbrnegndghjpvro(new PlayCoreException(-9));
                } else {
                    PlayLogger logger = UpdateManagerHolder.logger;
                    logger.logDebug("completeUpdate(%s)", packageName);
                    final TaskCompletionSource tCS = new TaskCompletionSource();
                    TaskCompletionSource taskCompletionSource = tCS;
                    CompleteListener block =
                            new CompleteListener(in, tCS,
                                    taskCompletionSource, packageName);
                    PostTask task = new PostTask(state,
                            block.completionSource, taskCompletionSource, block);
                    // Completion runs on the state's handler thread, not on the click thread.
                    state.handler().post(task);
                }
                break;
            }
            case 7: {
                HVideoFragment fragment = (HVideoFragment) host;
                FragmentActivity req = fragment.requireActivity();
                // Only MainActivity shows an ad first and continues through the callback. Any
                // other host opens the project screen directly.
                if (req instanceof MainActivity) {
                    BaseActivity baseActivity = (BaseActivity) req;
                    AdLauncher.showAds(baseActivity, ScreenType.HOME_PROJECT_BUTTON,
                            AdConfig2.interstitialExtraOpen,
                            new ActivityCallback(req, 0));
                } else {
                    FragmentActivity a = fragment.requireActivity();
                    EdgeToEdge.relaunchActivity(a, VideoProjectActivity.class, false);
                }
                break;
            }
            case 8: {
                SearchActivity activity = (SearchActivity) host;
                ((SearchActivityBinding) activity.getBinding()).toolbar.clearSearch();
                BannerHost.start(activity, activity.getSearchEditText());
                break;
            }
            case 9: {
                QuotesHomeActivity activity = (QuotesHomeActivity) host;
                AnalyticsTasks.trackEvent(
                        AnalyticsTasks.INSTANCE,
                        AnalyticsEvent.QUOTE_CREATE_CLICK,
                        null, null, null, null, null, null, null, null, 510);
                EdgeToEdge.relaunchActivity(activity, QuoteCreateActivity.class, false);
                break;
            }
            case 10: {
                StatusSaverFragment fragment = (StatusSaverFragment) host;
                int i = Build.VERSION.SDK_INT;
                // Below API 30 this click does nothing; the tree picker is only opened from API 30
                // on.
                if (i >= 30) {
                    FragmentActivity activity = fragment.requireActivity();
                    Object systemService = activity.getSystemService("storage");
                    StorageManager storageManager = (StorageManager) systemService;
                    Intent createOpenDocumentTreeIntent =
                            storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The status folder path has every "/" encoded as "%2F", so "/Android/media/…"
                    // becomes "%2FAndroid%2Fmedia%2F…"; it is appended after "%3A", an encoded
                    // ":", to form one document id.
                    String replace = StringUtils2.replace(
                            StringUtils2.concat("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/"),
                            "/", "%2F");
                    // The picker's own initial URI has "/root/" swapped for "/document/" so that
                    // the encoded folder path can be appended to it as a document URI.
                    String documentUri = StringUtils2.replace(
                            String.valueOf(createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI")),
                            "/root/", "/document/");
                    createOpenDocumentTreeIntent.putExtra("android.provider.extra.INITIAL_URI",
                            Uri.parse(documentUri + "%3A" + replace));
                    // 65 is read-URI permission (1) plus persistable-URI permission (64), so the
                    // granted folder can be kept after the picker closes.
                    createOpenDocumentTreeIntent.setFlags(65);
                    createOpenDocumentTreeIntent.putExtra("android.content.extra.SHOW_ADVANCED",
                            true);
                    // The picked folder comes back through the fragment's onActivityResult with
                    // request code 243.
                    fragment.startActivityForResult(createOpenDocumentTreeIntent, 243);
                }
                break;
            }
            case 11: {
                StatusSaverHomeActivity activity = (StatusSaverHomeActivity) host;
                // 8 is View.GONE. Both progress and placeholder are hidden before the preference
                // is stored.
                activity.getBinding2().progress.setVisibility(8);
                activity.getBinding2().placeholder.setVisibility(8);
                AppPreferences preferences = MediaUtils.getPreferences(activity);
                preferences.appStartCountStore.set(preferences,
                        AppPreferences.$$delegatedProperties[10], Boolean.TRUE);
                break;
            }
            case 12: {
                VideoStatusFragment fragment = (VideoStatusFragment) host;
                // A missing player takes the else branch. Pausing stops looping and shows the
                // overlay, and otherwise looping is restored and the overlay is hidden.
                if (fragment.slider != null && fragment.slider.isPlaying()) {
                    if (fragment.slider != null) {
                        fragment.slider.setLooping(false);
                    }
                    StatusVideoFullBinding holder = fragment.holder;
                    if (holder != null && holder.view != null) {
                        try {
                            holder.view.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    if (fragment.slider != null) {
                        fragment.slider.setLooping(true);
                    }
                    StatusVideoFullBinding holder = fragment.holder;
                    if (holder != null && holder.view != null) {
                        holder.view.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 13: {
                ((View.OnClickListener) host).onClick(v);
                break;
            }
            case 14: {
                Ao.a((Bo) host, v);
                break;
            }
            case 15: {
                Z3.a((Z3) host, v);
                break;
            }
            case 16: {
                l4.a((l4) host, v);
                break;
            }
            case 17: {
                MusicPickActivity activity = (MusicPickActivity) host;
                Intent intent = new Intent("android.intent.action.PICK",
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                Intent intent2 = Intent.createChooser(intent, "Music pick...");
                ActivityLauncher launcher = activity.getActivityLauncher();
                if (launcher != null) {
                    // The chooser is launched, but the callback keeps the plain pick intent.
                    // Without a launcher nothing opens.
                    launcher.launch(intent2, new ResultCallback(18, activity, intent));
                }
                break;
            }
            case 18: {
                ActionDialog holder = (ActionDialog) host;
                // The item's action runs before the dialog is dismissed.
                holder.item.invoke();
                holder.dismiss();
                break;
            }
            case 19: {
                View.OnClickListener listener = ((ExportDialog) host).clickListener;
                if (listener != null) {
                    listener.onClick(v);
                }
            }
            break;
            case 20: {
                ComponentActivity activity = (ComponentActivity) host;
                Object systemService = activity.getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData clip = ClipData.newPlainText("VidoApp", "#VidoApp #MadeByVido");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(clip);
                }
                // 0 is Toast.LENGTH_SHORT. The toast shows even when no clipboard service was
                // returned.
                Toast.makeText(activity, "Hashtag copied to clipboard", 0).show();
                break;
            }
            case 21: {
                NoArgFunction listener = (NoArgFunction) host;
                listener.invoke();
                break;
            }
            case 22: {
                TaskHolder task = (TaskHolder) host;
                String enterDescription = task.fullScreenEnterContentDescription;
                Drawable enterDrawable = task.fullScreenEnterDrawable;
                String exitDescription = task.fullScreenExitContentDescription;
                Drawable exitDrawable = task.fullScreenExitDrawable;
                // Without a full-screen listener the click changes nothing.
                if (task.fullScreenListener != null) {
                    boolean oldValue = task.isFullScreen;
                    // The flag flips before the buttons are updated. The first button reads the
                    // old value and the second the new one, so both end up with the same icon.
                    task.isFullScreen = !oldValue;
                    if (task.fullScreenButton != null) {
                        if (!oldValue) {
                            task.fullScreenButton.setImageDrawable(exitDrawable);
                            task.fullScreenButton.setContentDescription(exitDescription);
                        } else {
                            task.fullScreenButton.setImageDrawable(enterDrawable);
                            task.fullScreenButton.setContentDescription(enterDescription);
                        }
                    }
                    if (task.minimalFullScreenButton != null) {
                        if (task.isFullScreen) {
                            task.minimalFullScreenButton.setImageDrawable(exitDrawable);
                            task.minimalFullScreenButton.setContentDescription(exitDescription);
                        } else {
                            task.minimalFullScreenButton.setImageDrawable(enterDrawable);
                            task.minimalFullScreenButton.setContentDescription(enterDescription);
                        }
                    }
                    if (task.fullScreenListener != null) {
                        task.fullScreenListener.onFullScreenModeChanged(task.isFullScreen);
                    }
                }
                break;
            }
            case 23: {
                TaskHolder outer = ((TaskHolder.Child) host).outer;
                if (outer.controller != null) {
                    if (((PlaybackController) outer.controller).isSupported(29)) {
                        RenderTarget baseTrackSelection = outer.controller.getSurface();
                        outer.controller.setTextureView(baseTrackSelection.getVideoSize()
                                .clearOverrides(1).setRepeatMode(1).getItem());
                        // After the override is cleared, the settings row shows the "auto" label.
                        outer.settingsAdapter.items[1] = outer.getResources().getString(R.string.exo_track_selection_auto);
                        outer.dialog.dismiss();
                    }
                }
                break;
            }
            case 24: {
                TaskHolder.Row row = (TaskHolder.Row) host;
                TaskHolder holder = row.outer;
                // Row 0 opens the first settings list, row 1 the track list, and any other row
                // closes the dialog.
                switch (row.getAdapterPosition()) {
                    case 0:
                        holder.showSettingsWindow(
                                holder.resultLauncher,
                                holder.settingsButton);
                        break;
                    case 1:
                        holder.showSettingsWindow(
                                holder.trackAdapter,
                                holder.settingsButton);
                        break;
                    default:
                        holder.dialog.dismiss();
                }
                break;
            }
            case 25: {
                TaskHolder outer = ((TaskHolder.Check) host).outer;
                if (outer.controller != null) {
                    if (((PlaybackController) outer.controller).isSupported(29)) {
                        RenderTarget baseTrackSelection = outer.controller.getSurface();
                        outer.controller.setTextureView(baseTrackSelection.getVideoSize().clearOverrides(3).getPlaybackInfo().getItem());
                        outer.dialog.dismiss();
                    }
                }

                break;
            }
            case 26: {
                Controls controls = (Controls) host;
                controls.resetHideCallbacks();
                // Hide callbacks reset for every click, but only the two overflow ids start an
                // animation.
                if (v.getId() == R.id.exo_overflow_show) {
                    controls.show.start();
                } else {
                    if (v.getId() == R.id.exo_overflow_hide) {
                        controls.hide.start();
                    }
                }
                break;
            }
            case 27: {
                handleClick(v);
                break;
            }
            case 28: {
                FeedbackActivity activity = (FeedbackActivity) host;
                String deviceInfo = StringConcat.concatToString("Device Info:\nOS Version: ",
                        System.getProperty("os.version"), "(", Build.VERSION.INCREMENTAL, ")");
                int apiLevel = Build.VERSION.SDK_INT;
                String details = StringConcat.concatToBuilder(TextConcat.concat(new StringBuilder(deviceInfo)
                                .append("\nOS API Level: ").append(apiLevel).toString(), "\nDevice: ", Build.DEVICE),
                        "\nModel (and Product): ", Build.MODEL, " (", Build.PRODUCT).append(")").toString();
                String subject = "Vido App - "
                        .concat(activity.getBinding().suggestionOption.isChecked() ? "Suggestion" : "Report/Issue");
                Editable text = activity.getBinding().messageInput.getText();
                CharSequence message = text != null ? CharSequenceUtils.trim(text) : null;
                // Four blank lines separate the device details from the user's trimmed message.
                String body = new StringBuilder(details).append("\n\n\n\n").append((Object) message).toString();
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("message/rfc822");
                RemoteConfigHolder remoteConfig = activity.getApp().remoteConfig;
                SupportInfo supportInfo;
                String email;
                // Fall back to the built-in address when no support address is configured
                if (remoteConfig == null
                        || (supportInfo = remoteConfig.getSupportInfo()) == null
                        || (email = supportInfo.getEmail()) == null) {
                    email = "feedback@mail.example";
                }
                intent.putExtra("android.intent.extra.EMAIL", new String[]{email});
                // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                // Subject and body are attached only when non-empty.
                if (subject.length() > 0) {
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                }
                if (body.length() > 0) {
                    intent.putExtra("android.intent.extra.TEXT", body);
                }
                try {
                    PackageManager packageManager = activity.getPackageManager();
                    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
                    ResolveInfo match = null;
                    // Prefer a Gmail activity when one can handle the intent
                    for (ResolveInfo candidate : list) {
                        String packageName = candidate.activityInfo.packageName;
                        // A candidate counts if its package ends in ".gm" or its class name
                        // contains "gmail", compared case-insensitively.
                        if (!StringUtils2.endsWith(packageName, ".gm", false)) {
                            String name = candidate.activityInfo.name;
                            String lowerName = name.toLowerCase(Locale.ROOT);
                            if (!CharSequenceUtils.contains(lowerName, "gmail", false)) {
                                continue;
                            }
                        }
                        match = candidate;
                    }
                    // With no match the intent stays implicit, and the system picks the handler.
                    if (match != null) {
                        ActivityInfo activityInfo = match.activityInfo;
                        intent.setClassName(activityInfo.packageName, activityInfo.name);
                    }
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Intent chooser = Intent.createChooser(intent, "Send email...");
                    activity.startActivity(chooser);
                }
                // The feedback screen closes whichever way the email was started.
                activity.finish();
                break;
            }
            default: {
                SelectMediaActivity activity = (SelectMediaActivity) host;
                DispatchCounter in = new DispatchCounter();
                in.count = activity.getSelectedAdapter().getItemCount();
                // In album mode only entries that hold media count. For example, 5 slots with 3
                // filled give a count of 3, not 5.
                if (activity.albumOnly) {
                    in.count = 0;
                    for (MediaEntry entry : (List<MediaEntry>) activity.getSelectedAdapter().items) {
                        if (entry.media != null) {
                            in.count++;
                        }
                    }
                }

                // Checks run in order: nothing selected, then too few album pictures, then below
                // the lower limit. An empty string means the selection is accepted. For example,
                // albumOnly with picRepeat, picNum 4 and 3 pictures gives the "at least 4"
                // message.
                String msg = in.count == 0 ?
                        (activity.assetHint ? activity.getString(R.string.select_media_hint) :
                                "Please select image or video!") :
                        (activity.albumOnly && activity.picRepeat
                                && in.count < activity.picNum) ?
                                activity.getString(R.string.select_media_at_least_limit, activity.picNum) :
                                (activity.paramLimitMin != 0 && in.count < activity.paramLimitMin) ?
                                        activity.getString(R.string.select_media_at_least_limit, activity.paramLimitMin) :
                                        "";

                String buttonText;

                if (msg.length() > 0) {
                    buttonText = activity.getString(R.string.ok);
                    DialogHelper.showAlertDialog(activity, "Alert!!", msg, buttonText,
                            new DismissClickListener(3), null, null, 64);
                } else {
                    // The loading dialog is stored on the activity and shown before the work
                    // starts.
                    activity.dialog = new LoadingDialog(activity, null, 2, null);
                    activity.dialog.show();
                    // The task receives the same counter that was used for validation.
                    DispatchTask album = new DispatchTask(15, activity, in);
                    if (activity.albumOnly) {
                        AssetDataModel mediaData = activity.assetModel;
                        if (mediaData != null) {
                            // When an asset model exists, its items are processed first and the
                            // task runs afterwards through the deferred action. Otherwise the task
                            // runs at once.
                            activity.processItemsFrom(mediaData, 0, new DeferredAction(album, 13));
                        } else {
                            album.invoke();
                        }
                    } else {
                        album.invoke();
                    }
                }
                break;
            }
        }
    }

}
