/*
 * Wraps an ExoPlayer timeline so its sole period carries the given ad playback state, taking the
 * period duration from that state when the wrapped timeline leaves it unset.
 */
package app.colorpicker.playback;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ForwardingTimeline;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.util.Assertions;

/** Timeline with one window and one period; an unset period duration is taken from the given state. */
public  final class OnePeriodTimeline extends ForwardingTimeline {

    public final AdPlaybackState adPlaybackState;

    public OnePeriodTimeline(Timeline timeline, AdPlaybackState adPlaybackState) {
        super(timeline);
        // Both checks throw IllegalStateException for any timeline that is not exactly one window
        // with one period.
        Assertions.checkState(timeline.getWindowCount() == 1);
        Assertions.checkState(timeline.getPeriodCount() == 1);
        this.adPlaybackState = adPlaybackState;
    }

    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        timeline.getPeriod(periodIndex, period, setIds);
        long durationUs = period.durationUs;
        // This is ExoPlayer's unset-time marker; for example, an unset duration with
        // contentDurationUs 5000000 gives a 5 s period.
        if (durationUs == -9223372036854775807L) {
            durationUs = adPlaybackState.contentDurationUs;
        }
        period.set(period.id, period.uid, period.windowIndex, durationUs,
                period.positionInWindowUs, adPlaybackState,  period.isPlaceholder);
        return period;
    }
}
