/*
 * Shows a dialog where the user picks a start and end inside an audio file on a range seek bar,
 * and previews that span. The constructor stops any running editor playback, clears the host's
 * audio objects and music, then wires the bar, buttons and cancel and dismiss handlers, or shows
 * an error toast and dismisses when the file has no path. Each finished range change calls
 * playRange. playRange builds a trimmed Music, registers it with the host, hands three holders to
 * the controller and swaps the host's editor for a new one fed from the host's audio lists.
 */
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
import com.dralatro.maker.publik.ui.extrangseekbar.RangSeekBarBase;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;

import java.util.ArrayList;

import app.audio.EditorHost;
import app.audio.MusicEditorController;
import app.ui.binding.AudioCutDialogBinding;
import app.callback2.FourArgFunction;
import common.LazyFactory;
import app.poster.editor.CancelListener;
import app.tasks.TaskRunnable;

public final class MusicTrimDialog extends BaseDialog {
    public final MusicEditorController player;
    public final Context context2;
    public final AudioFile audioFile;
    public final FourArgFunction timeLabel;

    /**
     * Holds the layout binding; it is inflated only on the first getBinding call and the same
     * instance is returned afterwards.
     */
    public final Lazy binding;

    /**
     * startPosition and endPosition are in the units of audioFile.duration; playRange divides them
     * by 1000 before trimming, so they act as milliseconds.
     */
    public int startPosition;
    /**
     * Stays at 10000 only if the path is null; otherwise the constructor replaces it with the
     * file's duration.
     */
    public int endPosition = 10000;
    public int duration;
    /**
     * Set to true on every completed range change.
     */
    public boolean isPlaying;

    public final ExportBindingHolder playListener;
    public final ExportBindingHolder pauseListener;
    public final ExportBindingHolder seekListener;

