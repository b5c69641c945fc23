/*
 * Drives a timeline panel for collage overlays on a video. It keeps three views in step with the
 * editor's player: a horizontal thumbnail strip, a horizontal list of collages, and a draggable
 * box for the selected collage. Player position reports, timeline scrolls and list scrolls all
 * lead into scrollToTime, updateProgress and updateSelection, which move the strip, refresh the
 * time text and list row, and pick the collage under the playhead. The selection is held in
 * selectedId, currentInfo and mediaObject, which updateSelection sets together and clears
 * together; addDragView builds the overlay box from mediaObject. onAttach must run first so
 * editorHandler exists, then onCreateView builds the views and model, and onViewCreated wires the
 * listeners and posts the initial scroll and data load.
 */
package app.subtitle.edit;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.tasks.TaskRunnable;
import app.download.ScreenUtils;

import com.core.models.FlipType;
import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.adapter.CollageAdapter;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.fragment.helper.CollageMenuHandler;
import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.mvp.model.CollageFragmentModel;
import com.dralatro.maker.publik.ui.DragBorderLineView;
import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.maker.publik.ui.ScrollLayout;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.maker.publik.widgets.ScrollViewListener;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.ve.activity.VideoEditMenuListener;

import java.util.ArrayList;

public abstract class CollageEditFragment extends BaseTitleFragment {

    // State
    public int duration = 1000;
    /**
     * Lets onEditorPrepred treat the first prepare differently from later ones, which move the
     * timeline back to the selection or to startPosition.
     */
    public boolean prepared = false;
    /**
     * Set by preview(); while it is true, updateProgress leaves preview mode as soon as no collage
     * spans the playhead.
     */
    public boolean inPreview = false;
    /** False while the panel moves the timeline itself, so its scroll callbacks are ignored. */
    public boolean enableScrollListener = true;
    /**
     * Pixel height handed to scrollLayout as a fraction of the parent container's visible height.
     */
    public int defaultHeight = 500;
    /**
     * Position used on a later prepare when no collage is selected.
     */
    public int startPosition = 0;
    /**
     * A player position report calls seekAndPlay during playback only when this is true.
     */
    public boolean followPlayback = false;
    /**
     * If any of selectionLocked, dragging or scrolling is true, updateSelection returns before it
     * changes the add button or the selection.
     */
    public boolean selectionLocked = false;
    public boolean dragging = false;
    /**
     * Cleared at the end of every timeline scroll.
     */
    public boolean scrolling = false;
    /**
     * Recomputed by updateProgress in preview mode; it is true when some collage strictly contains
     * the position.
     */
    public boolean insideClip = false;
    
    // UI components
    public TextView titleText;
    public TextView addedText;
    public TextView addProgressText;
    public TimelineHorizontalScrollView timelineScrollView;
    public View tmpBarView;
    public View clipPartMenuLayout;
    public VEBMenuView addItemButton;
    public VEBMenuView deleteItemButton;
    public RecyclerView recyclerView;
    public ImageView playStateButton;
    public OSDThumbNailLines thumbNailLines;
    public View mediaTypeLayout;
    public LinearLayout timeLayout;
    
    // Data
    public CollageInfo currentInfo;
    public MediaObject mediaObject;
    /**
     * Raw list holding one new CollageInfo per collage, built in onCreateView; it is cleared first
     * so a repeated view creation does not add a second set.
     */
    public final ArrayList collageInfoCopies = new ArrayList<>();
    
    // Handlers
    public CollageMenuHandler menuHandler;
    public ScrollHandler scrollHandler;
    public CollageAdapter adapter;
    public IVideoEditorHandler editorHandler;
    public VideoHandleListener videoHandleListener;
    public VideoEditMenuListener previewCallback;
    public VideoEditActivity.ActivityHolder activityHolder;
    public DragMediaView dragMediaView;
    public FrameLayout dragContainer;
    public DragBorderLineView dragBorderLine;

