package app.subtitle.edit;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import app.download.EditTextHelper;
import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.widgets.ScrollViewListener;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import media.MediaException;

public class SubtitleEditFragment extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {
    public CaptionDrawRect captionDrawRect;
    public OnSubGlobalLayoutListener layoutListener;
    public View contentView;
    public VirtualVideoView videoView;
    public VirtualVideo virtualVideo;
    public EditText editText;
    public UIAnimHandler uiAnimHandler;
    public boolean wasPlaying = false;
    public boolean captionsDirty = false;
    public boolean isReleased = false;
    public boolean autoScrollEnabled = true;
    public boolean isPlayRequested = false;
    public final ScrollViewListener scrollListener = new ScrollViewListener() {
        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean trigger) {
            int curPositon = currentPosition();
            if (isReleased) {
                // Seeking happens only when trigger is false, or when no thumb is pressed and the
                // player is idle.
                if (!trigger || (thumbNailLines.getPressedThumb() == 0 && !videoEditorHandler.isPlaying())) {
                    pausePlayback();
                    videoEditorHandler.seekTo(curPositon);
                    setPlayProgress(curPositon, false);
                }
            }
        }

        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean trigger) {
            int curPositon = currentPosition();
            thumbNailLines.setProgress(curPositon);
            // onScrollProgress clears isPlayRequested, so a finished drag turns auto-scroll back
            // on.
            if (!isPlayRequested) {
                autoScrollEnabled = true;
            }
            curPositon = Math.max(0, Math.min(videoEditorHandler.getDuration(), curPositon));
            if (isReleased) {
                if (!trigger || (thumbNailLines.getPressedThumb() == 0 && !videoEditorHandler.isPlaying())) {
                    videoEditorHandler.seekTo(curPositon);
                    updateCurrentPosition(curPositon);
                }
                setPlayProgress(curPositon, false);
                thumbNailLines.invalidate();
            }
            if (!isScrollListenerEnabled(SubtitleEditFragment.this)) {
                enableScrollListenerOnResume(SubtitleEditFragment.this);
            }
            if (captionsDirty) {
                // leave edit mode for captions that are not shown at the current position
                boolean changed = false;
                // Captions whose inclusive start..end range covers the position keep edit mode.
                // Changed captions quit with (true, true) and share one prepareEnhance after the
                // loop. Unchanged ones quit with (false, true) and each calls updateCaption.
                for (WordInfo it : itemList) {
                    if (it.getStart() <= curPositon && curPositon <= it.getEnd()) {
                        continue;
                    }

                    if (!it.isEditCaptionMode()) {
                        continue;
                    } else if (it.isCaptionChanged()) {
                        it.quitEditCaption(true, true);
                        changed = true;
                    } else {
                        it.quitEditCaption(false, true);
                        it.getCaptionObject().updateCaption(virtualVideo);
                    }
                }
                if (changed) {
                    videoView.prepareEnhance();
                }
            }
        }

        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean trigger) {
            int curPositon = currentPosition();
            thumbNailLines.setProgress(curPositon);
            if (isSmallFunctionMode(SubtitleEditFragment.this)) {
                thumbNailLines.startLoadPicture();
            }
            curPositon = Math.max(0, Math.min(videoEditorHandler.getDuration(), curPositon));
            if (isReleased) {
                if (!trigger || (thumbNailLines.isLoadProgress() && !videoEditorHandler.isPlaying())) {
                    videoEditorHandler.seekTo(curPositon);
                    setPlayProgress(curPositon, false);
                    updateCurrentPosition(curPositon);
                    // A drag-driven seek stops auto-scroll and drops any pending play request
                    // until the scroll ends.
                    autoScrollEnabled = false;
                    isPlayRequested = false;
                }
            }
        }

        public final int currentPosition() {
            // While the scroll listener is active, the scroll view's progress is the position
            // source. Otherwise it is the player's position.
            return isScrollListenerActive(SubtitleEditFragment.this) ?
                subtitleScrollView.getProgress() : videoEditorHandler.getCurrentPosition();
        }
    };
    public boolean editorOpened = false;
    public boolean isBinding = true;

    public final TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {}

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Text changes are ignored unless the editor is open, binding is on, a caption is
            // selected and the input panel is shown.
            if (!editorOpened || !isBinding || selectedFont == null)
                return;

            if (layoutListener == null || !layoutListener.isShowInput()) {
                return;
            }
            final String origin = s.toString();
            final String input = normalizeCaptionText(origin);
            // The two-argument call always gets both the raw and the normalized text. The style
            // then picks the single text: vertical gets normalized, the default id gets raw,
            // onlyone gets raw without newlines, and a missing style gets raw.
            selectedFont.setInputText(origin, input);

            StyleInfo style = SubUtils.getInstance().getStyleInfo(selectedFont.getStyleId());
            if (style != null) {
                if (style.vertical) {
                    selectedFont.setInputText(input);
                } else if (style.pid == SubUtils.DEFAULT_ID) {
                    selectedFont.setInputText(origin);
                } else {
                    if (style.onlyone) {
                        String oneline = origin.replace("\n", "");
                        selectedFont.setInputText(oneline, input);
                        selectedFont.setInputText(oneline);
                    } else {
                        selectedFont.setInputText(origin);
                    }
                }
            } else {
                selectedFont.setInputText(origin);
            }

            // On the first edit, the caption enters edit mode and is removed before the editor is
            // prepared again. A MediaException is only printed, and the removal still runs.
            if (!selectedFont.getCaptionObject().isEditing()) {
                try {
                    selectedFont.getCaptionObject().editCaptionMode();
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                selectedFont.getCaptionObject().removeCaption();
                videoEditorHandler.getEditor().prepareEnhance();
            }

            captionDrawRect.setAngle(selectedFont.getRotateAngle());
            captionDrawRect.setDrawRect(selectedFont.getCaptionObject().getListPoint());
        }
    };

    public final Runnable refreshInputTask = new Runnable() {
        @Override
        public void run() {
            // Removing before adding keeps the watcher attached at most once when this task runs
            // repeatedly. A duplicate would handle every change twice.
            editText.removeTextChangedListener(inputWatcher);
            editText.addTextChangedListener(inputWatcher);
            EditTextHelper.enableMove(editText);
            final String input = editText.getText().toString();
            // The caret moves to the end unless the field holds the hint text.
            if (!getString(R.string.sub_hint).equals(input)) {
                editText.setSelection(input.length());
            }
        }
    };

    public final View.OnClickListener clearClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If the watcher is attached, clearing goes through onTextChanged like typed input.
            editText.setText("");
        }
    };

    public boolean isDownloading = false;

}