    public MusicTrimDialog(Context context, MusicEditorController musicTrim,
                           AudioFile audioFile,
                           FourArgFunction fourArgFunction) {
        super(context);
        this.context2 = context;
        this.player = musicTrim;
        this.audioFile = audioFile;
        this.timeLabel = fourArgFunction;

        binding = LazyFactory.of(() -> AudioCutDialogBinding.inflate(LayoutInflater.from(context)));

        EditorHost editorHost = player.editorHost;
        EnhanceVideoEditor runningEditor = editorHost.editor;
        // Playback is halted only when an editor exists and reports playing; removing the host
        // runnable cancels its pending posted work as well.
        if (runningEditor != null && runningEditor.isPlaying()) {
            EnhanceVideoEditor editor = editorHost.editor;
            if (editor != null) {
                editor.stop();
                editorHost.handler.removeCallbacks(editorHost.runnable);
            }
        }
        // Starting from an empty audio list and no music keeps earlier audio out of this dialog's
        // previews.
        editorHost.clearAudioObjects();
        if (player.music != null) {
            player.music = null;
        }

        RangSeekBarBase.OnRangeSeekBarChangeListener rangeSeekBarChangeListener = new RangSeekBarBase.OnRangeSeekBarChangeListener() {

            // A new range plays from its start to its end.
            @Override
            public void rangeSeekBarValuesChanged(long minValue, long maxValue, long position) {
                // The long values are narrowed to int, so values beyond the int range would wrap.
                startPosition = (int) minValue;
                endPosition = (int) maxValue;
                isPlaying = true;
                playRange(startPosition, endPosition);
            }

            @Override
            public void rangeSeekBarValuesChanging(long value) {
            }

            @Override
            public boolean beginTouch(int handle) {
                // Grabbing a handle resets the icon and bar progress and releases a playing
                // editor, so the old preview stops while the range is dragged; returning true
                // accepts the touch.
                getBinding().ivSelectMusicState.setImageResource(R.drawable.edit_music_play);
                getBinding().mrangseekbar.resetProgress();
                EnhanceVideoEditor editor = player.editorHost.editor;
                if (editor != null && editor.isPlaying()) {
                    player.releaseEditor();
                }
                return true;
            }
        };
        // This is the first getBinding call, so the layout is inflated here.
        FrameLayout root = getBinding().rootView;
        setCustomView(root);
        setCancelable(true);
        // With no path, the dialog is dismissed right away, but the three holders below are still
        // created because they sit outside this branch.
        if (audioFile.path == null) {
            Toast.makeText(context, R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            getBinding().ivClose.setOnClickListener(new MusicControlListener(this, 0));
            // Leaving the dialog by any way stops the preview.
            getDialog().setOnDismissListener(dialog -> player.releaseEditor());
            CancelListener cancelListener = new CancelListener(this, 2);
            getDialog().setOnCancelListener(cancelListener::onCancel);
            getBinding().txtCurrentTime.setText("00:00");
            getBinding().ivSelectMusicState.setOnClickListener(new MusicControlListener(this, 1));
            getBinding().tvTitle.setText(audioFile.name);
            getBinding().tvTitle.setSelected(true);
            getBinding().btnSelect.setOnClickListener(new MusicControlListener(this, 2));
            // The default range covers the whole file, with handles at 0 and duration; a duration
            // above the int range would wrap in this cast.
            duration = (int) audioFile.duration;
            endPosition = duration;
            getBinding().mrangseekbar.setOnRangeSeekBarChangeListener(rangeSeekBarChangeListener);
            getBinding().mrangseekbar.setDuration(duration);
            getBinding().mrangseekbar.setHandleValue(0, duration);
            getBinding().mrangseekbar.resetProgress();
            getBinding().mrangseekbar.setAutoScroll();
            getBinding().mrangseekbar.canTouchRight();
            getBinding().mrangseekbar.progressNormalCcolor = context.getColor(R.color.list_item_pressed2);
            getBinding().mrangseekbar.progressBetweenColor = context.getColor(R.color.txt_white_gray);
            getBinding().mrangseekbar.progressProgressColor = context.getColor(R.color.colorAccent);
            // A Handler built without arguments uses the constructing thread's looper; the task
            // runs 500 ms after setup.
            new Handler().postDelayed(new TaskRunnable(this, 23),
                    500L);
        }
        // The controller's seek listener reaches this dialog through these holders: the end of
        // playback, the editor ready, and the play position.
        playListener = new ExportBindingHolder(this);
        pauseListener = new ExportBindingHolder(this);
        seekListener = new ExportBindingHolder(this);
    }

    public final void playRange(int start, int end) {
        String path = audioFile.path;
        // isEmpty rejects both a null and an empty path, unlike the null-only check in the
        // constructor.
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(context2, R.string.sorry_somethin_went_wrong_ptal,
                    Toast.LENGTH_SHORT).show();
            dismiss();
            return;
        }
        // Duration is reread so the clamp below uses the file's current value.
        duration = (int) audioFile.duration;
        startPosition = start;
        endPosition = end;
        EditorHost editorHost = player.editorHost;
        player.music = new Music(path);
        editorHost.clearAudioObjects();
        // Example: start 2500, end 12000, duration 10000 gives a trim of 2.5 to 10.0, because the
        // end is clamped to the duration first.
        float start2 = (float)start / 1000.0f;
        var end2 = (float) Math.min(end, duration) / 1000.0f;
        Music music = player.music;
        if (music != null) {
            music.setTrim(start2, end2);
        }
        // The trimmed music becomes the editor's only audio.
        EditorHost.addMusic(player.music, editorHost.audioObjects,
                editorHost.otherAudioObjects, editorHost.musicOptions);

        // The controller receives this dialog's holders before the new editor exists, so they are
        // in place before any of its callbacks can fire.
        player.startItem = playListener;
        player.durationItem = pauseListener;
        player.progressItem = seekListener;

        // Replace the previous editor with a fresh one holding the new audio
        EditorHost host = player.editorHost;
        // The old editor is released before it is replaced, so two editors never play at once.
        // Listeners are registered on the new editor before any audio is added: its ready
        // rebuilds the bar and starts playing, its end puts the range back.
        EnhanceVideoEditor oldEditor = host.editor;
        if (oldEditor != null) {
            oldEditor.release();
        }
        host.editor = new EnhanceVideoEditor();
        // Both editor callbacks go to the host's seekListener, not to this dialog's holders.
        host.editor.setReadyListener(editor -> host.seekListener.reset());
        host.editor.setCompletionListener(editor -> host.seekListener.release());
        // The lists are raw, so each element is cast to AudioObject; any other element type would
        // throw ClassCastException here. Host audioObjects are added before otherAudioObjects.
        ArrayList audioObjects = host.audioObjects;
        int size = audioObjects.size();
        for (int i = 0; i < size; i++) {
            host.editor.addAudioSource((AudioObject) audioObjects.get(i), false);
        }
        ArrayList otherAudioObjects = host.otherAudioObjects;
        int otherSize = otherAudioObjects.size();
        for (int i = 0; i < otherSize; i++) {
            host.editor.addAudioSource((AudioObject) otherAudioObjects.get(i), false);
        }
        // This runs only after every listener and audio object has been attached.
        host.editor.setAudioOutput();
    }

    /**
     * Goes through the Lazy, so any caller after construction gets the same inflated binding.
     */
    public final AudioCutDialogBinding getBinding() {
        return (AudioCutDialogBinding) binding.getValue();
    }
}
