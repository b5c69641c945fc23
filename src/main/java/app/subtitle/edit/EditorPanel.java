package app.subtitle.edit;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.connectivity.UiHelpersKt;
import app.tasks.TaskRunnable;

import com.core.models.DewatermarkObject;
import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.BaseRVAdapter;
import com.dralatro.maker.publik.adapter.MOAdapter;
import com.dralatro.maker.publik.crop.CropView;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.MOInfo;
import com.dralatro.maker.publik.mvp.model.MOFragmentModel;
import com.dralatro.maker.publik.ui.IThumbLineListener;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.ScrollViewListener;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Objects;

import exceptions.MediaException;

/**
 * The mosaic panel of the video editor (the Mosaic menu): areas of the video hidden by a mosaic or
 * a blur, each over a range of time. An area is added at the playhead and placed with the crop box
 * over the preview; the seek bar sets its strength, the handles of its range on the timeline its
 * times, and the icon beside the seek bar its kind. The areas are numbered in the strip under the
 * timeline. Sure keeps them as TempVideoParams' mosaics; back asks first when they changed, then puts back
 * the ones the panel found.
 */
public class EditorPanel extends BaseTitleFragment {
    /** Length (ms) of a new area, cut at the end of the video. */
    public static final int ADD_DURATION = 3000;
    /** A new area needs at least this much (ms) of video after the playhead. */
    public static final int MIN_DURATION = 500;
    /** How long (ms) the hint over the preview stays after an area is added. */
    public static final int HINT_DURATION = 2000;

    public IVideoEditorHandler player;
    /** Length of the video (ms). */
    public int contentWidth;
    public TimelineHorizontalScrollView scrollView;
    public OSDThumbNailLines thumbNailLines;
    public RecyclerView recyclerView;
    /** The strip of the areas. */
    public MOAdapter checkedPosition;
    /** The crop box over the preview, in the editor's sub-editor layer. */
    public CropView cropView;
    /** Strength of the selected area. */
    public RangeSeekBar seekBar;
    /** The kind a new area gets; the menu sets it back to the mosaic each time it opens the panel. */
    public ImageView squareIcon;
    public boolean squareSelected = true;
    /** Hint over the timeline, hidden a while after an area is added (TaskRunnable 6). */
    public View savedPosition;
    public TextView progressText;
    public ImageView playStateView;
    public VEBMenuView addButton;
    public VEBMenuView deleteButton;

    /** The areas as the panel edits them, in time order. */
    public final ArrayList<MOInfo> itemList = new ArrayList<>();
    /** Copies of the areas as the panel found them, for back. */
    public final ArrayList<MOInfo> backupList = new ArrayList<>();
    /** The selected area, or null. */
    public MOInfo requestTrim;

    public final ScrollViewListener scrollListener = new ScrollViewListener() {
        @Override
        public void onScrollProgress(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                int progress = scrollView.getProgress();
                player.seekTo(progress);
                updatePlayState(progress, false);
            }
        }

