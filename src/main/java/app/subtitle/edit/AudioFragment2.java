/*
 * Keeps a working list of the edit's music tracks and mirrors it on the range bar. onCreateView
 * fills the list from TempVideoParams, onViewCreated draws one rect per track and hooks the
 * timeline and player listeners, and onDestroyView unhooks them. Scrolling by hand seeks the
 * player, while the player's position reports move the strip unless a seek or handle drag is under
 * way. Each change of playhead, pick or delete ends in selectAt, which sets currentId and enables
 * the buttons. Only onSure writes the list back; leaving by back keeps TempVideoParams' tracks as
 * they were.
 */
package app.subtitle.edit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.AudioMusicInfo;
import com.dralatro.maker.publik.model.SoundInfo;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.ScrollViewListener;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import com.dralatro.ve.activity.MusicPickActivity;

import java.util.ArrayList;

/**
 * The music panel of the video editor: the edit's music tracks as ranges on a timeline. A music
 * picked in MusicPickActivity (request 1002, handed on by the activity) is laid at the playhead;
 * the selected one can be trimmed by its handles, given a volume or deleted. Sure stores the
 * tracks in TempVideoParams' music list and reloads the edit's audio.
 */
public class AudioFragment2 extends BaseFragment {
    /**
     * Request code of the music pick; onActivityResult ignores results with any other code.
     */
    public static final int REQUEST_MUSIC = 1002;

    /** Set by the activity: several music tracks may lie on the timeline. */
    public boolean multiMusic;

    public IVideoEditorHandler player;
    public TimelineHorizontalScrollView timeline;
    public OSDThumbNailLines rangeBar;
    /** The item menu, hidden while a range handle is dragged. */
    public View menuLayout;
    /** Volume of the selected music. */
    public VEBMenuView startButton;
    /** Deletes the selected music. */
    public VEBMenuView endButton;
    public TextView progressText;
    public ImageView playStateButton;
    public VolumeFragment2 volumeFragment;

    /**
     * Working list of the tracks, refilled from TempVideoParams each time the view is made; the
     * range bar's rects are keyed by their ids.
     */
    public final ArrayList<SoundInfo> soundInfos = new ArrayList<>();
    /** The selected music as it was when it was picked. */
    public SoundInfo currentSound;
    /**
     * Id of the selected track, or -1 for none; selectAt and deleteCurrent set it, and showVolume
     * and deleteCurrent act on it.
     */
    public int currentId = -1;
    /**
     * Read from the player once in onCreateView; picked music is cut so it ends by this time.
     */
    public int duration;
    public int startPosition;
    public int playState;
    public boolean manualSelect;
    /**
     * While seeking or dragging is set, positionListener drops the player's reports, so the
     * playhead doesn't jump under the user; togglePlay clears dragging.
     */
    public boolean seeking;
    public boolean dragging;
    public boolean touchDown;

