package app.subtitle.edit;

import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import com.core.VirtualVideoView;
import com.dralatro.maker.publik.adapter.DataPageAdapter;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.AudioInfo;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import app.download.EditTextHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class CaptionEditor extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel> implements IWindowFocusChangedCallback {

    public EditText editText;
    public CaptionDrawRect captionDrawRect;
    public GridView fontGrid;
    public SortAdapter sortAdapter;
    public DataPageAdapter dataPageAdapter;
    public CaptionPositionHandler captionPositionHandler;
    public View contentView;
    public int currentPage;
    public static float[] captionCenterPoint = null;
    public ArrayList audioList;
    public boolean wasPlaying = false;
    public String currentSortId = null;
    public VirtualVideoView videoView;
    public View animLayout;
    public boolean canvasEditPending;
    public String originalText;
    public ArrayList pendingWords = null;
    public boolean autoPlayEnabled = true;
    public int currentIndex2 = 0;
    public int dialogRequestId = -1;
    public WordInfo editBackup = null;
    public int selectedIndex = -1;
    public int currentIndex = -1;
    public boolean hasPendingEdit = false;
    public boolean captionChanged = false;
    public boolean aiChecked = false;
    public boolean editorOpened = false;
    public boolean isBinding = true;
    public boolean isDownloading = false;
    public View editPanelView;
    public View locationView;

    public AnalyticsConfig.MultiComponent captionTrackHolder;

    /**
     * Applies the style at position on the current page to word, or to selectedFont when word is
     * null. A style that is not downloaded yet only starts a download.
     */
    public final void applyStyleItem(int position, WordInfo word) {
        WordInfo nextFont;
        if (dataPageAdapter != null) {
            StyleInfo styleInfo = dataPageAdapter.getObject(currentPage, position);
            if (styleInfo == null) {
                Objects.toString(word);
                return;
            }
            if (word == null) {
                checkIsDraw();
                nextFont = (WordInfo) selectedFont;
            } else {
                nextFont = word;
            }
            if (nextFont == null) {
                return;
            }
            ((WordInfo) selectedFont).setSortId(currentSortId);
            nextFont.setIcon(styleInfo.icon);
            styleInfo.setHint(getString(R.string.sub_hint));
            if (styleInfo.isdownloaded) {
                nextFont.setStyleId(styleInfo.pid);
                ((WordInfo) selectedFont).setRotateAngle(nextFont.getRotateAngle());
                applyStyleToCaption(styleInfo, (WordInfo) selectedFont);
                // isBinding stays false while the edit box and caption text are rewritten below,
                // and is set back to true before the rect is redrawn.
                isBinding = false;
                if (styleInfo.type == 0) {
                    if (styleInfo.vertical) {
                        editText.setSingleLine(true);
                        String inputTextHor = nextFont.getInputTextHor();
                        // For a vertical style, the edit box shows the horizontal input, while the
                        // caption gets the vertical text.
                        if (!TextUtils.isEmpty(inputTextHor)) {
                            setEditText(inputTextHor);
                            ((WordInfo) selectedFont).setText(nextFont.getInputTextVer());
                        } else {
                            // With an empty or generic hint, the edit box is left empty, but the
                            // caption itself still receives the hint text.
                            if (styleInfo.code.contains("text_vertical") || TextUtils.isEmpty(styleInfo.getHint()) || styleInfo.getHint().equals(getString(R.string.sub_hint))) {
                                setEditText("");
                            } else {
                                setEditText(styleInfo.getHint());
                            }
                            ((WordInfo) selectedFont).setText(normalizeCaptionText(styleInfo.getHint()));
                        }
                    } else {
                        // The default style and ordinary styles allow several lines. Only a style
                        // marked onlyone forces a single line.
                        if (styleInfo.pid == SubUtils.DEFAULT_ID) {
                            editText.setSingleLine(false);
                        } else if (styleInfo.onlyone) {
                            editText.setSingleLine(true);
                        } else {
                            editText.setSingleLine(false);
                        }
                        String editTextInput = stripNewlinesForStyle(styleInfo, nextFont.getInputTextHor());
                        if (!TextUtils.isEmpty(editTextInput)) {
                            ((WordInfo) selectedFont).setText(editTextInput);
                            setEditText(editTextInput);
                        } else {
                            if (styleInfo.code.contains("text_sample") || TextUtils.isEmpty(styleInfo.getHint()) || styleInfo.getHint().equals(getString(R.string.sub_hint))) {
                                setEditText("");
                            } else {
                                setEditText(styleInfo.getHint());
                            }
                            ((WordInfo) selectedFont).setText(styleInfo.getHint());
                        }
                    }
                    // An input colour of -1 means none was chosen, so the style's default text
                    // colour is used.
                    int textColor = ((WordInfo) selectedFont).getInputTextColor() == -1 ? styleInfo.getTextDefaultColor() : ((WordInfo) selectedFont).getInputTextColor();
                    ((WordInfo) selectedFont).setTextColor(textColor);
                } else {
                    ((WordInfo) selectedFont).setText(nextFont.getInputText());
                }
                isBinding = true;
                updateCaptionRect(true);
                captionDrawRect.setShowControl(true);
                captionDrawRect.setVisibleUI(true);
                return;
            }
            // style not downloaded yet: start its download
            dataPageAdapter.onDown(currentPage, position);
        }
    }

    public final void showAddTextMode() {
        if (mBarCallBack != null) {
            mBarCallBack.onTitleBar(true);
        }
        addItemMenu.setText(requireContext().getString(R.string.add_text));
        refreshSaveEnabled();
        adapter.addAll(list1, adapter.getChecked());
    }

    public final void applyEditedSubtitle() {
        // These flags are cleared before the download check, so a blocked commit still drops the
        // current selection.
        selectedIndex = -1;
        aiChecked = false;
        hasPendingEdit = false;
        if (isDownloading) {
            onToast(R.string.downloading);
        } else {
            locationView.setVisibility(View.GONE);

            if (selectedFont != null) {
                int styleId = ((WordInfo) selectedFont).getStyleId();
                StyleInfo styleInfo = SubUtils.getInstance().getStyleInfo(styleId);
                // The edit is committed only for a known, downloaded style. Otherwise only the
                // canvas and backup steps at the end run.
                if (styleInfo != null && styleInfo.isdownloaded) {
                    SysAlertDialog.showLoadingDialog(mContext, R.string.isloading);
                    editorOpened = false;
                    thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
                    List<PointF> pointFS = ((WordInfo) selectedFont).getCaptionObject().getListPoint();
                    // The corner list is copied only when it holds exactly four points. Any other
                    // count keeps the previous list.
                    if (pointFS != null && pointFS.size() == 4) {
                        ((WordInfo) selectedFont).setList(pointFS);
                    }
                    removeLayoutListener();
                    EditTextHelper.resetEditText(editText);
                    if (captionChanged) {
                        // The seek target sits 50 past the caption start (a start of 1000 gives
                        // 1050), so the player lands inside the caption rather than on its first
                        // frame.
                        int pause = (int) ((WordInfo) selectedFont).getStart() + 50;
                        captionChanged = false;
                        pausePlayback();
                        finishEdit(false, true);
                        RectF displayRectF = ((WordInfo) selectedFont).getCaptionObject().getCaptionDisplayRectF();
                        if (displayRectF != null && !displayRectF.isEmpty()) {
                            // The centre is kept only for a non-empty display rect. It is stored
                            // in a static field, so it is shared by every instance.
                            captionCenterPoint = Arrays.copyOf(new float[]{displayRectF.centerX(), displayRectF.centerY()}, 2);
                        }
                        thumbNailLines.replace(((WordInfo) selectedFont).getId(), (int) ((WordInfo) selectedFont).getStart(), (int) ((WordInfo) selectedFont).getEnd());
                        // If the word no longer exists in the list, its thumbnail line is removed
                        // instead of relabelled.
                        if (hasWordWithId(((WordInfo) selectedFont).getId())) {
                            thumbNailLines.replace(((WordInfo) selectedFont).getId(), ((WordInfo) selectedFont).getText());
                        } else {
                            thumbNailLines.removeById(((WordInfo) selectedFont).getId());
                        }
                        showAddTextMode();
                        videoEditorHandler.seekTo(pause);
                        updateCurrentPosition(pause);
                        setItemSelected(pause, false);
                    } else {
                        finishEdit(false, true);
                        videoView.prepareEnhance();
                        updateTimeLabel(videoEditorHandler.getCurrentPosition());
                        // Newlines are stripped before comparing, so a change that only re-wraps
                        // the text raises no prompt. One dialog is shown per audio entry whose id
                        // matches the caption, so duplicate ids give several prompts.
                        if (canvasEditPending && audioList != null &&
                                !TextUtils.equals(originalText, ((WordInfo) selectedFont).getText().replace("\n", ""))) {
                            for (int i = 0; i < audioList.size(); i++) {
                                AudioInfo audioInfo = (AudioInfo) audioList.get(i);
                                if (audioInfo.getId() == ((WordInfo) selectedFont).getId()) {
                                    showConfirmDialog(getString(R.string.text_update_txt), getString(R.string.not_update_content), getString(R.string.update_content), ((WordInfo) selectedFont).getId(), true);
                                }
                            }
                        }
                    }
                    resetEditState2();
                    // This closes the loading dialog opened at the start of the commit, after all
                    // timeline updates have finished.
                    SysAlertDialog.cancelLoadingDialog();
                    currentIndex = ((WordInfo) selectedFont).getId();
                    updateCurrentPosition(videoEditorHandler.getCurrentPosition());
                    selectedIndex = -1;
                }
            }
        }
        captionDrawRect.setIsCanvasEditBtn(true);
        captionDrawRect.setShowControl(true);
        if (selectedFont != null) {
            // The backup is a copy of the selected caption with the placeholder text, not the text
            // just committed.
            editBackup = ((WordInfo) selectedFont).copy();
            editBackup.setText(getString(R.string.sub_hint));
        }
        updateAddButtonVisibility();
    }

}
