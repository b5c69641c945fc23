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
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.data.FontRequest;
import exceptions.MediaException;
import app.download.FileUtils2;
import app.utils.ScreenHelper;
import com.core.VirtualVideo;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.tts.AudioPlayer;
import com.dralatro.maker.publik.tts.SpeakerAdapter;
import com.dralatro.maker.publik.tts.TtsBasic;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import android.view.Gravity;
import app.download.TaskExecutor;
import app.tasks.DelayedTasks;
import com.dralatro.maker.publik.listener.OnSubGlobalLayoutListener;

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

    public DisplayMetrics displayMetrics;
    public final SaveClickListener saveListener;
    public LinearLayout editContainer;
    public TTFHandler ttfHandler;
    public View confirmButton;
    public CaptionAnimHandler captionAnimHandler;
    public View cancelButton2;
    public CaptionFunctionHandler functionHandler;
    public TextView bottomTitle;
    public ImageView speakerIcon, cancelButton;
    public RecyclerView recyclerView2;
    public ViewGroup container;
    public final CaptionClickListener captionClickListener;

    public View layoutTargetView;
    public SortModel sortModel;
    public ImageView clearButton;
    public RadioGroup radioGroup;
    public FontRequest captionCanvasHolder;
    public VirtualVideo virtualVideo;
    public UIAnimHandler uiAnimHandler;
    public FrameLayout frameLayout;
    public final EditorProgressListener editorProgressListener;

    public final boolean isReadOnly;
    public String pendingText = null;
    public int currentStyle;
    /**
     * Placeholder sizes only. onViewCreated replaces both with the editor parent's width and
     * height.
     */
    public int defaultSpan = 1024;
    public int frameLimit = 1024;

    public boolean isNewItem;
    public boolean hasPendingChange = false;
    public boolean hasNoVideoScene = false;
    public int duration = 1000;
    public int animIndex;


    public RecyclerView fontRecycler;
    public RelativeLayout bottomLayout;
    public SpeakerAdapter speakerAdapter;
    public AudioPlayer audioPlayer;
    public TtsBasic ttsBasic;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (aiDistinguishMenu != null) {
            aiDistinguishMenu.setOnClickListener(new SubtitleClickListener(this, 4));
        }

        animIndex = 0;
        recyclerView2 = (RecyclerView) $(R.id.rv_sort);
        fontGrid = (GridView) $(R.id.gridview_ttf);
        locationView = $(R.id.thelocation);
        container = (ViewGroup) $(R.id.llSubtitleMenu);
        $(R.id.ivAddSubCancel).setOnClickListener(new SubtitleClickListener(this, 0));
        $(R.id.ivAddSubSure).setOnClickListener(new SubtitleClickListener(this, 1));
        specialMenuLayout = $(R.id.subtitle_menu_layout);
        confirmButton = $(R.id.subtitle_style_layout);
        editPanelView = $(R.id.subtitle_ttf_layout);

        animLayout = $(R.id.subtitle_anim_layout);

        captionAnimHandler = new CaptionAnimHandler(getContext(), animLayout, new CaptionPreviewAnim(this));
        contentView = $(R.id.subtitle_position_layout);


        cancelButton2 = $(R.id.subtitle_function_layout);
        functionHandler = new CaptionFunctionHandler(getContext(), cancelButton2);
        functionHandler.setListener(new SubtitleStyleApplier(this));
        captionPositionHandler = new CaptionPositionHandler();
        clearButton = (ImageView) $(R.id.ivClear);
        Button save = (Button) $(R.id.subtitle_save);

        save.setOnClickListener(saveListener);
        editText = (EditText) $(R.id.subtitle_et);
        radioGroup = (RadioGroup) $(R.id.subtitle_menu_group);
        clearButton.setOnClickListener(clearClickListener);
        layoutTargetView = getActivity().findViewById(android.R.id.content);
        displayMetrics = ScreenHelper.getDisplayMetrics2();

        // When pendingText names an existing file, the timeline thumbnails come from that one file
        // instead of the editor's scenes. If the scene cannot be built, the thumbnail strip gets
        // an empty list.
        if (FileUtils2.isExist(pendingText)) {
            ArrayList<Scene> list = new ArrayList<>();
            try {
                Scene scene = new Scene(pendingText);
                ((MediaObject) scene.getAllMedia().get(0)).setIntrinsicDuration(1);
                list.add(scene);
            } catch (MediaException e) {
                e.printStackTrace();
            }

            thumbNailLines.setSceneList(list);
        } else {
            thumbNailLines.setSceneList(videoHandleListener.getSceneList());
        }
        if (isSmallFunction) {
            thumbNailLines.smallFunctionLoadPicture();
            playerStateIcon.setVisibility(View.VISIBLE);
        }
        totalDurationText.setText(DateTimeUtils.stringForMillisecondTime(videoEditorHandler.getDuration(), true, true));
        fastStartButton.setOnClickListener(new SubtitleClickListener(this, 2));
        fastEndButton.setOnClickListener(new SubtitleClickListener(this, 3));

        captionPositionHandler.init(contentView, positionListener);
        virtualVideo = videoEditorHandler.getEditorVideo();
        frameLayout = videoEditorHandler.getSubEditorParent();
        videoView = videoEditorHandler.getEditor();
        duration = videoEditorHandler.getDuration();
        captionChanged = false;
        // The draw layer and animation handler use the editor parent's current pixel size as their
        // bounds.
        defaultSpan = frameLayout.getWidth();
        frameLimit = frameLayout.getHeight();
        captionDrawRect = new CaptionDrawRect(mContext, null);
        captionDrawRect.setShowRect(new RectF(0, 0, defaultSpan, frameLimit));
        uiAnimHandler = new UIAnimHandler(defaultSpan, frameLimit, captionDrawRect);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        captionDrawRect.setLayoutParams(layoutParams);
        captionDrawRect.initbmp();
        captionDrawRect.setClickListener(captionClickListener);
        // The caption canvas is added on top of the video inside the editor parent, filling it.
        frameLayout.addView(captionDrawRect);

        dialogRequestId = -1;
        specialMenuLayout.setVisibility(View.GONE);
        subtitleAddLayout.setVisibility(View.VISIBLE);

        // Both lists are cleared before refilling, so a repeated onViewCreated does not duplicate
        // captions.
        SubUtils.getInstance().recycle();
        ArrayList<WordInfo> editList = this.list1;
        editList.clear();
        ArrayList<WordInfo> permanentList = this.list2;
        permanentList.clear();
        ArrayList<WordInfo> textInfo = TempVideoParams.getInstance().getSubsDuraionChecked();

        for (int i = 0, size = textInfo.size(); i < size; i++) {
            WordInfo info = textInfo.get(i);
            try {
                // Each caption is bound to the current video and applied. A caption that fails to
                // apply is still listed.
                info.getCaptionObject().setVirtualVideo(virtualVideo, videoView);
                info.getCaptionObject().apply(true);
            } catch (MediaException e) {
                e.printStackTrace();
            }
            // Clears the changed flag so only edits made in this session show as changes.
            info.resetChanged();
            editList.add(info);
            // The editable list shares the caption objects, while the permanent list keeps copies
            // as a snapshot of the state on entry.
            permanentList.add(info.copy());
        }
        uiAnimHandler.setWordInfoList(editList);
        videoView.prepareEnhance();

        // Half the screen width is passed, so the timeline's current position sits at the screen's
        // horizontal centre.
        fixThumbNail(displayMetrics.widthPixels / 2, thumbNailLines, duration, subtitleScrollView);

        if (playerStateIcon != null) {
            playerStateIcon.setImageResource(R.drawable.edit_music_play);
        }
        videoEditorHandler.registerEditorPostionListener(editorProgressListener);
        // currentStyle is used as a playback position in milliseconds, the same unit as duration.
        // It drives the seek, the scroll offset and the play progress below.
        videoEditorHandler.seekTo(currentStyle);
        thumbNailLines.setCantouch(true);
        thumbNailLines.setEnableAnim(false);
        thumbNailLines.setMoveItem(isReadOnly);
        playerStateIcon.setOnClickListener(playClickListener);

        ttfHandler = new TTFHandler(fontGrid, ttfItemListener, false, "ttfUrl");
        adapter.addAll(editList, -1);
        captionDrawRect.setVisibleUI(false);
        subtitleAddLayout.setVisibility(View.VISIBLE);
        specialMenuLayout.setVisibility(View.GONE);
        recyclerView2.setLayoutManager(new WrapContentLinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        sortAdapter = new SortAdapter();
        recyclerView2.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new AdapterItemClickListener(this, 0));
        sortModel = new SortModel(new DataCallback(this), "sub_title");

        sortModel.getApiSort(captionCanvasHolder);
        // A new-item request stays pending only when no caption already covers the start position.
        // Otherwise the screen behaves as a plain edit.
        boolean containsItem = containsItem(editList, currentStyle);
        hasPendingChange = false;
        if (isNewItem && !containsItem) {
            hasPendingChange = true;
        } else {
            isNewItem = false;
        }
        hasNoVideoScene = false;
        // Flags the case where none of the pending scenes starts with a video clip
        if (pendingWords != null && pendingWords.size() > 0) {
            boolean hasVideo = false;
            for (Object word : pendingWords) {
                // Elements of pendingWords are treated as Scene objects. Null entries and scenes
                // without media are skipped.
                Scene scene = (Scene) word;
                if (scene != null && scene.getAllMedia().size() > 0 && ((MediaObject) scene.getAllMedia().get(0)).getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    hasVideo = true;
                    break;
                }
            }
            if (!hasVideo) {
                hasNoVideoScene = true;
            }
        }

        if (SubtitleFragmentModel.isVoiceEnable()) {
            aiDistinguishMenu.setVisibility(View.VISIBLE);
        } else {
            aiDistinguishMenu.setVisibility(View.GONE);
        }

        // For this function type the menu is hidden whatever the voice setting says.
        if (typeFunction == 1000) {
            aiDistinguishMenu.setVisibility(View.GONE);
        }

        // The list is shown only when the adapter reports more than one item at the current
        // playback position.
        if (adapter.getViewItem(videoEditorHandler.getCurrentPosition()) > 1) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        addItemMenu.setText(requireContext().getString(R.string.add_text));

        // Replaces the handler built earlier, using the parent's size at this point. The word list
        // must be set again on the new instance.
        uiAnimHandler = new UIAnimHandler(frameLayout.getWidth(), frameLayout.getHeight(), captionDrawRect);
        uiAnimHandler.setWordInfoList(editList);

        // Converts the start time to a pixel offset on the thumbnail strip. For example, a thumb
        // width of 20000 over a 10000 ms video gives 2 px per ms, so a start of 250 ms scrolls 500
        // px.
        int scrollBuffer = (int) (thumbNailLines.getThumbWidth() / duration * (double) currentStyle);
        subtitleScrollView.setPreScrollX(scrollBuffer);
        setPlayProgress(currentStyle, false);

        // Posted so it runs after the scroll view has been laid out.
        subtitleScrollView.post(new HidePanelTask(this));

        // Text-to-speech is set up only for this function type and only when the service is
        // available. The token is initialised before the speech engine is created.
        if (typeFunction == 1002 && TtsBasic.isAvailable()) {
            textToMusicMenu.setVisibility(View.VISIBLE);
            TtsBasic.initToken(getContext());
            speakerAdapter = new SpeakerAdapter();
            fontRecycler = (RecyclerView) $(R.id.speaker_rv);
            WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            fontRecycler.setLayoutManager(manager);
            fontRecycler.setAdapter(speakerAdapter);
            bottomLayout = (RelativeLayout) $(R.id.tmpBar);
            bottomTitle = (TextView) $(R.id.tvBottomTitle);
            cancelButton = (ImageView) $(R.id.ivCancel);
            speakerIcon = (ImageView) $(R.id.ivSure);
            editContainer = (LinearLayout) $(R.id.speaker_layout);

            audioPlayer = new AudioPlayer(new PlayerCallback(this));
            ttsBasic = new TtsBasic(getContext(), audioPlayer, new TtsResultCallback(this));

            speakerAdapter.setOnItemClickListener(new AdapterItemClickListener(this, 1));

            textToMusicMenu.setOnClickListener(new SubtitleClickListener(this, 5));
            speakerIcon.setOnClickListener(new SubtitleClickListener(this, 6));
            cancelButton.setOnClickListener(new SubtitleClickListener(this, 7));
        }
    }

    public FrameLayout previewFrameLayout;
    public View animPanel;
    public OnSubGlobalLayoutListener layoutListener;
    public View positionPanel;
    public View stylePanel;
    public View functionPanel;
    public EditText inputEditText;
    public View fontPanel;
    public ArrayList audioInfoList;
    public CaptionFunctionHandler captionFunctionHandler;
    public String lastInputText = null;
    public final ArrayList pendingWordList = new ArrayList<>();
    public boolean editPending = false;
    public int canvasWidth = 1024;
    public int canvasHeight = 1024;
    public int lastEditIndex = -1;
    public WordInfo cacheSubtitleInfo = null;
    public boolean isTracking = true;
    public int tempSelectedAnim;
    public boolean hasLayoutListener;
    public boolean isMenuCategorySelected;

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // On regaining focus, playback is resumed or paused to match the editor's playing state.
        if (hasFocus) {
            if (videoEditorHandler.isPlaying()) {
                startPlayback();
            } else pausePlayback();
        }
    }

    @Override
    public final void setItemSelected(int index, boolean isPlaying) {
        // Maps a timeline position to a scroll offset in proportion to the thumbnail width. With a
        // thumb width of 4000, a duration of 1000 and an index of 250, it scrolls to 1000.
        int scrollX = (int) (thumbNailLines.getThumbWidth() / duration * (long) index);
        subtitleScrollView.appScrollTo(scrollX, false);
        setPlayProgress(index, isPlaying);
    }

    // Hide all menu panels, then show the one that belongs to the clicked menu item
    public final void showMenuPanel(int menuId) {
        // Every panel is hidden first, so at most one panel is visible after the call.
        stylePanel.setVisibility(View.GONE);
        fontPanel.setVisibility(View.GONE);
        animPanel.setVisibility(View.GONE);
        positionPanel.setVisibility(View.GONE);
        functionPanel.setVisibility(View.GONE);
        if (menuId == R.id.subtitle_input) {
            // The input panel returns before refreshMenuPanel and does not hide the soft keyboard.
            showInputPanel();
            return;
        }
        if (menuId == R.id.subtitle_style) {
            if (ttfHandler != null) {
                ttfHandler.onPasue();
            }
            stylePanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_font) {
            fontPanel.setVisibility(View.VISIBLE);
            ttfHandler.refleshData();
            if (selectedFont != null) {
                String ttfLocalPath = ((WordInfo) selectedFont).getTtfLocalPath();
                if (!TextUtils.isEmpty(ttfLocalPath)) {
                    int count = ttfHandler.mAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        // Marks the first font whose local path equals the caption's path. An
                        // empty caption path resets the font selection instead.
                        String localPath = ttfHandler.mAdapter.getItem(i).local_path;
                        if (!TextUtils.isEmpty(localPath) && localPath.equals(ttfLocalPath)) {
                            ttfHandler.mAdapter.setCheck(i);
                            break;
                        }
                    }
                } else {
                    ttfHandler.ToReset();
                }
            }
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_anim) {
            ttfHandler.onPasue();
            animPanel.setVisibility(View.VISIBLE);
            if (selectedFont != null) {
                captionAnimHandler.resetCheckAnim(((WordInfo) selectedFont).getInID(),
                        ((WordInfo) selectedFont).getOutID());
            }
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_position) {
            positionPanel.setVisibility(View.VISIBLE);
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
            return;
        }
        if (menuId == R.id.subtitle_function) {
            functionPanel.setVisibility(View.VISIBLE);
            if (selectedFont != null) {
                WordInfo wordInfo = (WordInfo) selectedFont;
                captionFunctionHandler.setBold(wordInfo.isBold());
                captionFunctionHandler.setItalic(wordInfo.isItalic());
                captionFunctionHandler.setAlphaValue(wordInfo.getInputTextColorAlpha());
                captionFunctionHandler.setStrokeValue(wordInfo.getTextStrokeWidth());
                captionFunctionHandler.setTextColor(wordInfo.getInputTextColor());
                captionFunctionHandler.setStrokeColor(wordInfo.getStrokeColor());
                captionFunctionHandler.setShadowColor(wordInfo.getShadowColor());
                captionFunctionHandler.setShadowValue(wordInfo.getShadowWidth());
                captionFunctionHandler.setLabelColor(wordInfo.getBackground());
            }
            // Shows the text tab when no tab has been chosen yet.
            if (captionFunctionHandler.getCurrentId() == 0) {
                captionFunctionHandler.switchUI(R.id.rb_text);
            }
            EditTextHelper.hideSoftInput(inputEditText);
            refreshMenuPanel();
        }
    }

    // Check whether a caption with the given id is already in the list
    public final boolean containsWord(int id) {
        // This is a linear scan by id, and an empty list yields false.
        for (int i = 0; i < wordInfoList.size(); i++) {
            if (((WordInfo) wordInfoList.get(i)).getId() == id) {
                return true;
            }
        }
        return false;
    }

    // Validate whether the caption position is within allowed bounds
    public final boolean isValidPosition(int time, boolean showToast) {
        // Negative times are treated as 0 before any check, so they fail the header check only
        // when a header exists.
        time = Math.max(time, 0);
        int offset = TempVideoParams.getInstance().getThemeHeader();
        if (time < offset) {
            if (showToast) {
                onToast(R.string.addsub_video_head_failed);
            }
            return false;
        }

        int last = TempVideoParams.getInstance().getThemeLast();
        // The upper bound leaves 10 units before the end and excludes both the theme tail and the
        // theme header length.
        int max = videoEditorHandler.getDuration() - 10;
        max -= last;
        max -= offset;
        if (time > max) {
            if (showToast) {
                onToast(R.string.addsub_video_end_failed);
            }
            return false;
        }

        // The end margin is one twentieth of max, capped at 500. With duration 60000, theme header
        // 0 and theme tail 3000, max is 56990 and the limit is 56990 - 500 = 56490, so times in
        // (56490, 56990] get the "between" toast.
        int subtitleLength = max - Math.min(max / 20, 500) + offset;
        if (time > subtitleLength) {
            if (showToast) {
                onToast(R.string.addsub_video_between_failed);
            }
            return false;
        }
        return true;
    }

    public final void removeLayoutListener() {
        // Remove the OnGlobalLayoutListener from the target view
        if (layoutTargetView != null && layoutListener != null) {
            // resetUI runs before the reference is dropped, so the listener can restore its UI
            // first.
            layoutTargetView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener.resetUI(); // Reset the state of the listener
            layoutListener = null; // Release reference
        }
        // The flag is cleared even when no listener was registered, which allows a later
        // registration.
        hasLayoutListener = false;
    }

    public final void removeAudioInfo(boolean removeAudio) {
        if (removeAudio) {
            for (int i = 0; i < audioInfoList.size(); i++) {
                // Removes audio entries whose id matches the selected caption's id. This assumes
                // selectedFont is a WordInfo and is non-null.
                if (((AudioInfo) audioInfoList.get(i)).getId() == ((WordInfo) selectedFont).getId()) {
                    audioInfoList.remove(i);
                }
            }
        }
        // TTS is cancelled only once it is initialized.
        if (ttsBasic.initialized) {
            ttsBasic.ttsCancel();
        }
        TaskExecutor.execute(new DelayedTasks(this, 8));
    }

    @Override
    public final void updateMenuState() {
        captionDrawRect.mIsCanvasEditBtn = false;
        selectedIndex = -1;
        isMenuCategorySelected = true;
        tempSelectedAnim = 0;
        if (isTracking) {
            if (cacheSubtitleInfo != null) {
                // Animations are cleared on the cached caption before it is re-added, so it comes
                // back without in or out effects.
                cacheSubtitleInfo.setAnimList(new ArrayList<>());
                cacheSubtitleInfo.setAnimType(null, 0, 0);
            }
            addSubtitle(cacheSubtitleInfo);
        }
    }

    // Alert dialog
    public final void showConfirmDialog(String title, String posButton, String negBtn, int choice, boolean isShow) {
        // isShow centers the dialog text; otherwise the text is left-aligned and vertically
        // centered.
        int gravity = isShow ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL;
        SysAlertDialog.createSingleAlertDialog(getContext(), "", title, "", posButton, null, negBtn, new AudioDeleteDialogListener(this, isShow, choice), false, null, gravity).show();
    }

    @Override
    public final void onTimelineChanged() {
        WordInfo caption = (WordInfo) selectedFont;
        // Playback is paused before seeking, so editing starts from a still frame.
        if (videoEditorHandler.isPlaying()) {
            pausePlayback();
        }
        if (caption
                != null
                && caption.getAnimList() != null
                && caption.getAnimList().size() > 0) {
            // For a caption from 2000 to 5000, this seeks to 3500, the midpoint of its range. The
            // seek happens only when the caption has animations.
            long inTime = caption.getStart(); // Start position.
            // Center of the caption time range;
            int centerTime =
                    (int)
                            (inTime
                                    + (caption.getEnd() - caption.getStart()) / 2);
            videoEditorHandler.seekTo(centerTime);
        }
        startEditWord(true, (WordInfo) selectedFont);
    }

    // Apply the selected style to the current caption
    @Override
    public final void onStyleDownloaded(int position, StyleInfo styleInfo) {
        // A position of -1 carries no style, so nothing is applied.
        if (-1 == position) return;
        // The style is applied only while the special menu is visible.
        if (specialMenuLayout.getVisibility() == View.VISIBLE) {
            if (null != selectedFont) {
                StyleInfo tempStyleInfo = dataPageAdapter.getObject(currentPage, position);
                if (null != tempStyleInfo) {
                    ((WordInfo) selectedFont).setStyleId(tempStyleInfo.pid);
                }
            }
            if (null != selectedFont) {
                bindSubtitleEditor(false);
                applyStyleItem(position, (WordInfo) selectedFont);
                // The flag keeps the layout listener from being registered twice.
                if (!hasLayoutListener) {
                    registerLayoutListener();
                }
            }
        }
    }
}
