package app.editor.dialogs;

import kotlin.Lazy;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.core.Music;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.dralatro.maker.publik.ui.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;

import java.util.ArrayList;

import audio.EditorHost;
import app.audio.EditorReadyListener;
import app.audio.EnhanceProgressListener;
import app.audio.EnhanceStopListener;
import app.audio.EngineEditorListener;
import app.audio.MusicEditorController;
import app.audio.MusicStartListener;
import app.ui.binding.AudioCutDialogBinding;
import app.callback2.FourArgFunction;
import common.LazyFactory;
import media.MediaErrors;
import app.poster.editor.CancelListener;
import app.tasks.TaskRunnable;

public final class MusicTrimDialog extends BaseDialog {
    public final MusicEditorController player;
    public final Context context2;
    public final AudioFile audioFile;
    public final FourArgFunction timeLabel;

    public final Lazy binding;

    public int startPosition;
    public int endPosition = 10000;
    public int duration;
    public boolean isPlaying;

    public final PlayerListener playListener;
    public final PlayerListener pauseListener;
    public final PlayerListener seekListener;

    public MusicTrimDialog(Context context, MusicEditorController musicTrim,
                           AudioFile audioFile,
                           FourArgFunction fourArgFunction) {
        super(context);
        this.context2 = context;
        this.player = musicTrim;
        this.audioFile = audioFile;
        this.timeLabel = fourArgFunction;

        binding = LazyFactory.of(() -> AudioCutDialogBinding.inflate(LayoutInflater.from(context)));

        // Opening the dialog halts a running editor and drops its pending progress callbacks, so
        // earlier playback and progress updates stop.
        EditorHost editorHost = player.editorHost;
        EnhanceVideoEditor runningEditor = editorHost.editor;
        if (runningEditor != null && runningEditor.Cthis()) {
            EnhanceVideoEditor editor = editorHost.editor;
            if (editor != null) {
                editor.Tempest();
                editorHost.handler.removeCallbacks(editorHost.progressRunnable);
            }
        }
        // Start with no audio objects and no music; playRange fills them again for the chosen
        // range.
        editorHost.clearAudioObjects();
        if (player.music != null) {
            player.music = null;
        }

        RangeSeekBar.OnRangeSeekBarChangeListener rangeSeekBarChangeListener = new RangeSeekBar.OnRangeSeekBarChangeListener() {

            public int endValue;

            @Override
            public void onRangeSeekBarValuesChanged(RangeSeekBar bar, final int minValue,
                                                    final int maxValue) {
                startPosition = minValue;
                endValue = maxValue;
                endPosition = maxValue;
            }

            @Override
            public void onPlay(int startValue) {
                startPosition = startValue;
                isPlaying = true;
                // The end comes from endValue, the last maximum reported by the seek bar.
                playRange(startValue, endValue);
            }

            // Touching the bar resets the play icon and progress, and releases the editor if it is
            // running.
            @Override
            public void onActionDown(int max) {
                getBinding().stateIcon.setImageResource(R.drawable.edit_music_play);
                getBinding().rangeSeekBar.resetProgress();
                EnhanceVideoEditor editor = player.editorHost.editor;
                if (editor != null && editor.Cthis()) {
                    player.releaseEditor();
                }
            }
        };
        FrameLayout root = getBinding().root;
        setCustomView(root);
        setCancelable2(true);
        // With no path the dialog is dismissed at once, but the listener fields below are still
        // assigned.
        if (audioFile.path == null) {
            Toast.makeText(context, R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT).show();
            dismiss2();
        } else {
            getBinding().closeIcon.setOnClickListener(new DialogClickListener(this, 0));
            ButtonClickListener2 dismissListener = new ButtonClickListener2(this);
            getDialog().setOnDismissListener(dismissListener::onDismiss);
            CancelListener cancelListener = new CancelListener(this, 2);
            getDialog().setOnCancelListener(cancelListener::onCancel);
            getBinding().currentTimeText.setText("00:00");
            getBinding().stateIcon.setOnClickListener(new DialogClickListener(this, 1));
            getBinding().titleText.setText(audioFile.title);
            getBinding().titleText.setSelected(true);
            getBinding().selectButton.setOnClickListener(new DialogClickListener(this, 2));
            // The track length sets both the seek bar's duration and its initial handles, so the
            // full track starts out selected.
            duration = (int) audioFile.length;
            getBinding().rangeSeekBar.setOnRangeSeekBarChangeListener(rangeSeekBarChangeListener);
            getBinding().rangeSeekBar.setDuration(duration);
            getBinding().rangeSeekBar.setHandleValue(0, duration);
            getBinding().rangeSeekBar.resetProgress();
            getBinding().rangeSeekBar.setAutoScroll();
            getBinding().rangeSeekBar.canTouchRight();
            getBinding().rangeSeekBar.progressNormalCcolor = context.getColor(R.color.list_item_pressed2);
            getBinding().rangeSeekBar.progressBetweenColor = context.getColor(R.color.txt_white_gray);
            getBinding().rangeSeekBar.progressProgressColor = context.getColor(R.color.colorAccent);
            new Handler().postDelayed(new TaskRunnable(this, 23),
                    500L);
        }
        // Play, pause and seek each get their own listener instance.
        playListener = new PlayerListener(this);
        pauseListener = new PlayerListener(this);
        seekListener = new PlayerListener(this);
    }