        @Override
        public void onScrollEnd(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                updatePlayState(scrollView.getProgress(), false);
            }
        }

        @Override
        public void onScrollBegin(View view, int scrollX, int scrollY, boolean fromUser) {
            if (fromUser) {
                pausePlayback();
            }
        }
    };

    public final IVideoEditorHandler.EditorPreivewPositionListener positionListener =
            new IVideoEditorHandler.EditorPreivewPositionListener() {
                @Override
                public void onEditorGetPosition(int position, int duration) {
                    if (!scrollView.isMove() || player.isPlaying()) { // playing: no finger holds the strip (a touch pauses)
                        scrollView.appScrollTo(progressToScrollPosition(position), false);
                        updatePlayState(position, false);
                    }
                }

                @Override
                public void onEditorPreviewComplete() {
                    playStateView.setImageResource(R.drawable.edit_music_play);
                }
            };

    /** The handles of an area's range on the timeline set its times. */
    public final IThumbLineListener thumbLineListener = new IThumbLineListener() {
        @Override
        public void onDown() {
            pausePlayback();
        }

        @Override
        public void updateThumb(int id, int start, int end) {
            MOInfo info = findItem(id);
            if (info != null) {
                info.setTimelineRange(start, end);
            }
        }

        @Override
        public void onCheckItem(boolean checked, int id) {
        }

        @Override
        public void onTouchUp() {
            if (requestTrim != null) {
                requestTrim.getObject().quitEditCaptionMode(true);
            }
            sortItems();
            checkedPosition.addAll(itemList, itemList.indexOf(requestTrim));
            updatePlayState(scrollView.getProgress(), false);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        player = (IVideoEditorHandler) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            isSmallFunction = arguments.getBoolean("Small_function", false);
            bGoneMenu = arguments.getBoolean("param_gone_bottom_menu", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_mosaic, container, false);
        mPageName = getString(R.string.mosaic);
        scrollView = $(R.id.priview_subtitle_line);
        thumbNailLines = $(R.id.subline_view);
        recyclerView = $(R.id.recyclerView);
        progressText = $(R.id.tvAddProgress);
        playStateView = $(R.id.ivPlayerState);
        addButton = $(R.id.btn_add_item);
        deleteButton = $(R.id.btn_del_item);
        squareIcon = $(R.id.ivMosaicType);
        seekBar = $(R.id.sbMosaicStrength);
        savedPosition = $(R.id.word_hint_view);
        ((TextView) savedPosition).setText(R.string.mosaic_hint);
        $(R.id.special_menu_layout).setVisibility(View.VISIBLE);
        $(R.id.btn_edit_item).setVisibility(View.GONE);
        $(R.id.btn_copy_item).setVisibility(View.GONE);
        $(R.id.btn_ai_distinguish).setVisibility(View.GONE);
        $(R.id.btn_text_to_music_item).setVisibility(View.GONE);
        addButton.setText(R.string.add_mosaic);
        if (bGoneMenu) {
            $(R.id.btnRight).setVisibility(View.GONE);
        }

        contentWidth = player.getDuration();
        ((TextView) $(R.id.tv_total_duration)).setText(DateTimeUtils.stringForMillisecondTime(contentWidth, true, true));
        thumbNailLines.setCantouch(true);
        thumbNailLines.setMoveItem(true);
        thumbNailLines.setEnableRepeat(true);
        if (getActivity() instanceof VideoHandleListener) {
            thumbNailLines.setSceneList(((VideoHandleListener) getActivity()).getSceneList());
        }
        if (isSmallFunction) {
            thumbNailLines.smallFunctionLoadPicture();
        }
        thumbNailLines.setScrollView(scrollView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        checkedPosition = new MOAdapter();
        checkedPosition.setThumb(new MosaicThumbProvider(this));
        checkedPosition.setOnItemClickListener((BaseRVAdapter.OnItemClickListener) (view, item, position) -> {
            MOInfo info = (MOInfo) item;
            pausePlayback();
            scrollView.appScrollTo(timeToX(info.getStart()), false);
            seekTo((int) info.getStart(), true);
            selectItem(info);
        });
        recyclerView.setAdapter(checkedPosition);
        new ScrollHandler(recyclerView, layoutManager, checkedPosition, new ScrollPlayerCallback(this)).register();

        seekBar.setOnRangeChangedListener(new RangeSeekListener3(this));
        squareIcon.setOnClickListener(v -> switchType());
        addButton.setOnClickListener(v -> addItem());
        deleteButton.setOnClickListener(v -> deleteItem());
        playStateView.setOnClickListener(v -> togglePlay());
        $(R.id.btn_fast_start).setOnClickListener(new ControlClickListener(this, 2));
        $(R.id.btn_fast_end).setOnClickListener(new ControlClickListener(this, 3));
        return mRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fixThumbNail(getResources().getDisplayMetrics().widthPixels / 2, thumbNailLines, contentWidth, scrollView);

        // The panel edits the areas themselves (bound to the player); back restores the copies.
        itemList.clear();
        backupList.clear();
        for (MOInfo info : TempVideoParams.getInstance().getMosaics()) {
            backupList.add(new MOInfo(info));
            bind(info);
            itemList.add(info);
        }
        sortItems();
        for (MOInfo info : itemList) {
            thumbNailLines.addRect((int) info.getStart(), (int) info.getEnd(), "", info.getId());
        }
        checkedPosition.addAll(itemList, -1);
        thumbNailLines.setSubtitleThumbNailListener(thumbLineListener);

        FrameLayout parent = player.getSubEditorParent();
        if (parent != null) {
            cropView = new CropView(parent.getContext());
            cropView.setTouchListener(new CropTouchListener(this));
            cropView.setVisibility(View.GONE);
            parent.addView(cropView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        squareIcon.setImageResource(squareSelected ? R.drawable.mosaic_square_n : R.drawable.mosaic_blur_n);
        scrollView.addScrollListener(scrollListener);
        player.registerEditorPostionListener(positionListener);
        int position = player.getCurrentPosition();
        scrollView.post(() -> scrollView.appScrollTo(progressToScrollPosition(position), false));
        selectItem(findItemAt(position));
        updatePlayState(position, false);
    }

    @Override
    public void onDestroyView() {
        scrollView.removeScrollListener(scrollListener);
        player.unregisterEditorProgressListener(positionListener);
        if (cropView != null && cropView.getParent() instanceof ViewGroup) {
            ((ViewGroup) cropView.getParent()).removeView(cropView);
        }
        cropView = null;
        super.onDestroyView();
    }

    @Override
    public void onPlayerPauseUI() {
        if (playStateView != null) {
            playStateView.setImageResource(R.drawable.edit_music_play);
        }
    }

    /** Back (the arrow and the phone's back): a change asks "Discard all changes?"; OK discards it, Cancel stays. */
    @Override
    public void onLeftClick() {
        pausePlayback();
        if (isChanged()) {
            UiHelpersKt.showAlertDialog(mContext, getString(R.string.alert), getString(R.string.cancel_all_changed), getString(R.string.sure),
                    (dialog, which) -> discard(), getString(R.string.cancel), null, true);
            return;
        }
        discard();
    }

    /** Whether the areas differ from the ones the panel found: one added or deleted, or its range, kind, strength or place changed. */
    public boolean isChanged() {
        if (itemList.size() != backupList.size()) {
            return true;
        }
        for (MOInfo kept : backupList) {
            MOInfo info = findItem(kept.getId());
            if (info == null || info.getStart() != kept.getStart() || info.getEnd() != kept.getEnd() || info.getValue() != kept.getValue()
                    || info.getObject().getType() != kept.getObject().getType() || !Objects.equals(info.getShowRectF(), kept.getShowRectF())) {
                return true;
            }
        }
        return false;
    }

    /** The areas the panel found come back as they were, and the panel closes. */
    public void discard() {
        for (MOInfo info : itemList) {
            info.getObject().remove();
        }
        ArrayList<MOInfo> restored = new ArrayList<>();
        for (MOInfo info : backupList) {
            MOInfo copy = new MOInfo(info);
            bind(copy);
            copy.getObject().quitEditCaptionMode(true);
            restored.add(copy);
        }
        TempVideoParams.getInstance().setMosaics(restored);
        player.onBack();
    }

    /** Sure: the areas become the edit's mosaics. */
    @Override
    public void onRightClick() {
        pausePlayback();
        TempVideoParams.getInstance().setMosaics(itemList);
        player.onSure();
    }

    /** Binds the area's engine object to the editor's video and player; unbound without them. */
    public void bind(MOInfo info) {
        try {
            info.getObject().setVirtualVideo(player.getEditorVideo(), player.getEditor());
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /** Adds an area of the chosen kind at the playhead, ADD_DURATION long, in the middle of the frame. */
    public void addItem() {
        pausePlayback();
        int start = scrollView.getProgress();
        int end = Math.min(contentWidth, start + ADD_DURATION);
        if (end - start < MIN_DURATION) {
            onToast(R.string.mosaic_add_failed);
            return;
        }
        RectF rect = new RectF(0.25f, 0.25f, 0.75f, 0.75f);
        DewatermarkObject object = new DewatermarkObject();
        try {
            object.setMORectF(squareSelected ? DewatermarkObject.Type.mosaic : DewatermarkObject.Type.blur, rect);
        } catch (MediaException e) {
            e.printStackTrace();
            return;
        }
        object.setTimelineRange(Utils.ms2s(start), Utils.ms2s(end), false);
        MOInfo info = new MOInfo(object);
        info.setShowRectF(rect);
        bind(info);
        object.quitEditCaptionMode(true);
        itemList.add(info);
        sortItems();
        checkedPosition.addAll(itemList, -1);
        thumbNailLines.addRect(start, end, "", info.getId());
        selectItem(info);
        savedPosition.setVisibility(View.VISIBLE);
        savedPosition.removeCallbacks(hideHint);
        savedPosition.postDelayed(hideHint, HINT_DURATION);
    }

    public final Runnable hideHint = new TaskRunnable(this, 6);

    /** Takes the selected area off the video. */
    public void deleteItem() {
        MOInfo info = requestTrim;
        if (info == null) {
            return;
        }
        pausePlayback();
        info.getObject().remove();
        itemList.remove(info);
        checkedPosition.addAll(itemList, -1);
        thumbNailLines.removeById(info.getId());
        selectItem(null);
        updatePlayState(scrollView.getProgress(), false);
    }

    /** The icon switches between mosaic and blur, for new areas and the selected one. */
    public void switchType() {
        squareSelected = !squareSelected;
        squareIcon.setImageResource(squareSelected ? R.drawable.mosaic_square_n : R.drawable.mosaic_blur_n);
        MOInfo info = requestTrim;
        if (info != null) {
            try {
                info.getObject().setMOType(squareSelected ? DewatermarkObject.Type.mosaic : DewatermarkObject.Type.blur);
            } catch (MediaException e) {
                e.printStackTrace();
            }
            info.getObject().quitEditCaptionMode(true);
            checkedPosition.addAll(itemList, checkedPosition.getChecked());
        }
    }

    /** Selects the area (null: none): its box over the preview, its strength, its range and its kind. */
    public void selectItem(MOInfo info) {
        requestTrim = info;
        deleteButton.setEnabled(info != null);
        seekBar.setSeekEnabled(info != null);
        if (info == null) {
            thumbNailLines.setShowCurrentFalse();
            checkedPosition.setChecked(-1);
            if (cropView != null) {
                cropView.setVisibility(View.GONE);
            }
            return;
        }
        thumbNailLines.showCurrent(info.getId());
        thumbNailLines.editSub(info.getId());
        checkedPosition.setChecked(itemList.indexOf(info));
        seekBar.setProgress(info.getValue() * seekBar.getMax());
        DewatermarkObject.Type type = info.getObject().getType();
        if (type != DewatermarkObject.Type.watermark) {
            squareSelected = type == DewatermarkObject.Type.mosaic;
        }
        squareIcon.setImageResource(checkedPosition.getChecked() >= 0
                ? new MosaicThumbProvider(this).getThumb(checkedPosition.getChecked()) : R.drawable.mosaic_square_n);
        if (cropView != null) {
            View parent = (View) cropView.getParent();
            int width = parent.getWidth();
            int height = parent.getHeight();
            RectF rect = info.getShowRectF() != null ? info.getShowRectF() : new RectF(0.25f, 0.25f, 0.75f, 0.75f);
            cropView.initialize(new RectF(rect.left * width, rect.top * height, rect.right * width, rect.bottom * height),
                    new RectF(0, 0, width, height), 0);
            cropView.setVisibility(View.VISIBLE);
        }
    }

    /** The kind of the area at a position of the strip, or null. */
    public MOFragmentModel.MOModel getModel(int position) {
        if (position < 0 || position >= itemList.size()) {
            return null;
        }
        return new MOFragmentModel.MOModel(itemList.get(position).getObject().getType());
    }

    public MOInfo findItem(int id) {
        for (MOInfo info : itemList) {
            if (info.getId() == id) {
                return info;
            }
        }
        return null;
    }

    /** The area under the time, the latest added when several are. */
    public MOInfo findItemAt(int time) {
        MOInfo found = null;
        for (MOInfo info : itemList) {
            if (info.getStart() <= time && time <= info.getEnd()) {
                found = info;
            }
        }
        return found;
    }

    public void sortItems() {
        Collections.sort(itemList, new Comparator<MOInfo>() {
            @Override
            public int compare(MOInfo a, MOInfo b) {
                return Long.compare(a.getStart(), b.getStart());
            }
        });
    }

    public void togglePlay() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            player.start();
            playStateView.setImageResource(R.drawable.edit_music_pause);
        }
    }

    public void pausePlayback() {
        player.pause();
        onPlayerPauseUI();
    }

    /** The scroll offset of the timeline that puts the time (ms) under its middle. */
    public int timeToX(long time) {
        return scrollView.getScrollX((int) time);
    }

    public int progressToScrollPosition(int progress) {
        return timeToX(progress);
    }

    /** Seeks the player and follows with the panel (fromStrip: the strip is not scrolled back). */
    public void seekTo(int time, boolean fromStrip) {
        player.seekTo(time);
        updatePlayState(time, fromStrip);
    }

    /**
     * The playhead is at progress: its label, the lines' progress, the area under it selected and
     * the strip scrolled to it (unless the strip itself moved the playhead).
     */
    public void updatePlayState(int progress, boolean fromStrip) {
        int time = Math.max(0, progress);
        progressText.setText(DateTimeUtils.stringForMillisecondTime(time, true, true));
        thumbNailLines.setProgress(time);
        MOInfo info = findItemAt(time);
        if (info != requestTrim) {
            selectItem(info);
        }
        if (!fromStrip) {
            scrollToPosition(itemList.indexOf(info), recyclerView);
        }
    }
}
