/*
 * Base class for a timeline-item editing fragment that hosts a horizontal list of items, a
 * scrolling thumbnail timeline and a toolbar of add, delete, edit and AI menus. onViewCreated
 * binds the views and gets the adapter from the subclass. It ties the list to the player through a
 * ScrollHandler, then calls the subclass's setupListeners and registers a local broadcast
 * receiver. That receiver passes download-state, style-download and font broadcasts to abstract
 * hooks, but only while the fragment is running. onDestroyView and onDestroy both unregister the
 * receiver behind the receiverRegistered flag and recycle the model.
 */
package app.subtitle.edit;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralatro.maker.publik.IVideoEditorHandler;
import com.dralatro.maker.publik.adapter.BaseScrollAdapter;
import com.dralatro.maker.publik.fragment.BaseFragment;
import com.dralatro.maker.publik.layoutmanager.WrapContentLinearLayoutManager;
import com.dralatro.maker.publik.listener.VideoHandleListener;
import com.dralatro.maker.publik.model.ISubStickerInfo;
import com.dralatro.maker.publik.model.ITimeLine;
import com.dralatro.maker.publik.model.StyleInfo;
import com.dralatro.maker.publik.mvp.model.BaseModel;
import com.dralatro.maker.publik.mvp.model.SubtitleFragmentModel;
import com.dralatro.maker.publik.ui.edit.OSDThumbNailLines;
import com.dralatro.maker.publik.utils.ScrollHandler;
import com.dralatro.maker.publik.widgets.TimelineHorizontalScrollView;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.view.VEBMenuView;

import java.util.ArrayList;

/**
 * E is the item type that updateItem receives, and T is the adapter type that createAdapter
 * returns and the adapter field holds.
 */
