/*
 * Turns a confirmed music choice into the picker's activity result. apply receives the URL, start,
 * end and volume, pairs them with the stored audio file's name in an AudioMusicInfo, attaches that
 * to a new intent and ends the activity with it.
 */
package app.editor;

import kotlin.Unit;
import android.app.Activity;
import android.content.Intent;

import app.callback2.FourArgFunction;

import com.dralatro.maker.publik.model.AudioMusicInfo;
import com.dralatro.particle.ly.lyrical.status.maker.lib.filepicker.filter.entity.AudioFile;
import com.dralatro.ve.activity.MusicPickActivity;

/**
 * Callback run when a music selection is confirmed in MusicPickActivity.
 * Builds an AudioMusicInfo, sets the result intent and finishes the activity.
 */
public final class MusicPickCallback implements FourArgFunction {
    public final AudioFile audioFile;
    public final MusicPickActivity activity;
    public final Intent resultIntent;

    public MusicPickCallback(AudioFile audioFile, MusicPickActivity activity, Intent resultIntent) {
        this.audioFile = audioFile;
        this.activity = activity;
        this.resultIntent = resultIntent;
    }

    @Override
    public final Object apply(Object url, Object start, Object end, Object volume) {
        // The arguments arrive untyped. A URL that is not a String, or a number that is not an
        // Integer, throws ClassCastException, and a null number throws on unboxing.
        String musicUrl = (String) url;
        int startValue = (Integer) start;
        int endValue = (Integer) end;
        int volumeValue = (Integer) volume;
        MusicPickActivity.Companion companion = MusicPickActivity.Companion;
        // Throws NullPointerException for a null URL before any result is built.
        musicUrl.getClass();

        AudioMusicInfo audioInfo = new AudioMusicInfo(musicUrl,
                audioFile.name, startValue, endValue, volumeValue);

        Intent intent = new Intent();
        intent.putExtra("musicinfo.....", audioInfo);
        Activity result = activity;
        // -1 is Activity.RESULT_OK; the result is set before finish so the caller receives this
        // intent.
        result.setResult(-1, intent);
        result.finish();

        return Unit.INSTANCE;
    }
}