    public final void playRange(int start, int end) {
        String path = audioFile.path;
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context2, R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT).show();
            dismiss2();
            return;
        }
        duration = (int) audioFile.length;
        startPosition = start;
        endPosition = end;
        EditorHost editorHost = player.editorHost;
        player.music = new Music(path);
        // Clear before addMusic so the audio lists hold only the newly selected track, not
        // leftovers from an earlier range.
        editorHost.clearAudioObjects();
        try {
            // addMusic can throw MediaErrors without declaring it
            if (false) {
                throw (MediaErrors) null;
            }
            // Failures from addMusic are swallowed. The trim below is still applied and the editor
            // is still rebuilt, with whatever the audio lists hold by then.
            EditorHost.addMusic(player.music, editorHost.audioObjects,
                    editorHost.otherAudioObjects, editorHost.musicOptions);
        } catch (MediaErrors e2) {
        }
        // Seek bar values are divided by 1000 for setTrim. The end is first capped at the track
        // duration. For example, start 2500, end 12000 and duration 10000 give a trim of 2.5 to
        // 10.0.
        float start2 = (float)start / 1000.0f;
        var end2 = (float) Math.min(end, duration) / 1000.0f;
        Music music = player.music;
        if (music != null) {
            music.setTrim(start2, end2);
        }

        // Hand the dialog's listeners to the controller before the editor is rebuilt, so the new
        // editor's callbacks reach this dialog.
        player.playListener = playListener;
        player.pauseListener = pauseListener;
        player.seekListener = seekListener;

        // Replace the previous editor with a fresh one holding the new audio
        EditorHost host = player.editorHost;
        // The old editor gets V() before it is replaced, so two editors never play at once.
        // Listeners are registered on the new editor before any audio is added.
        EnhanceVideoEditor oldEditor = host.editor;
        if (oldEditor != null) {
            oldEditor.V();
        }
        host.editor = new EnhanceVideoEditor();
        host.editor.This(new EditorReadyListener(host));
        host.editor.This(new EnhanceProgressListener(host));
        host.editor.This(new EnhanceStopListener(host));
        host.editor.This(new EngineEditorListener(host));
        host.editor.This(new MusicStartListener(host));
        // Audio objects are handed over in list order: audioObjects first, then otherAudioObjects.
        ArrayList audioObjects = host.audioObjects;
        int size = audioObjects.size();
        for (int i = 0; i < size; i++) {
            host.editor.This((AudioObject) audioObjects.get(i));
        }
        ArrayList otherAudioObjects = host.otherAudioObjects;
        int otherSize = otherAudioObjects.size();
        for (int i = 0; i < otherSize; i++) {
            host.editor.This((AudioObject) otherAudioObjects.get(i));
        }
        // These run only after every listener and audio object has been attached.
        host.editor.of(false);
        host.editor.acknowledge();
    }

    public final AudioCutDialogBinding getBinding() {
        return (AudioCutDialogBinding) binding.getValue();
    }
}