    /**
     * Timeline scroll callbacks. Each reads a position, may seek the player and reselect, and
     * shows the drag box only while the position lies inside the selected media's timeline span.
     */
    public final ScrollViewListener scrollListener = new ScrollViewListener() {
        @Override
        public final void onScrollBegin(View view, int i, int i1, boolean fromUser) {
            int position = currentScrollPosition();
            // A scroll the app started always seeks and pauses; a user drag does so only when no
            // thumb handle is pressed and the player is stopped, so a drag during playback leaves
            // the player running.
            if (!fromUser || (thumbNailLines.getPressedThumb() == 0 && !editorHandler.isPlaying())) {
                editorHandler.seekTo(position);
                updateSelection(position);
                pausePlayer();
            }
            updateProgress(position, false);
        }

        @Override
        public final void onScrollEnd(View view, int i, int i1, boolean fromUser) {
            int position = currentScrollPosition();
            int duration = editorHandler.getDuration();
            // Clamps into [0, duration]: with duration 10000, a fling to 10400 seeks to 10000 and
            // a bounce to -30 seeks to 0.
            position = Math.max(0, Math.min(duration, position));

            if (!fromUser || (thumbNailLines.getPressedThumb() == 0 && !editorHandler.isPlaying())) {
                editorHandler.seekTo(position);
                updateSelection(position);
            }
            int i2 = position;
            updateProgress(i2, false);
            if (mediaObject != null && dragMediaView != null) {
                // The millisecond position is converted with Utils.ms2s before it is compared with
                // the media's timeline bounds; outside them the box is hidden.
                if (Utils.ms2s(i2) < mediaObject.getTimelineFrom() ||
                        Utils.ms2s(i2) > mediaObject.getTimelineTo()) {
                    dragMediaView.setVisibility(View.GONE);
                } else {
                    dragMediaView.setVisibility(View.VISIBLE);
                }
            }
            // Scroll listening starts off in onCreateView and is turned on once the first
            // scroll ends (or resetTask runs, after the pre-scroll).
            if (!isScrollAllowed(CollageEditFragment.this)) {
                enableScroll(CollageEditFragment.this);
            }

            // Lets updateSelection act again once the gesture's scroll has ended.
            scrolling = false;
        }

        @Override
        public final void onScrollProgress(View view, int i, int i1, boolean fromUser) {
            int position = currentScrollPosition();
            int duration = editorHandler.getDuration();
            position = Math.max(0, Math.min(duration, position));

            // Unlike begin and end, a user drag seeks here only while the strip reports
            // isLoadProgress and the player is stopped.
            if (!fromUser || (thumbNailLines.isLoadProgress() && !editorHandler.isPlaying())) {
                editorHandler.seekTo(position);
                updateSelection(position);
            }
            int i2 = position;
            updateProgress(i2, false);
            if (mediaObject != null && dragMediaView != null) {
                if (Utils.ms2s(i2) < mediaObject.getTimelineFrom() ||
                        Utils.ms2s(i2) > mediaObject.getTimelineTo()) {
                    dragMediaView.setVisibility(View.GONE);
                } else {
                    dragMediaView.setVisibility(View.VISIBLE);
                }
            }
        }

        // While listening is off (from onCreateView until the first scroll end or resetTask), the
        // player's position is used instead of the strip's progress, so early scroll callbacks
        // seek the player to where it already is.
        public final int currentScrollPosition() {
            return isScrollEnabled(CollageEditFragment.this) ? timelineScrollView.getProgress()
                                                             : editorHandler.getCurrentPosition();
        }
    };
    /**
     * Posted right after TaskRunnable in onViewCreated, so it runs on a later UI-thread pass after
     * the pre-scroll set there. It fills the strip and list from the model, then turns on scroll
     * listening and drops the selection.
     */
    public final Runnable resetTask = new Runnable() {
        @Override
        public final void run() {
            loadSubtitles();
            enableScroll(CollageEditFragment.this); // setPreScrollX, posted before, has put the strip at the player: a jump's scroll end seeks the player to the strip
            // With -1 the stored id no longer matches the collage under the playhead, so the next
            // updateSelection treats that collage as new and rebuilds its drag box.
            selectedId = -1;
        }
    };
    /**
     * Player callbacks: position reports keep the strip, list and selection following the player,
     * and prepare and completion events realign the timeline.
     */
    public final IVideoEditorHandler.EditorPreivewPositionListener editorPositionListener = new IVideoEditorHandler.EditorPreivewPositionListener() {
        @Override
        public final void onEditorGetPosition(int position, int total) {
            timePositionChanged(position);
            if (!inPreview) {
                if (currentInfo != null) {
                    // Stops here unless follow mode is on and the player is running;
                    // timePositionChanged above has already moved the strip and selection.
                    if (!followPlayback || !editorHandler.isPlaying()) {
                        return;
                    }
                    updateEmptyView();
                    seekAndPlay(editorHandler.getCurrentPosition(), true);
                    playStateButton.setImageResource(R.drawable.edit_music_pause);
                }
            }
        }

        @Override
        public final void onEditorPrepred() {
            duration = editorHandler.getDuration();
            if (!prepared) {
                // The first prepare only records the flag; later ones jump to the selected
                // collage's timeline start, or to startPosition when none is selected.
                prepared = true;
            } else if (currentInfo != null) {
                timePositionChanged(currentInfo.getSubInfo().getTimelinefrom());
            } else {
                timePositionChanged(startPosition);
            }
        }

        @Override
        public final void onEditorPreviewComplete() {
            // At the end of playback the strip returns to zero and the button shows play again;
            // the player itself is not seeked here.
            timelineScrollView.appScrollTo(0, true);
            updateProgress(0, false);
            playStateButton.setImageResource(R.drawable.edit_music_play);
        }
    };
    public int selectedId = -1;
    public boolean locked = false;
    public int lastProgressRow = 0;


