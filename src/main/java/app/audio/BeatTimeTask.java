/*
 * Gathers beat times from a list of music entries in the background and delivers them to the
 * beat-point preview that owns the task. onBackground asks each entry's audio, where present, for
 * its times at the given interval, turns them into seconds and sorts the combined list. onEnd then
 * copies that list into the preview's own beatTimes and posts one message to the preview's handler
 * carrying the duration and the times as text.
 */
package app.audio;

import app.download.TaskExecutor;
import app.subtitle.edit.KadianPreviewFragment;
import com.core.Music;
import com.alvaza.internal.editor.modal.AudioObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BeatTimeTask extends TaskExecutor.BackgroundTask {
    public final CoreMarker owner;
    public final List musicList;
    public final float interval;
    public final ArrayList beatTimes = new ArrayList();

    public BeatTimeTask(List musicObjects, float detectionInterval, CoreMarker marker) {
        musicList = musicObjects;
        interval = detectionInterval;
        owner = marker;
    }

    @Override
    public final void onBackground() {
        Iterator iterator = musicList.iterator();

        while(iterator.hasNext()) {
            Music music = (Music)iterator.next();
            AudioObject audio = music.audioObject;
            if (audio != null) {
                int[] beatArray = audio.computeSpeedTimes(interval);
                if (beatArray != null) {
                    // Scale each beat position and shift it by the audio's offset, in seconds
                    for (int beatTime : beatArray) {
                        int beat = (int)(beatTime / audio.getSpeedFactor());
                        // For example, a raw time of 3000 with a speed factor of 1.5 gives 2000,
                        // and with II() returning 500 the stored value is 2.5.
                        float offsetTime = (beat + audio.II()) / 1000.0F;
                        beatTimes.add(offsetTime);
                    }
                }
            }
        }

        // Times from several music entries are appended one entry after another, so sorting merges
        // them into one ascending sequence.
        Collections.sort(beatTimes);
    }

    @Override
    public final void onEnd() {
        // The owner is the beat-point preview that started the task.
        KadianPreviewFragment loopPoint = (KadianPreviewFragment) owner;
        int totalDuration = loopPoint.duration;
        ArrayList pointTimes = loopPoint.beatTimes;
        // Earlier results are dropped first, so a run that finds no beats leaves the preview's
        // list empty.
        pointTimes.clear();
        if (beatTimes != null && beatTimes.size() > 0) {
            // Send the beat times joined by "--"
            StringBuilder timeInfo = new StringBuilder();
            Iterator iterator = beatTimes.iterator();

            while(iterator.hasNext()) {
                Float aTime = (Float)iterator.next();
                // Every value gets a trailing separator, so [1.0, 2.5] becomes "1.0--2.5--".
                timeInfo.append(aTime).append("--");
            }

            pointTimes.addAll(beatTimes);
            loopPoint.handler.obtainMessage(totalDuration, timeInfo.toString()).sendToTarget();
        } else {
            // The handler still gets a message with the duration when nothing was found.
            loopPoint.handler.obtainMessage(totalDuration, "").sendToTarget();
        }

    }
}