    /**
     * Only scrolls made by the user act, so the strip can be moved from code without seeking the
     * player.
     */
    public final ScrollViewListener scrollListener = new ScrollViewListener() {
        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                int progress = timeline.getProgress();
                player.seekTo(progress);
                updateTime(progress);
                // The selection follows the playhead during the drag, and is set again when the
                // scroll ends.
                selectAt(progress);
            }
        }

        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                selectAt(timeline.getProgress());
            }
        }

        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                // Playback stops as a hand drag starts, so the player holds still while the strip
                // is dragged.
                pausePlayback();
            }
        }
    };

    public final IVideoEditorHandler.EditorPreivewPositionListener positionListener =
            new IVideoEditorHandler.EditorPreivewPositionListener() {
                @Override
                public void onEditorGetPosition(int position, int total) {
                    if (!seeking && !dragging) {
                        updatePlayPosition(position);
                        updateTime(position);
                    }
                }
            };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement IVideoEditorHandler, or this cast throws
        // ClassCastException.
        player = (IVideoEditorHandler) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_audio_track, container, false);
        timeline = $(R.id.priview_subtitle_line);
        rangeBar = $(R.id.subline_view);
        menuLayout = $(R.id.special_menu_layout);
        startButton = $(R.id.btn_edit_item);
        endButton = $(R.id.btn_del_item);
        progressText = $(R.id.tvAddProgress);
        playStateButton = $(R.id.ivPlayerState);
        ((TextView) $(R.id.tvTitle)).setText(R.string.music_many);
        // The shared layout's other tools (list, AI recognition, text to music, copy) are hidden
        // on the music panel.
        $(R.id.recyclerView).setVisibility(View.GONE);
        $(R.id.btn_ai_distinguish).setVisibility(View.GONE);
        $(R.id.btn_text_to_music_item).setVisibility(View.GONE);
        $(R.id.btn_copy_item).setVisibility(View.GONE);
        VEBMenuView addButton = $(R.id.btn_add_item);
        addButton.setText(R.string.add_music);
        startButton.setText(R.string.volume);
        endButton.setText(R.string.delete);

        rangeBar.setCantouch(true);
        rangeBar.setMoveItem(true);
        rangeBar.setEnableRepeat(true);
        // The scene list is set only when the activity implements VideoHandleListener.
        if (getActivity() instanceof VideoHandleListener) {
            rangeBar.setSceneList(((VideoHandleListener) getActivity()).getSceneList());
        }
        rangeBar.setScrollView(timeline);

        // Duration and start position are read once per view; later changes in the player don't
        // reach these fields.
        duration = player.getDuration();
        ((TextView) $(R.id.tv_total_duration)).setText(DateTimeUtils.stringForMillisecondTime(duration, true, true));
        startPosition = player.getCurrentPosition();

        // Cleared first because the fragment keeps this list when its view is recreated, and would
        // otherwise hold each track twice.
        soundInfos.clear();
        for (SoundInfo info : TempVideoParams.getInstance().getMusicInfoList()) {
            soundInfos.add(new SoundInfo(info));
        }

        addButton.setOnClickListener(v -> pickMusic());
        startButton.setOnClickListener(v -> showVolume());
        endButton.setOnClickListener(v -> deleteCurrent());
        playStateButton.setOnClickListener(v -> togglePlay());
        $(R.id.btn_fast_start).setOnClickListener(new PlayPauseClickListener(this));
        $(R.id.btn_fast_end).setOnClickListener(new PlayClickListener(this));
        $(R.id.btnLeft).setOnClickListener(v -> onBackPressed());
        $(R.id.btnRight).setOnClickListener(v -> onSure());
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fixThumbNail(getResources().getDisplayMetrics().widthPixels / 2, rangeBar, duration, timeline);
        // One rect per track, keyed by the track's id, which removeById, showCurrent and editSub
        // use later.
        for (SoundInfo info : soundInfos) {
            rangeBar.addRect(info.getStart(), info.getEnd(), info.getName(), info.getId());
        }
        rangeBar.setSubtitleThumbNailListener(new TrimThumbListener(this));
        timeline.addScrollListener(scrollListener);
        timeline.setViewTouchListener(new SeekTouchListener(this));
        // Registered here and unregistered in onDestroyView, so a destroyed view gets no position
        // reports.
        player.registerEditorPostionListener(positionListener);
        // Posted, so it runs on the UI thread after onViewCreated has returned rather than during
        // it.
        timeline.post(new ScrollToCurrentRunnable(this));
        updateTime(startPosition);
        selectAt(startPosition);
    }

    @Override
    public void onDestroyView() {
        timeline.removeScrollListener(scrollListener);
        timeline.setViewTouchListener(null);
        player.unregisterEditorProgressListener(positionListener);
        super.onDestroyView();
    }

    @Override
    public int onBackPressed() {
        // Discards the changes: soundInfos isn't written to TempVideoParams, which keeps the
        // tracks it had.
        pausePlayback();
        player.onBack();
        return -1;
    }

    /** Keeps the tracks as the edit's music and reloads its audio. */
    public void onSure() {
        pausePlayback();
        // A new list is handed over, so later adds or removes in soundInfos don't touch it; the
        // SoundInfo objects themselves are shared.
        TempVideoParams.getInstance().setMusicInfoList(new ArrayList<>(soundInfos));
        player.reload(true);
        player.onSure();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_MUSIC || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        AudioMusicInfo music = data.getParcelableExtra("musicinfo.....");
        if (music == null || music.getPath() == null) {
            return;
        }
        // The picked range is laid from the playhead, cut at the end of the edit.
        int start = Math.min(timeline.getProgress(), Math.max(0, duration - 1));
        // Example: duration 10000, playhead 9000, music 2000 to 5000 give start 9000, length 3000
        // and end 10000, so only the music's 2000 to 3000 is used. A range of zero or less still
        // gets length 1.
        int length = Math.max(1, music.getEnd() - music.getStart());
        int end = Math.min(duration, start + length);
        // After the place on the timeline come the music's start, its start plus the placed
        // length, and its end as picked.
        SoundInfo info = new SoundInfo(Utils.getWordId(), music.getName(), music.getPath(), start, end,
                music.getStart(), music.getStart() + (end - start), music.getEnd());
        // Single-music mode: every earlier track leaves the list and the bar before the new one is
        // added.
        if (!multiMusic) {
            for (SoundInfo old : soundInfos) {
                rangeBar.removeById(old.getId());
            }
            soundInfos.clear();
        }
        soundInfos.add(info);
        rangeBar.addRect(info.getStart(), info.getEnd(), info.getName(), info.getId());
        // selectAt keeps the last track that covers the time, and the new one is last, so it is
        // selected even over an overlapping track.
        selectAt(start);
    }

    public void pickMusic() {
        pausePlayback();
        startActivityForResult(new Intent(getActivity(), MusicPickActivity.class), REQUEST_MUSIC);
    }

    /** Opens the volume panel of the selected music over the timeline. */
    public void showVolume() {
        SoundInfo info = findSound(currentId);
        if (info == null) {
            return;
        }
        pausePlayback();
        volumeFragment = new VolumeFragment2();
        // The panel gets the entry held in soundInfos, not the currentSound snapshot.
        volumeFragment.soundInfo = info;
        volumeFragment.backListener = new AudioPanelListener(this);
        $(R.id.audioLayout).setVisibility(View.GONE);
        $(R.id.audioVolumeParent).setVisibility(View.VISIBLE);
        // commitAllowingStateLoss doesn't throw if the state is already saved; the change may then
        // be lost on restore.
        getChildFragmentManager().beginTransaction().replace(R.id.audioVolumeParent, volumeFragment).commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        // Does nothing for null, or once this fragment is no longer added.
        if (fragment != null && isAdded()) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public void deleteCurrent() {
        SoundInfo info = findSound(currentId);
        if (info == null) {
            return;
        }
        pausePlayback();
        soundInfos.remove(info);
        rangeBar.removeById(info.getId());
        // The selection is cleared here because selectAt leaves currentSound as it is when no
        // track is found; selectAt then picks any track still under the playhead.
        currentId = -1;
        currentSound = null;
        selectAt(timeline.getProgress());
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            dragging = false; // a handle let go (TrimThumbListener): the playhead follows the playback again
            player.start();
            playStateButton.setImageResource(R.drawable.edit_music_pause);
        }
    }

    public void pausePlayback() {
        player.pause();
        playStateButton.setImageResource(R.drawable.edit_music_play);
    }

    public void stopPlayback() {
        pausePlayback();
    }

    /** Pauses the player before the strip is dragged by hand. */
    public void prepareSeek() {
        pausePlayback();
    }

    /** Selects the music under the time, or none. */
    public void selectAt(int time) {
        SoundInfo found = null;
        for (SoundInfo info : soundInfos) {
            if (time >= info.getStart() && time <= info.getEnd()) {
                found = info;
            }
        }
        if (found == null) {
            currentId = -1;
            rangeBar.setShowCurrentFalse();
        } else if (found.getId() != currentId) {
            currentId = found.getId();
            currentSound = new SoundInfo(found);
            rangeBar.showCurrent(currentId);
            rangeBar.editSub(currentId);
        }
        startButton.setEnabled(found != null);
        endButton.setEnabled(found != null);
    }

    public SoundInfo findSound(int id) {
        for (SoundInfo info : soundInfos) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /**
     * The time is narrowed to int before the timeline turns it into a scroll position.
     */
    public int timeToPosition(long time) {
        return timeline.getScrollX((int) time);
    }

    public int toScrollPosition(int time) {
        return timeToPosition(time);
    }

    /** The playhead moved to time: its label, the thumbnails' progress and the selection. */
    public void updateTimeline(int time) {
        // Negative times are clamped, so -200 seeks to 0.
        int progress = Math.max(0, time);
        player.seekTo(progress);
        updatePlayPosition(progress);
        updateTime(progress);
        selectAt(progress);
    }

    public void setProgressValue(int time) {
        updateTimeline(time);
    }

    public void updatePlayPosition(int time) {
        rangeBar.setProgress(time);
        // While a finger holds the strip and nothing plays, only the bar's progress moves and the
        // strip stays where the finger put it.
        if (!timeline.isMove() || player.isPlaying()) { // playing: no finger holds the strip (a touch pauses)
            timeline.appScrollTo(timeToPosition(time), false);
        }
    }

    public void updateTime(int time) {
        progressText.setText(DateTimeUtils.stringForMillisecondTime(Math.max(0, time), true, true));
    }

    /**
     * Changes only the label; the selection isn't updated.
     */
    public void updateStartTime(int time) {
        updateTime(time);
    }

    /**
     * Changes only the selection; the label isn't updated.
     */
    public void updateEndTime(int time) {
        selectAt(time);
    }
}