    /**
     * Enters preview mode for the selected media and passes it to previewCallback.pre; returns
     * true only when media is selected and a callback is set, which the Edit and Copy buttons need
     * before they act.
     */
    public final boolean preview() {
        if (mediaObject != null) {
            inPreview = true;
            if (dragMediaView != null) {
                // A hidden box means the playhead is outside the media, so playback is moved to
                // s2ms(timelineFrom) + 10, just inside the start, before the preview begins.
                if (dragMediaView.getVisibility() == View.GONE) {
                    int currentPosition = editorHandler.getCurrentPosition();
                    if (currentPosition < Utils.s2ms(mediaObject.getTimelineFrom()) ||
                            currentPosition > Utils.s2ms(mediaObject.getTimelineTo())) {
                        int ms = Utils.s2ms(mediaObject.getTimelineFrom()) + 10;
                        editorHandler.seekTo(ms);
                        scrollToTime(ms, false);
                    }
                }
            }
            if (previewCallback != null) {
                previewCallback.pre(mediaObject);
                return true;
            }
            return false;
        }
        return false;
    }


    public abstract void onCollageSelected(int i);

    public abstract boolean canDragMedia(DragMediaView dragMediaView);

    /**
     * Called from the position listener with the player's current position and true while follow
     * mode tracks playback.
     */
    public abstract void seekAndPlay(int i, boolean z);

    public abstract void onEditStart();

    /**
     * Called on the activity's overlayController when updateProgress leaves preview mode because
     * no collage spans the playhead.
     */
    public abstract void onPreviewEnd();