public abstract class BaseSubtitleFragment<E extends ITimeLine , T extends BaseScrollAdapter, M extends BaseModel>
        extends BaseFragment {
    /**
     * Set in onAttach only when the host activity implements IVideoEditorHandler, otherwise it
     * stays null; the row click listener calls seekTo on it.
     */
    public IVideoEditorHandler videoEditorHandler;
    public OSDThumbNailLines thumbNailLines;
    public TimelineHorizontalScrollView subtitleScrollView;
    public View subtitleAddLayout;
    public VEBMenuView addItemMenu;
    public View specialMenuLayout;
    public VEBMenuView deleteItemMenu;
    public VEBMenuView editItemMenu;
    public ImageView fastStartButton;
    public ImageView playerStateIcon;
    public ImageView fastEndButton;
    public TextView addProgressText;
    public RecyclerView recyclerView;
    public SubtitleFragmentModel model;
    public T adapter;
    public ISubStickerInfo selectedSticker;
    public ISubStickerInfo selectedFont;
    public ScrollHandler scrollHandler;
    public TextView totalDurationText;
    public VEBMenuView textToMusicMenu;
    public VEBMenuView aiDistinguishMenu;
    public LinearLayout timeLayout;
    public final ArrayList list1 = new ArrayList<>();
    public final ArrayList list2 = new ArrayList<>();
    public View wordHintView;
    public VideoHandleListener videoHandleListener;
    /**
     * Becomes true only after registerReceiver returns in onViewCreated; each teardown method
     * clears it before unregistering, so the receiver is unregistered at most once across
     * onDestroyView and onDestroy.
     */
    public boolean receiverRegistered = false;
    /** While set, the timeline strip's scrolls drive the playhead. */
    public boolean enableScrollListener = true;

    public boolean isScrollListenerEnabled() {
        return enableScrollListener;
    }

    public void enableScrollListener() {
        enableScrollListener = true;
    }

    public abstract void hideSpecialMenu();

    public abstract void refreshTimeline();

    public abstract void updateMenuState();

    public abstract void setupListeners();

    public abstract T createAdapter();

    public abstract void onTimelineChanged();

    public abstract boolean isAiDistinguishEnabled();

    /**
     * The row click listener passes the item's start time as pos, together with false.
     */
    public abstract void setItemSelected(int pos, boolean isSelected);

    public abstract void updateItem(int position, E item);

    /**
     * Runs from onBackPressed only when the special menu is not showing, before the base class
     * handles the back press.
     */
    public abstract void onExit();

    /**
     * Called once per onViewCreated; the returned filter decides which of the actions the receiver
     * checks can reach it.
     */
    public abstract IntentFilter createReceiverFilter();

    /**
     * The flag comes from the "item_is_downloading" extra, which counts as true when absent.
     */
    public abstract void onDownloadingChanged(boolean isDownloading);

    /**
     * position is -1 when the broadcast carries no "downloaded_item_position" extra; styleInfo is
     * null when "_group_item" is missing.
     */
    public abstract void onStyleDownloaded(int position, StyleInfo styleInfo);

    /**
     * Receives only non-empty font values; an empty or missing "ttf_item" extra is dropped.
     */
    public abstract void onTtfSelected(String ttfItem);

    /** Takes the checked item off the timeline. */
    public abstract void onDownloadsChanged();

    /** Whether an item of list covers time (ms). */
    public boolean containsItem(java.util.List list, int time) {
        // A null list yields false, and so does an empty one.
        if (list != null) {
            for (Object o : list) {
                // Each element must implement ITimeLine, or the cast throws ClassCastException.
                ITimeLine item = (ITimeLine) o;
                // Both ends are inclusive: for an item spanning 1000 to 2000, time 2000 matches
                // and time 2001 does not.
                if (item.getStart() <= time && time <= item.getEnd()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The time inside item nearest to time: time itself when item covers it, else its start or end. */
    public int getFixBeginTime(int time, ITimeLine item) {
        // For an item spanning 1000 to 2000, time 500 gives 1000, time 2500 gives 2000 and time
        // 1500 gives 1500.
        if (time < item.getStart()) {
            return (int) item.getStart();
        }
        if (time > item.getEnd()) {
            return (int) item.getEnd();
        }
        return time;
    }

    /**
     * Reads the isRunning field inherited from BaseFragment, so the receiver can test whether the
     * fragment is active.
     */
    public static boolean isFragmentRunning(BaseSubtitleFragment BaseSubtitleFragment) {
        return BaseSubtitleFragment.isRunning;
    }

    public final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public final void onReceive(Context context, Intent intent) {
            String actionType = intent.getAction();
            // Broadcasts that arrive while the fragment is not running are ignored.
            if (BaseSubtitleFragment.isFragmentRunning(BaseSubtitleFragment.this)) {
                if (TextUtils.equals(actionType, "at least 1 downloading")) {
                    onDownloadingChanged(intent.getBooleanExtra("item_is_downloading",
                            true));
                    return;
                }
                // Both download-success actions go to the else branch; any other action is checked
                // against "action_ttf", and actions that match none are ignored.
                if (!TextUtils.equals("Sticker_download_success", actionType) && !TextUtils.equals(
                        "Caption_download_success", actionType)) {
                    if (TextUtils.equals("action_ttf", actionType)) {
                        String ttfItem = intent.getStringExtra("ttf_item");
                        if (!TextUtils.isEmpty(ttfItem)) {
                            onTtfSelected(ttfItem);
                        }
                    }
                } else {
                    StyleInfo styleInfo =
                            (StyleInfo) intent.getSerializableExtra("_group_item");
                    onStyleDownloaded(intent.getIntExtra("downloaded_item_position", -1), styleInfo);
                }
            }
        }
    };

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        mContext = getContext();
        // Both casts use the same activity, so an activity that implements IVideoEditorHandler
        // must also implement VideoHandleListener, or the second cast throws.
        if (getActivity() instanceof IVideoEditorHandler) {
            videoEditorHandler = (IVideoEditorHandler) getActivity();
            videoHandleListener = (VideoHandleListener) getActivity();
        }
    }

    @Override
    public int onBackPressed() {
        // An open special menu uses up the back press: it is hidden and -1 is returned in place of
        // the base result, and onExit does not run.
        if (specialMenuLayout != null && specialMenuLayout.getVisibility() == View.VISIBLE) {
            hideSpecialMenu();
            return -1;
        }
        onExit();
        return super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            receiverRegistered = false;
            // This duplicates the cleanup in onDestroyView; the flag check keeps the receiver from
            // being unregistered twice.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        if (model != null) {
            model.recycle();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the register call made in onViewCreated, so it depends on onViewCreated having
        // set scrollHandler.
        scrollHandler.unRegister();
        if (receiverRegistered) {
            receiverRegistered = false;
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        }
        if (model != null) {
            model.recycle();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addItemMenu = $(R.id.btn_add_item);
        deleteItemMenu = $(R.id.btn_del_item);
        textToMusicMenu = $(R.id.btn_text_to_music_item);
        VEBMenuView subtitleFragment = $(R.id.btn_edit_item);
        editItemMenu = subtitleFragment;
        aiDistinguishMenu = $(R.id.btn_ai_distinguish);
        // The menu's enabled state follows isAiDistinguishEnabled each time the view is created.
        if (isAiDistinguishEnabled()) {
            aiDistinguishMenu.setEnabled(true);
        } else {
            aiDistinguishMenu.setEnabled(false);
        }
        timeLayout = $(R.id.llTime);
        addProgressText = $(R.id.tvAddProgress);
        totalDurationText = $(R.id.tv_total_duration);
        fastStartButton = $(R.id.btn_fast_start);
        fastEndButton = $(R.id.btn_fast_end);
        specialMenuLayout = $(R.id.special_menu_layout);
        // The numeric code tells each ToolbarClickListener which button it serves: 0 left, 1 add,
        // 2 delete, 3 edit, 4 right.
        addItemMenu.setOnClickListener(new ToolbarClickListener(this, 1));
        playerStateIcon = $(R.id.ivPlayerState);
        subtitleAddLayout = $(R.id.subtitle_add_layout);
        subtitleScrollView = $(R.id.priview_subtitle_line);
        subtitleScrollView.enableUserScrolling(true);
        LinearLayout lHScrollView = $(R.id.subtitleline_media);
        thumbNailLines = $(R.id.subline_view);
        thumbNailLines.setEnableRepeat(true);
        // Links the thumbnail strip to the timeline scroll view, so the strip follows that view's
        // scrolling.
        thumbNailLines.setScrollView(subtitleScrollView);
        thumbNailLines.setNeedOverall(true);
        wordHintView = $(R.id.word_hint_view);
        deleteItemMenu.setOnClickListener(new ToolbarClickListener(this, 2));
        subtitleFragment.setOnClickListener(new ToolbarClickListener(this, 3));
        $(R.id.btnRight).setOnClickListener(new ToolbarClickListener(this, 4));
        recyclerView = $(R.id.recyclerView);
        WrapContentLinearLayoutManager topicList = new
                WrapContentLinearLayoutManager(getContext(), 0,
                false);
        recyclerView.setLayoutManager(topicList);
        recyclerView.setItemAnimator(new androidx.recyclerview.widget.
                DefaultItemAnimator());
        // The adapter has to exist before the click listener, setAdapter and ScrollHandler,
        // because each of them uses it.
        adapter = createAdapter();
        // A picked row takes the player and the timeline to the start of its item.
        adapter.setOnItemClickListener(new com.dralatro.maker.publik.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // The item must implement ITimeLine; its start is narrowed to int, then used both
                // as the seek target and as the pos passed to setItemSelected.
                int start = (int) ((ITimeLine) item).getStart();
                videoEditorHandler.seekTo(start);
                setItemSelected(start, false);
            }
        });
        recyclerView.setAdapter(adapter);
        // ScrollHandler receives the list, its layout manager, the adapter and a
        // PlayerScrollCallback for this fragment; register here is paired with unRegister in
        // onDestroyView.
        scrollHandler = new ScrollHandler(recyclerView, topicList, adapter,
                new PlayerScrollCallback(this));
        scrollHandler.register();
        // Runs after every view and the adapter are bound, so subclass listeners can use these
        // fields.
        setupListeners();
        // bGoneMenu only hides the two toolbar buttons; their click listeners are still attached.
        if (bGoneMenu) {
            $(R.id.btnLeft).setVisibility(View.GONE);
            $(R.id.btnRight).setVisibility(View.GONE);
        }
        $(R.id.btnLeft).setOnClickListener(new ToolbarClickListener(this, 0));
        IntentFilter intentFilter = createReceiverFilter();
        // Registration comes last, and the flag turns true only once registerReceiver has
        // returned.
        receiverRegistered = false;
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
        receiverRegistered = true;
    }
}
