package app.subtitle.edit;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.FontRequest;
import app.media.MediaException;
import app.download.FileUtils2;
import app.utils.ScreenHelper;

import com.core.VirtualVideo;
import com.core.VirtualVideoView;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.Scene;
import com.dralatro.maker.publik.TTFHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.SortAdapter;
import com.dralatro.maker.publik.adapter.SubtitleAdapter;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.fragment.helper.CaptionAnimHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionFunctionHandler;
import com.dralatro.maker.publik.fragment.helper.CaptionPositionHandler;
import com.dralatro.maker.publik.fragment.helper.UIAnimHandler;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.model.WordInfo;
import com.dralatro.maker.publik.mvp.model.SortModel;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.net.SubUtils;
import com.dralatro.maker.publik.tts.AudioPlayer;
import com.dralatro.maker.publik.tts.SpeakerAdapter;
import com.dralatro.maker.publik.tts.TtsBasic;
import com.dralatro.maker.publik.ui.CaptionDrawRect;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import java.util.ArrayList;

/**
 * Fragment for adding and editing captions over the video preview. It keeps the editable caption
 * list in sync with a draw layer laid over the editor's video view.
 */
public class CaptionEditor extends BaseSubtitleFragment<WordInfo, SubtitleAdapter, SubtitleFragmentModel>
        implements IWindowFocusChangedCallback {
    public DisplayMetrics displayMetrics;
    public final SaveClickListener saveListener;
    public LinearLayout editContainer;
    public EditText editText;
    public TTFHandler ttfHandler;
    public View confirmButton, editPanelView;
    public View animLayout;
    public CaptionAnimHandler captionAnimHandler;
    public View contentView;
    public View cancelButton2;
    public CaptionFunctionHandler functionHandler;
    public TextView bottomTitle;
    public ImageView speakerIcon, cancelButton;
    public RecyclerView recyclerView2;
    public ViewGroup container;

    public CaptionDrawRect captionDrawRect;
    public final CaptionClickListener captionClickListener;

    public View layoutTargetView;

    public CaptionPositionHandler captionPositionHandler;

    public GridView fontGrid;
    public SortModel sortModel;
    public SortAdapter sortAdapter;
    public ImageView clearButton;
    public RadioGroup radioGroup;

    public View locationView;
    public FontRequest captionCanvasHolder;
    public VirtualVideo virtualVideo;
    public VirtualVideoView videoView;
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
    public ArrayList pendingWords = null;
    public int dialogRequestId = -1;

    public boolean isNewItem;
    public boolean hasPendingChange = false;
    public boolean captionChanged = false;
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

}
