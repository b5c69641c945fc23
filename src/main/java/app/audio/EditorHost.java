package app.audio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.core.Music;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;

import java.util.ArrayList;

import app.media4.MusicConverter;

/**
 * The player of the music trim dialog: an editor that plays the dialog's audio objects, and the
 * progress it reports to the seek listener while it plays.
 */
public class EditorHost {
    /** Progress is polled this often while the editor plays. */
    private static final int PROGRESS_INTERVAL_MS = 100;

    public final Context context;
    public EnhanceVideoEditor editor;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MusicSeekListener seekListener;
    /** The audio objects that play in the editor, in the order they are added. */
    public final ArrayList audioObjects = new ArrayList();
    public final ArrayList otherAudioObjects = new ArrayList();
    /** The music entries whose audio objects are in the lists above. */
    public final ArrayList musicOptions = new ArrayList();

    /**
     * Reports the editor's position in seconds and posts itself again while the editor plays.
     */
    public final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            EnhanceVideoEditor editor = EditorHost.this.editor;
            if (editor == null) {
                return;
            }
            if (seekListener != null) {
                seekListener.setProgress2(editor.getCurrentPosition() / 1000f);
            }
            if (editor.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public EditorHost(Context context) {
        this.context = context;
    }

    /**
     * Releases and drops every audio object and music entry.
     */
    public void clearAudioObjects() {
        for (Object audio : audioObjects) {
            ((AudioObject) audio).release();
        }
        for (Object audio : otherAudioObjects) {
            ((AudioObject) audio).release();
        }
        audioObjects.clear();
        otherAudioObjects.clear();
        for (Object music : musicOptions) {
            ((Music) music).audioObject = null;
        }
        musicOptions.clear();
    }

    /**
     * Makes the audio object of a music and adds it to the music audio: a previous audio object of
     * the same music is released and dropped first, and the music is kept in musicOptions.
     */
    public static void addMusic(Music music, ArrayList audioObjects, ArrayList musicAudioObjects,
                                ArrayList musicOptions) {
        if (music == null) {
            return;
        }
        AudioObject previous = music.audioObject;
        if (previous != null) {
            audioObjects.remove(previous);
            musicAudioObjects.remove(previous);
            previous.release();
            music.audioObject = null;
        }
        AudioObject audio = MusicConverter.createAudioObject(music);
        if (audio != null) {
            music.audioObject = audio;
            musicAudioObjects.add(audio);
        }
        if (!musicOptions.contains(music)) {
            musicOptions.add(music);
        }
    }
}
