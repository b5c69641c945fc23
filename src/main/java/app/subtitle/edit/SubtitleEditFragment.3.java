package app.subtitle.edit;

import android.os.Handler;
import android.view.View;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;
import java.util.Collections;

public class SubtitleEditFragment
        extends
        BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel>
        implements IWindowFocusChangedCallback {
    public View contentView;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public View cancelButton;
    public View confirmButton;
    public UIAnimHandler uiAnimHandler;
    public ArrayList audioList;
    public String pendingText = null;
    public boolean wasPlaying = false;
    public boolean autoPlayEnabled = true;
    public boolean isPreviewing2 = false;
    // Handles dragging of a subtitle's time range on the thumbnail timeline.
    public final IThumbLineListener thumbListener =
            new IThumbLineListener() {

                // Set on the first updateThumb of a drag and cleared in onTouchUp, so the caption
                // is widened to the whole video only once per drag.
                public boolean timelineChanged;
                public int endRecordTime;
                public int wordId;
                public int startRecordTime;
                public boolean seekingByUser;
                public int lastProgress;

                @Override
                public void onCheckItem(boolean scroll, int index) {
                    if (videoEditorHandler != null) {
                        videoEditorHandler.pause();
                    }
                    int n = Utils.getIndex(list1, index);
                    if (n >= 0) {
                        // The last entry of list1 is never selected here, even when its id
                        // matches.
                        if (n < list1.size() - 1) {
                            WordInfo font = (WordInfo) list1.get(n);
                            // selectedFont holds a new WordInfo built from the entry, not the list
                            // entry itself.
                            WordInfo copy = new WordInfo(font);
                            SubtitleEditFragment.this.selectedFont = copy;
                            try {
                                copy.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
                            } catch (MediaErrors.MediaException e) {
                                e.printStackTrace();
                            }

                            SubtitleEditFragment.this.onWordSelected((WordInfo) selectedFont);

                            // The editor is only rebound when the caller asks for it; plain
                            // selection leaves it as it is.
                            if (scroll) {
                                bindSubtitleEditor(false);
                            }
                        }
                    }
                }

                @Override
                public void onDown() {
                    enableScrollListenerOnStart(SubtitleEditFragment.this);
                    pausePlayback();
                }

                @Override
                public void onTouchUp() {
                    int position;
                    WordInfo currentWord;
                    SubtitleEditFragment.this.timeLayout.setVisibility(View.VISIBLE);
                    if (seekingByUser) {
                        videoEditorHandler.seekTo(
                                subtitleScrollView.getProgress());
                        $(R.id.arrow_left).setVisibility(View.GONE);
                        $(R.id.arrow_right).setVisibility(View.GONE);
                    }
                    isPreviewing2 = false;
                    // The position is read before list1 is re-sorted, so it reflects where
                    // playback stood when the drag ended.
                    position = videoEditorHandler.getCurrentPosition();

                    int index = Utils.getIndex(list1, this.wordId);
                    if (index >= 0) {
                        currentWord = (WordInfo) list1.get(index);
                        if (currentWord != null) {
                            if (this.wordId == currentWord.getId()) {
                                videoEditorHandler.pause();
                                // Replaces the 0..duration range set during the drag with the
                                // dragged range, converted from ms by Utils.ms2s.
                                currentWord.getCaptionObject()
                                        .setTimelineRange(Utils.ms2s(startRecordTime),
                                                Utils.ms2s(endRecordTime));
                                uiAnimHandler.previewEditWord(currentWord);
                                currentWord.getCaptionObject().updateCaption(virtualVideo);
                                videoView.prepareEnhance();

                                SubtitleEditFragment.this.selectedFont = currentWord;
                                list1.set(index, currentWord);

                                updateCurrentPosition(position);
                                setItemSelected(position, false);

                            }
                        }
                    }
                    // Audio entries are matched by the id of selectedFont, which was just set to
                    // the dragged word when it was found, and get the same ms range.
                    if (audioList != null) {
                        for (int i = 0; i < audioList.size(); i++) {
                            AudioInfo audioInfo = (AudioInfo) audioList.get(i);
                            if (audioInfo.getId() == ((WordInfo) selectedFont).getId()) {
                                audioInfo.setStartRecordTime(startRecordTime);
                                audioInfo.setEndRecordTime(endRecordTime);
                                audioInfo.syncMusicLine();
                                rebuildAudioTracks();
                            }
                        }
                    }
                    // Start times may have changed, so list1 is re-sorted and the word's index
                    // looked up again.
                    Collections.sort(list1);

                    index = Utils.getIndex(list1, this.wordId);
                    if (index >= 0) {
                        currentWord = (WordInfo) list1.get(index);
                        // The dragged word stays selected only if the playhead lies within its new
                        // range, ends included; otherwise index -1 clears the selection.
                        if (currentWord.getStart() > position || position > currentWord.getEnd()) {
                            index = -1;
                        }
                    }
                    adapter.addSortAll(list1, index);

                    // Cleared so the next drag starts fresh and updateThumb widens the caption
                    // again.
                    this.wordId = 0;
                    this.timelineChanged = false;
                    if (index >= 0) {
                        onPlayProgressChanged(position, index);
                    } else {
                        resetState();
                    }
                }

                @Override
                public void updateThumb(int wordId, int startRecordTime, int endRecordTime) {
                    SubtitleEditFragment.this.timeLayout.setVisibility(View.GONE);
                    // Still the field, so this keeps the previous start time for the arrow
                    // direction check below.
                    lastProgress = this.startRecordTime;
                    seekingByUser = false;
                    wasPlaying = true;

                    // From here on, startRecordTime is the converted value, and it is the one
                    // stored and compared.
                    startRecordTime = videoEditorHandler.getEditor().convertTime(startRecordTime);

                    if (videoEditorHandler != null) {
                        int progress = subtitleScrollView.getProgress();
                        int pressedThumb = thumbNailLines.getPressedThumb();
                        // Thumbs 1 and 2 seek without setting seekingByUser; any other value sets
                        // it, and only thumb 0 also seeks here.
                        if (pressedThumb == 1 || pressedThumb == 2) {
                            isPreviewing2 = true;
                            videoEditorHandler.seekTo(progress);
                            updateTimeLabel(progress);
                        } else {
                            isPreviewing2 = true;
                            if (pressedThumb == 0) {
                                videoEditorHandler.seekTo(progress);
                                updateTimeLabel(progress);
                            }
                            seekingByUser = true;
                        }
                    }
                    this.wordId = wordId;
                    this.startRecordTime = startRecordTime;
                    this.endRecordTime = endRecordTime;
                    int index = Utils.getIndex(list1, wordId);
                    if (index >= 0) {
                        WordInfo font = (WordInfo) list1.get(index);
                        if (font != null) {
                            if (this.wordId == font.getId()) {
                                // During a drag the caption is opened to the full video length so
                                // it stays visible wherever the preview seeks.
                                if (!timelineChanged) {
                                    SubtitleEditFragment.this.selectedFont = font;
                                    int duration = videoEditorHandler.getDuration();
                                    font.getCaptionObject().setTimelineRange(Utils.ms2s(0), Utils.ms2s(duration));
                                    font.getCaptionObject().updateCaption(virtualVideo);
                                    videoView.prepareEnhance();
                                    list1.set(index, font);
                                    timelineChanged = true;
                                }
                            }
                        }
                    }
                    if (seekingByUser) {
                        // The arrow shows which way the start moved since the last update; an
                        // unchanged start leaves both arrows as they were.
                        if (startRecordTime > lastProgress) {
                            $(R.id.arrow_left).setVisibility(View.GONE);
                            $(R.id.arrow_right).setVisibility(View.VISIBLE);
                        } else if (startRecordTime < lastProgress) {
                            $(R.id.arrow_left).setVisibility(View.VISIBLE);
                            $(R.id.arrow_right).setVisibility(View.GONE);
                        }
                    }
                }
            };
    public final boolean isReadOnly;
    public int currentStyle;
    public boolean isNewItem;
    public final Handler handler;
    public final ClickListener clickListener;
    public final SaveClickListener saveListener;
    public final CaptionTouchListener touchListener;
    public final PreviewPositionListener editorProgressListener;
    public final CaptionClickListener captionClickListener;
    public int pendingSeekTarget;
    public int animIndex;
    public boolean hasEdits;
    public boolean isUpdatingUi;
    public boolean isPreviewPaused;
    public final DelayedHideTask gestureListener;
    public boolean canvasEditPending;
    public WordInfo currentWord;
    public boolean handledDeepLink;
    public String originalText;
}