    public abstract void onTrimStart();


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The context must implement IVideoEditorHandler and the activity VideoHandleListener;
        // otherwise these casts throw ClassCastException during attach.
        editorHandler = (IVideoEditorHandler) context;
        videoHandleListener = (VideoHandleListener) getActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays off until the pre-scroll settles; see currentScrollPosition.
        enableScrollListener = false;
        // The model is built before the adapter and the snapshot below, since both read its list.
        model = new CollageFragmentModel(TempVideoParams.getInstance().getCollageDurationChecked());
        mRoot = inflater.inflate(R.layout.fragment_collage_layout, container, false);
        menuHandler = new CollageMenuHandler(getContext(), mRoot);
        menuHandler.setListener(new MenuListenerDelegate(this));
        clipPartMenuLayout = $(R.id.clip_part_menu_layout);
        selectedId = -1;
        scrollLayout = (ScrollLayout) $(R.id.collageScrollLayout);
        container.getGlobalVisibleRect(new Rect());
        Rect rect = new Rect();
        ((ViewGroup) container.getParent()).getGlobalVisibleRect(rect);
        // Passes a ratio: for example, 500 px over a 1000 px visible parent gives 0.5.
        scrollLayout.setDefaultHeight(defaultHeight / (rect.height() + 0.0F));
        addedText = (TextView) $(R.id.tvAdded);
        addedText.setVisibility(View.GONE);
        prepared = false;
        wordHintView = $(R.id.word_hint_view);
        addProgressText = (TextView) $(R.id.tvAddProgress);
        timeLayout = (LinearLayout) $(R.id.llTime);
        fastStartButton = (ImageView) $(R.id.btn_fast_start);
        fastEndButton = (ImageView) $(R.id.btn_fast_end);
        totalDurationText = (TextView) $(R.id.tv_total_duration);
        playStateButton = (ImageView) $(R.id.ivPlayerState);
        timelineScrollView = (TimelineHorizontalScrollView) $(R.id.priview_subtitle_line);
        LinearLayout mediaLayout = (LinearLayout) $(R.id.subtitleline_media);
        thumbNailLines = (OSDThumbNailLines) $(R.id.subline_view);
        thumbNailLines.setEnableAnim(false);
        thumbNailLines.setEnableRepeat(true);
        thumbNailLines.setScrollView(timelineScrollView);
        addItemButton = (VEBMenuView) $(R.id.btn_add_item);
        addItemButton.setText(R.string.add_collage); // its click starts a pick only under this label
        deleteItemButton = (VEBMenuView) $(R.id.btn_del_item);
        $(R.id.btn_edit_item).setOnClickListener(v -> { if (preview()) previewCallback.onEdit(); inPreview = false; }); // as the overlay's own menu's Edit (MenuListenerDelegate)
        $(R.id.btn_copy_item).setOnClickListener(v -> { if (preview()) previewCallback.onCopy(); inPreview = false; }); // and Copy (as clip_part_menu_layout's), without staying in the preview mode its preview() enters (updateProgress would end the selected overlay at the playhead)
        titleText = (TextView) $(R.id.tvTitle);
        // Registered here and removed in onDestroyView; position reports can reach this fragment
        // only between the two.
        editorHandler.registerEditorPostionListener(editorPositionListener);
        recyclerView = (RecyclerView) $(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Built over model.getList(), the same list that loadSubtitles later adds to the adapter.
        adapter = new CollageAdapter(addedText, model.getList());
        adapter.setTitleView(titleText);
        recyclerView.setAdapter(adapter);
        // A scroll of the list seeks the player and the timeline to the item under it.
        scrollHandler = new ScrollHandler(recyclerView, manager, adapter, new ScrollHandler.ICallBack() {
            @Override
            public void onProgress(int progress) {
                editorHandler.seekTo(progress);
                scrollToTime(progress, false);
            }
        });
        scrollHandler.register();
        mediaTypeLayout = $(R.id.mediaTypeLayout);
        recycleParent = $(R.id.recycleParent);
        tmpBarView = $(R.id.tmpBar);
        initViews();
        // Keep a copy of the collages as they were when the editor opened
        ArrayList collageInfoCopies = this.collageInfoCopies;
        collageInfoCopies.clear();
        for (Object item : model.getList()) {
            collageInfoCopies.add(new CollageInfo((CollageInfo) item));
        }
        totalDurationText.setText(DateTimeUtils.stringForMillisecondTime(editorHandler.getDuration(), true, true));
        // Each button gets its own ActionClickListener3 code: 0 fast start, 1 fast end, 2 cancel,
        // 3 confirm; codes 4 and 5 go to add and delete in onViewCreated.
        fastStartButton.setOnClickListener(new ActionClickListener3(this, 0));
        fastEndButton.setOnClickListener(new ActionClickListener3(this, 1));
        $(R.id.btnCancel).setOnClickListener(new ActionClickListener3(this, 2));
        $(R.id.btnSure).setOnClickListener(new ActionClickListener3(this, 3));
        // Picks the starting selection from the player position as soon as the views exist.
        updateSelection(editorHandler.getCurrentPosition());
        return mRoot;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the list, player, timeline and strip listeners and drops the drag box, so
        // callbacks stop reaching this fragment's views.
        scrollHandler.unRegister();
        editorHandler.unregisterEditorProgressListener(editorPositionListener);
        timelineScrollView.removeScrollListener(scrollListener);
        thumbNailLines.setSubtitleThumbNailListener(null);
        if (dragContainer != null) {
            dragContainer.removeAllViewsInLayout();
        }
        if (dragMediaView != null) {
            dragMediaView.recycle();
            dragMediaView = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The null check covers a pause that arrives before onCreateView has set the button.
        if (playStateButton != null) {
            playStateButton.setImageResource(R.drawable.edit_music_play);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        menuHandler.onViewCreated();

        // Re-reads the duration so timeToPixel scales against the editor's current length.
        duration = editorHandler.getDuration();
        timelineScrollView.setCanTouch(true);
        thumbNailLines.setCantouch(true);
        thumbNailLines.setMoveItem(true);
        thumbNailLines.setNeedOverall(true);
        thumbNailLines.setSceneList(videoHandleListener.getSceneList());
        if (isSmallFunction) {
            playStateButton.setVisibility(View.VISIBLE);
            thumbNailLines.smallFunctionLoadPicture();
        }

        titleText.setVisibility(View.VISIBLE);
        titleText.setText("");

        // Sizes the strip for the duration, using half the screen width.
        fixThumbNail(ScreenUtils.getDisplayMetrics2().widthPixels / 2, thumbNailLines, duration, timelineScrollView);
        int currentPosition = editorHandler.getCurrentPosition();
        // Pre-scrolls the strip to the player's position while listening is still off, so this
        // scroll cannot move the player.
        timelineScrollView.setPreScrollX(timeToPixel(currentPosition));
        updateProgress(currentPosition, false);
        // Posted in this order: TaskRunnable code 3 runs before resetTask, which then loads the
        // data and turns listening on.
        timelineScrollView.post(new TaskRunnable(this, 3));
        timelineScrollView.post(resetTask);
        if (addItemButton != null) {
            addItemButton.setOnClickListener(new ActionClickListener3(this, 4));
        }
        thumbNailLines.setSubtitleThumbNailListener(new MixThumbLineListener(this));
        adapter.setOnItemClickListener(new CollageItemClickListener(this));
        playStateButton.setOnClickListener(new ClickHandler(this));
        if (deleteItemButton != null) {
            deleteItemButton.setOnClickListener(new ActionClickListener3(this, 5));
        }
        // The scroll listener is added after the pre-scroll has been requested.
        timelineScrollView.addScrollListener(scrollListener);
        timelineScrollView.setViewTouchListener(new SeekBarTouchListener(this));
    }

    @Override
    public final void onPlayerPauseUI() {
        pausePlayer();
    }

    /**
     * Used for player-driven moves: scrolls the strip and lets the list follow the new row, then
     * reselects.
     */
    public final void timePositionChanged(int position) {
        scrollToTime(position, false);
        updateSelection(position);
    }

    public final void pausePlayer() {
        editorHandler.pause();
        playStateButton.setImageResource(R.drawable.edit_music_play);
    }

    public final void initViews() {
        updateEmptyView();
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Scales milliseconds to strip pixels as thumb width over duration, times the time; returns 0
     * before the strip view exists.
     */
    public final int timeToPixel(long time) {
        if (thumbNailLines == null) {
            return 0;
        } else {
            return (int) (thumbNailLines.getThumbWidth() / this.duration * time);
        }
    }

    /**
     * Main refresh for a new playhead. It may end preview mode, then updates the time text, the
     * strip's marker and the list's highlighted row; progressCanel true keeps the list from
     * scrolling to a new row.
     */
    public final void updateProgress(int position, boolean progressCanel) {
        if (inPreview) {
            insideClip = false;
            // The bounds are exclusive, so a playhead exactly on a collage's start or end counts
            // as outside it and ends the preview.
            for (int list = 0; list < model.getList().size(); ++list) {
                if (position < ((CollageInfo) model.getList().get(list)).getEnd() && position
                        > ((CollageInfo) model.getList().get(list)).getStart()) {
                    insideClip = true;
                }
            }
            if (!insideClip) {
                // No collage under the playhead any more: leave preview mode
                if (activityHolder != null) {
                    VideoEditActivity activity = activityHolder.activity;
                    // Acts on the activity's overlayController, not necessarily this instance: it
                    // ends that fragment's preview, restores the title bar, pauses, leaves preview
                    // mode, shows the temporary bar and reselects at the player's position.
                    CollageFragment collageFragment = activity.overlayController;
                    if (collageFragment != null) {
                        collageFragment.onPreviewEnd();
                    }
                    CollageFragment fragment = activity.overlayController;
                    IMainBarCallBack mBarCallBack = fragment.mBarCallBack;
                    if (mBarCallBack != null) {
                        mBarCallBack.onTitleBar(true);
                    }
                    fragment.pausePlayer();
                    fragment.inPreview = false;
                    fragment.tmpBarView.setVisibility(View.VISIBLE);
                    int viewItem = fragment.adapter.getViewItem(fragment.editorHandler.getCurrentPosition());
                    if (viewItem > 1) {
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.recyclerView.setVisibility(View.GONE);
                    }
                    fragment.timePositionChanged(fragment.editorHandler.getCurrentPosition());
                }
            }
        }

        // Negative positions, such as a bounce before the start, are shown and tracked as 0.
        if (position < 0) {
            position = 0;
        }

        addProgressText.setText(DateTimeUtils.stringForMillisecondTime(position, true, true));
        thumbNailLines.setDuration(position);

        // setProgress returns the row for the position; the list scrolls only when the row changes
        // (say from 2 to 3), not on every tick inside row 2.
        int progressRow = adapter.setProgress(position);
        if (progressRow != lastProgressRow) {
            if (!progressCanel) {
                BaseFragment.scrollToPosition(progressRow, recyclerView);
            }
            lastProgressRow = progressRow;
        }
        int viewItem = adapter.getViewItem(position);
        // The list is shown only when getViewItem reports more than one item at this position.
        if (viewItem > 1) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * With no collages the list is hidden and the title shown; with at least one, the reverse.
     */
    public final void updateEmptyView() {
        int itemCount = adapter.getItemCount();
        if (itemCount > 0) {
            recycleParent.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.GONE);
        } else {
            recycleParent.setVisibility(View.GONE);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the strip one SubInfo per collage in model order, then fills the adapter with the same
     * collages.
     */
    public final void loadSubtitles() {
        ArrayList<SubInfo> list = new ArrayList<>();

        for (int size = model.getList().size(), index = 0; index < size; ++index) {
            SubInfo sub = ((CollageInfo) model.getList().get(index)).getSubInfo();
            list.add(sub);
        }

        thumbNailLines.prepareData(list);
        adapter.addAll(model.getList(), -1);
    }

    /**
     * Selects the collage Utils.getTopItem returns for the position and the current selection's
     * index, and keeps the add button, menu and drag box in step with it.
     */
    public final void updateSelection(int position) {
        int selectedId = this.selectedId;
        int index = Utils.getIndex(model.getList(), selectedId);

        // A lock or an active drag or scroll freezes both the selection and the add button's
        // state.
        if (locked || selectionLocked || dragging || scrolling) {
            return;
        }

        boolean disabled = false;
        // The time limits apply only while the button carries the add label; under any other label
        // disabled stays false and the button is enabled.
        if (getString(R.string.add_collage).equals(this.addItemButton.getText().toString().trim())) {
            int clamped = Math.max(position, 0);
            int themeHeader = TempVideoParams.getInstance().getThemeHeader();

            disabled = clamped < themeHeader;
            if (!disabled) {
                int themeLast = TempVideoParams.getInstance().getThemeLast();
                int endLimit = editorHandler.getDuration() - 10 - themeLast - themeHeader;

                // Example: duration 10000, header 1000, last 1000 gives endLimit 7990 and a second
                // bound of 8990 - min(399, 500) = 8591, so positions below 1000 or above 7990
                // disable add.
                if (clamped > endLimit || clamped > endLimit + themeHeader - Math.min(endLimit / 20, 500)) {
                    disabled = true;
                }
            }
        }
        addItemButton.setEnabled(disabled == false);

        CollageInfo topItem = (CollageInfo) Utils.getTopItem(model.getList(), position, index);
        if (topItem != null) {
            // A new top collage is highlighted in the list and strip and becomes current, and its
            // drag box is rebuilt; mediaObject is set first because addDragView reads it.
            if (topItem.getId() != this.selectedId) {
                adapter.setChecked(topItem);
                thumbNailLines.editSub(topItem.getId());
                this.selectedId = topItem.getId();
                currentInfo = topItem;
                mediaObject = topItem.getMediaObject();
                addDragView(topItem);
            } else if (dragMediaView != null) {
                int visibility = dragMediaView.getVisibility();
                if (position >= topItem.getStart() && position <= topItem.getEnd()) {
                    if (visibility != View.VISIBLE) {
                        dragMediaView.setVisibility(View.VISIBLE);
                    }
                } else if (visibility == View.VISIBLE) {
                    dragMediaView.setVisibility(View.GONE);
                }
            }
            updateMenu(topItem, true);
        } else {
            // Nothing under the playhead: the selection, strip highlight, list check, menu and
            // drag box are all cleared.
            this.selectedId = -1;
            currentInfo = null; // none selected: Delete, Edit and Copy act on none
            mediaObject = null;
            thumbNailLines.setShowCurrentFalse();
            adapter.setChecked(-1);
            updateMenu(null, false);

            if (dragMediaView != null) {
                dragContainer.removeView(dragMediaView);
                dragMediaView.recycle();
                dragMediaView = null;
            }
        }
    }

    /**
     * Replaces any existing box so dragContainer holds at most one DragMediaView; the geometry
     * comes from mediaObject, and the item supplies only the view id.
     */
    public final void addDragView(CollageInfo item) {
        if (dragMediaView != null) {
            dragContainer.removeView(dragMediaView);
            dragMediaView.recycle();
            dragMediaView = null;
        }

        RectF showRectF = mediaObject.getShowRectF();
        int[] size = {dragContainer.getWidth(), dragContainer.getHeight()};

        // showRectF holds fractions of the container: for example, left 0.25 on an 800 px wide
        // container gives 200 px.
        Rect clipRect = new Rect((int) (showRectF.left * size[0]),
                (int) (showRectF.top * size[1]),
                (int) (showRectF.right * size[0]),
                (int) (showRectF.bottom * size[1]));

        // Passes the negated show angle and no flip, together with the container size and the clip
        // rectangle.
        dragMediaView = new DragMediaView(dragContainer.getContext(), -mediaObject.getShowAngle(), size, clipRect, FlipType.FLIP_TYPE_NONE);
        dragMediaView.setShowControl(true);
        dragMediaView.setControl(true);
        dragMediaView.setDelListener(new MediaDeleteListener(this));
        dragMediaView.setTouchListener(new DragRectTouchListener(this));
        dragContainer.addView(dragMediaView);
        dragMediaView.setId(item.getSubInfo().getId());
    }

    /**
     * Moves the strip as an app scroll, then calls updateProgress, passing playBackRelated as
     * progressCanel.
     */
    public final void scrollToTime(int ms, boolean playBackRelated) {
        int x = timeToPixel(ms);
        timelineScrollView.appScrollTo(x, true);
        updateProgress(ms, playBackRelated);
    }

    /**
     * True when the angle mod 360 lies within 45 degrees of 90 or 270: 100 is 10 from 90 and gives
     * true; 180 is 90 from both and gives false.
     */
    public final boolean isAxisAligned() {
        int value = mediaObject.getShowAngle() % 360;
        return Math.abs(value - 90) <= 45 || Math.abs(value - 270) <= 45;
    }

    /**
     * Both this and isScrollAllowed read enableScrollListener; the scroll listener uses them to
     * choose its position source and to turn listening on.
     */
    public static boolean isScrollEnabled(final CollageEditFragment collageEditFragment) {
        return collageEditFragment.enableScrollListener;
    }

    public static void enableScroll(final CollageEditFragment collageEditFragment) {
        collageEditFragment.enableScrollListener = true;
    }

    public static boolean isScrollAllowed(final CollageEditFragment collageEditFragment) {
        return collageEditFragment.enableScrollListener;
    }

    /**
     * Shows the menu group, with menuHandler.setType told whether the media is an image, or hides
     * it when nothing is selected.
     */
    public final void updateMenu(CollageInfo collageInfo, boolean show) {
        ViewGroup menuGroup = (ViewGroup) $(R.id.mMenuGroup);

        if (show) {
            boolean isImage = collageInfo.getMediaObject().getMediaType() == MediaType.MEDIA_IMAGE_TYPE;
            menuHandler.setType(isImage);
            menuGroup.setVisibility(View.VISIBLE);
        } else {
            menuGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Built in onCreateView from the collage duration setting; its list supplies the collages to
     * the adapter, the strip, the snapshot and the selection.
     */
    public CollageFragmentModel model;
    public ScrollLayout scrollLayout;
    public TextView totalDurationText;
    public ImageView fastStartButton;
    public ImageView fastEndButton;
    public View recycleParent;
    public View wordHintView;
}
