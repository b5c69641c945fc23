/*
 * Lets the user lay one picture or clip over the video being edited as a collage, then position
 * it, time it and commit it. Picked media reaches addCollageFromPath either through ImportFunction
 * (launched by onEditStart) or through onActivityResult. addCollageFromPath builds a MediaObject
 * and passes it to placeMediaOnTimeline, which sizes it, places it and times it, then posts
 * handler message 120 to attach a drag view. onRightClick first copies the drag view into
 * currentInfo and registers it with the model, the thumbnail lines and CollageManager; when
 * nothing is locked, it hands the whole list to VideoEditActivity. The methods share currentInfo,
 * mediaObject and the flags isAddingMedia, isRunning, selectionLocked and followPlayback, so the
 * order of calls decides which branch each method takes.
 */
package app.subtitle.edit;

import app.editor.CutoutEditCallbacks;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.connectivity.UiHelpersKt;
import app.ads7.LoadTask;
import exceptions.MediaException;

import com.core.models.MediaObject;
import com.core.models.MediaType;
import com.core.models.VisualFilterConfig;
import com.dralatro.maker.publik.TempVideoParams;
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback;
import com.dralatro.maker.publik.listener.ICollageListener;
import com.dralatro.maker.publik.listener.IMainBarCallBack;
import com.dralatro.maker.publik.model.CollageInfo;
import com.dralatro.maker.publik.model.ShortVideoInfoImp;
import com.dralatro.maker.publik.mvp.model.CollageFragmentModel;
import com.dralatro.maker.publik.ui.DragMediaView;
import com.dralatro.maker.publik.ui.SubInfo;
import com.dralatro.maker.publik.utils.CollageManager;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity;
import com.dralatro.ve.activity.VideoEditActivity;
import com.dralatro.media.picker.SelectMediaActivity;

import java.util.ArrayList;
import java.util.List;

public class CollageFragment extends CollageEditFragment implements IWindowFocusChangedCallback {
    
  // 120: show the newly placed collage, 121: refresh the preview of the current one
  public final Handler handler = new Handler(new Handler.Callback() {
    @Override
    public final boolean handleMessage(Message message) {
      int what = message.what;
      CollageFragment frg = CollageFragment.this;
      switch (what) {
        case 120:
          frg.getClass();
          CollageInfo currentInfo = frg.currentInfo;
          if (currentInfo != null) {
            if (frg.mediaObject != null) {
              // The drag view is added before CollageManager.udpate so the on-screen handle and
              // the rendered overlay start from the same MediaObject.
              frg.addDragView(currentInfo);
              CollageManager.udpate(frg.currentInfo);
            }
            // Seeks 0.01 s past the collage's timeline start, so the preview frame falls inside
            // the new overlay's range.
            frg.editorHandler.getEditor().seekToTime(0.01F + frg.mediaObject.getTimelineFrom(), 5);
          }
          // Clears the guard set in addCollageFromPath on every message 120, even when currentInfo
          // was null, so the next pick is accepted.
          frg.isAddingMedia = false;
          return false;
        case 121:
          // Message 121 redraws the current collage first and then refreshes the list, so the list
          // reflects the updated preview.
          frg.refreshCollagePreview();
          frg.adapter.notifyDataSetChanged();
          return false;
      }
      return false;
    }
  });
    /**
     * Set by addCollageFromPath. Cleared by message 120, by the not-running branches of
     * placeMediaOnTimeline and by a MediaException.
     */
    public boolean isAddingMedia = false;
    
    /**
     * Source of the VideoEditActivity used by syncCollagesToActivity; while it is null, syncing
     * does nothing.
     */
    public CutoutEditCallbacks videoEditHolder;
    
    /**
     * Only the first entry of the list is used, so an empty list throws. Picking the same path as
     * the current collage is ignored, so re-selecting does not replace it.
     */
    public final void addMediaFromList(ArrayList mediaList) {
        String path = ((MediaObject) mediaList.get(0)).getMediaPath();
        if (!TextUtils.isEmpty(path)) {
            CollageInfo currentInfo = this.currentInfo;
            if (currentInfo == null || !path.equals(currentInfo.getMediaObject().getMediaPath())) {
                isRunning = true;
                addCollageFromPath(path);
                // A successful placement is committed immediately through the confirm path.
                if (isRunning) {
                    onRightClick();
                }
            }
        }
    }
    
    /**
     * Sizes the rect from a normalized width of 0.3 with the media's aspect ratio. For a 1000x500
     * container and 1920x1080 media, baseFit = 300 / 1.778 = 168.75 px, so rect.bottom = 0.3375 of
     * the container height.
     */
    public final void placeMediaOnTimeline(MediaObject media) {
        this.dragging = false;
        this.selectionLocked = true;
        if (!isRunning) {
            isAddingMedia = false;
            this.currentInfo = null;
        } else {
            float normW = 0.3F;
            float normH = 0.3F;
            RectF rect = new RectF(0.0F, 0.0F, normW, normH);
            float containerW = this.dragContainer.getWidth();
            float containerH = this.dragContainer.getHeight();
            // baseFit is the pixel height that keeps the media's aspect at 30% of the container
            // width; dividing it by containerH on the next line turns it back into a normalized
            // fraction.
            float baseFit = (containerW * rect.width()) / (((float) media.getWidth()) / (((float) media.getHeight()) + 0.0F));
            rect.bottom = baseFit / containerH;
            
            CollageInfo currentInfo = this.currentInfo;
            RectF existingRect = null;
            if (currentInfo != null && currentInfo.getMediaObject() != null) {
                existingRect = this.currentInfo.getMediaObject().getShowRectF();
            }
            
            // Re-centres the new rect on the previous collage's rect, so a replaced collage keeps
            // its spot.
            if (existingRect != null && !existingRect.isEmpty()) {
                float dw = existingRect.centerX() - rect.centerX();
                float dh = existingRect.centerY() - rect.centerY();
                rect.offset(dw, dh);
            } else {
                // no previous position: place at a random spot that keeps the rect inside the frame
                float xMax = 1.0F;
                float xMaxMinusW = xMax - rect.right;
                // With width 0.3, randX falls in [0, 0.7), so the right edge stays at or below
                // 1.0; randY is bounded the same way by the height.
                float randX = (float)(Math.random() * xMaxMinusW);
                float yMax = 1.0F;
                float yMaxMinusH = yMax - rect.bottom;
                float randY = (float)(Math.random() * yMaxMinusH);
                rect.offset(randX, randY);
            }
            
            media.setShowRectF(rect);
            media.setBlendEnabled(true);
            
            float editorDurationSec = Utils.ms2s(this.editorHandler.getDuration());
            
            // The source range is clipped to the editor length: a 12 s clip in a 10 s project
            // plays 0 to 10 s; a 4 s clip keeps 0 to 4 s.
            if (media.getIntrinsicDuration() > editorDurationSec) {
                media.setTimeRange(0.0F, editorDurationSec);
            } else {
                media.setTimeRange(0.0F, media.getIntrinsicDuration());
            }
            
            if (media.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                media.setClearImageDefaultAnimation(true);
            }
            
            int currentPos = this.editorHandler.getCurrentPosition();
            float startSec = Utils.ms2s(currentPos);
            media.setTimelineRange(startSec, editorDurationSec);
            
            CollageInfo currentInfo1 = this.currentInfo;
            if (currentInfo1 == null) {
                // A new CollageInfo gets a SubInfo whose id is the media's hashCode and whose
                // range is the timeline range converted to milliseconds.
                SubInfo subInfo = new SubInfo(Utils.s2ms(media.getTimelineFrom()), Utils.s2ms(media.getTimelineTo()), media.hashCode());
                this.currentInfo = new CollageInfo(media, null, subInfo);
            } else {
                // An existing CollageInfo is reused, so its id and list entry survive a media
                // replacement.
                currentInfo1.setMedia(media, null);
            }
            
            if (isRunning) {
                // mediaObject must be set before message 120, because the handler reads it to
                // build the drag view.
                this.mediaObject = media;
                this.handler.sendEmptyMessage(120);
            } else {
                isAddingMedia = false;
                this.currentInfo = null;
            }
        }
    }
    
    @Override
    public final void onEditStart() {
        // Opens the image picker with a LoadTask holding an ImportFunction bound to this fragment;
        // the picked media comes back through that function.
        SelectMediaActivity.Launcher launcher = SelectMediaActivity.Companion;
        BaseActivity baseActivity = (BaseActivity) this.requireActivity();
        ImportFunction importFunction = new ImportFunction(this);
        launcher.getClass();
        baseActivity.getClass();
        SelectMediaActivity.Launcher.launchImagePicker(baseActivity, new LoadTask(baseActivity, false, 1, true, importFunction));
    }
    
    /**
     * Deletes the current collage despite its name. The drag view is dropped, the collage is
     * removed from the model, the thumbnail lines and CollageManager, and the editor is prepared
     * again; returns true only when a collage was removed.
     */
    @Override
    public final boolean canDragMedia(DragMediaView dragMediaView) {
        boolean changed = false;
        
        this.pausePlayer();
        
        if (dragMediaView != null) {
            this.dragContainer.removeView(dragMediaView);
            dragMediaView.recycle();
        }
        
        if (this.currentInfo != null) {
            model.remove(this.currentInfo);
            thumbNailLines.removeById(this.currentInfo.getSubInfo().getId());
            CollageManager.remove(this.currentInfo);
            this.editorHandler.getEditor().prepareEnhance();
            changed = true;
            this.currentInfo = null;
        }
        
        this.startPosition = this.editorHandler.getCurrentPosition();
        
        // After a removal the panel goes back to list mode: nothing is selected (selectedId -1),
        // the title bar is shown and selection follows the playhead.
        this.adapter.addAll(this.model.getList(), -1);
        this.thumbNailLines.setShowCurrentFalse();
        this.dragMediaView = null;
        this.followPlayback = false;
        this.selectionLocked = false;
        this.updateMenu(null, false);
        this.addItemButton.setText(R.string.add_collage);
        
        IMainBarCallBack mainBar = this.mBarCallBack;
        if (mainBar != null) {
            mainBar.onTitleBar(true);
        }
        
        this.initViews();
        this.tmpBarView.setVisibility(View.VISIBLE);
        this.selectedId = -1;
        
        int currentPos = this.editorHandler.getCurrentPosition();
        this.updateSelection(currentPos);
        
        return changed;
    }
    
    /**
     * Copies the drag view's rect, flip, disf and rotation into the collage, storing the angle
     * negated as the show angle. The view is removed and recycled even when currentInfo is null,
     * so any unsaved drag is dropped.
     */
    public final void applyDragViewToInfo(CollageInfo currentInfo) {
        if (this.dragMediaView != null) {
            int angle = this.dragMediaView.getRotateAngle();
            
            if (currentInfo != null) {
                MediaObject mediaObject = currentInfo.getMediaObject();
                mediaObject.setShowRectF(this.dragMediaView.getSrcRectF());
                mediaObject.setShowAngle(-angle);
                mediaObject.setFlipType(this.dragMediaView.getFlipType());
                currentInfo.setDisf(this.dragMediaView.getDisf());
            }
            
            this.dragContainer.removeView(this.dragMediaView);
            this.dragMediaView.recycle();
            this.dragMediaView = null;
        }
    }
    
    @Override
    public final void onCollageSelected(int mixIndex) {
        // seekAndPlay(0, false) closes any collage still being followed without refreshing the
        // list, before the new one is selected.
        this.scrolling = true;
        this.pausePlayer();
        this.seekAndPlay(0, false);
        
        // An index with no collage leaves the panel unchanged apart from pausing and closing the
        // previous selection.
        CollageInfo collageInfo = this.model.getMixInfo(mixIndex);
        if (collageInfo != null) {
            this.currentInfo = collageInfo;
            this.followPlayback = true;
            this.updateMenu(collageInfo, true);
            this.addItemButton.setVisibility(View.VISIBLE);
            this.addItemButton.setText(R.string.add_collage);
            
            IMainBarCallBack mainBar = this.mBarCallBack;
            if (mainBar != null) {
                mainBar.onTitleBar(true);
            }
            
            this.startPosition = collageInfo.getSubInfo().getTimelinefrom();
            this.pausePlayer();
            this.selectionLocked = false;
            
            this.mediaObject = collageInfo.getMediaObject();
            if (this.mediaObject != null) {
                this.addDragView(collageInfo);
                CollageManager.udpate(this.currentInfo);
            }
            
            // Clamps the playhead 50 ms inside the collage: for a 2.0 to 5.0 s collage, a playhead
            // at 1000 ms moves to 2050 and one at 6000 ms moves to 4950.
            int currentPos = this.editorHandler.getCurrentPosition();
            
            // keep the playhead inside the selected collage's time range
            if (Utils.s2ms(this.mediaObject.getTimelineFrom()) > currentPos) {
                currentPos = Utils.s2ms(this.mediaObject.getTimelineFrom()) + 50;
                this.editorHandler.seekTo(currentPos);
            } else if (currentPos > Utils.s2ms(this.mediaObject.getTimelineTo())) {
                currentPos = Utils.s2ms(this.mediaObject.getTimelineTo()) - 50;
                this.editorHandler.seekTo(currentPos);
            }
            
            // Reads the position again after the possible seek, so the timeline scrolls to where
            // playback actually is.
            int currentPos2 = this.editorHandler.getCurrentPosition();
            this.scrollToTime(currentPos2, false);
            
            this.selectedId = collageInfo.getId();
            this.thumbNailLines.editSub(collageInfo.getId());
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // resultCode -1 is Activity.RESULT_OK. Unlike addMediaFromList, this path does not call
        // onRightClick, so the user still has to confirm the placement.
        if (resultCode == -1 && requestCode == 300) {
            String mediaPath = data.getStringExtra("extra_media_list");
            if (!TextUtils.isEmpty(mediaPath)) {
                CollageInfo currentInfo = this.currentInfo;
                if (currentInfo == null || !mediaPath.equals(currentInfo.getMediaObject().getMediaPath())) {
                    this.isRunning = true;
                    this.addCollageFromPath(mediaPath);
                }
            }
        }
    }
    
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.TAG = "CollageFragment";
    }
    
    /**
     * Releases the thumbnail lines and the model and sets both to null; after this, only
     * syncCollagesToActivity checks model for null.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        
        if (this.thumbNailLines != null) {
            this.thumbNailLines.recycle(true);
            this.thumbNailLines = null;
        }
        if (this.model != null) {
            this.model.recycle();
            this.model = null;
        }
    }
    
    /**
     * Cancel. While a collage is being followed, it only commits that collage's edits and stays in
     * the panel.
     */
    @Override
    public final void onLeftClick() {
        if (this.inPreview) {
            this.inPreview = false;
        }
        
        if (this.followPlayback) {
            this.seekAndPlay(0, true);
            return;
        }
        
        CollageFragmentModel currentModel = this.model;
        List<CollageInfo> originalList = this.collageInfoCopies;
        
        // Compares the model with collageInfoCopies; if anything changed, the user must confirm
        // discarding it, otherwise the panel exits at once.
        if (!currentModel.isEquals(originalList)) {
            Context context = this.mContext; 
            String title = context.getString(R.string.alert);
            String message = this.mContext.getString(R.string.cancel_all_changed);
            String positiveBtn = this.mContext.getString(R.string.sure);
            String negativeBtn = this.mContext.getString(R.string.cancel);
            UiHelpersKt.showAlertDialog(context, title, message, positiveBtn, new app.poster.editor.ActionClickListener(this, 13), negativeBtn, null, true);
        } else {
            this.activityHolder.exit();
        }
    }
    
    /**
     * Confirm, in two modes. With selectionLocked set by placeMediaOnTimeline, it commits the
     * newly placed collage. Without it, it either closes the followed collage or hands every
     * collage to the activity and leaves.
     */
    @Override
    public final void onRightClick() {
        if (this.inPreview) {
            this.inPreview = false;
        }
        
        if (this.selectionLocked) {
            this.pausePlayer();
            int currentPos = this.editorHandler.getCurrentPosition();
            this.applyDragViewToInfo(this.currentInfo);
            
            CollageInfo currentInfo = this.currentInfo;
            
            if (currentInfo != null) {
                currentPos = this.editorHandler.getCurrentPosition();
                // An image lasts 3000 ms from the playhead and a video lasts its own duration,
                // both clipped to the project. At playhead 8000 in a 10000 ms project, an image
                // gets 8000 to 10000, and a 4.5 s video gets min(12500, 10000) = 10000.
                int timelineTo = Math.min(currentPos + 3000, this.duration);
                
                if (this.currentInfo.getMediaObject().getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                    timelineTo = Math.min(Utils.s2ms(this.currentInfo.getMediaObject().getDuration()) + currentPos, this.duration);
                }
                
                this.currentInfo.fixMediaLine(Utils.ms2s(currentPos), Utils.ms2s(timelineTo));
                
                SubInfo newSubInfo = new SubInfo(currentPos, timelineTo, this.currentInfo.getId());
                this.currentInfo.setSubInfo(newSubInfo);
                this.model.add(this.currentInfo);
                this.startPosition = this.currentInfo.getSubInfo().getTimelinefrom();
                
                CollageManager.udpate(this.currentInfo);
                this.thumbNailLines.addRect(currentPos, timelineTo, "", newSubInfo.getId());
                
                CollageInfo currentInfo2 = this.currentInfo;
                int subInfoId = newSubInfo.getId();
                this.thumbNailLines.showCurrent(subInfoId);
                this.thumbNailLines.setHideCurrent();
                
                this.updateMenu(currentInfo2, true);
                this.addItemButton.setText(R.string.complete);
                
                IMainBarCallBack mainBar = this.mBarCallBack;
                if (mainBar != null) {
                    mainBar.onTitleBar(false);
                }
                
                // Moves the later seek 10 ms past the collage's start, so the playhead lands
                // inside the new range.
                currentPos += 10;
            }
            
            this.scrollLayout.setEnableFullParent(false);
            this.updateEmptyView();
            this.mediaTypeLayout.setVisibility(8);
            this.adapter.addAll(this.model.getList(), -1);
            this.selectionLocked = false;
            this.followPlayback = false;
            
            // Once committed, the collage stays selected with a fresh drag view, so the user can
            // keep adjusting it; selectionLocked is already false, so the next confirm takes the
            // other branch.
            currentInfo = this.currentInfo;
            if (currentInfo != null) {
                this.selectedId = currentInfo.getId();
                this.editorHandler.seekTo(currentPos);
                this.scrollToTime(currentPos, false);
                
                this.updateEmptyView();
                this.updateMenu(this.currentInfo, true);
                this.addItemButton.setVisibility(View.VISIBLE);
                this.addItemButton.setText(R.string.add_collage);
                
                IMainBarCallBack mainBar = this.mBarCallBack;
                if (mainBar != null) {
                    mainBar.onTitleBar(true);
                }
                
                this.initViews();
                this.adapter.setChecked(this.currentInfo);
                this.thumbNailLines.editSub(this.currentInfo.getId());
                
                this.mediaObject = this.currentInfo.getMediaObject();
                this.addDragView(this.currentInfo);
            }
            
            // Pushes the committed list to the activity's short-video info after every placement.
            this.syncCollagesToActivity();
            
        } else {
            // The unlocked branch: with a collage being followed, confirm only saves its edits.
            this.dragging = false;
            
            if (this.followPlayback) {
                this.updateEmptyView();
                this.seekAndPlay(0, true);
            } else {
                VideoEditActivity.ActivityHolder holder = this.activityHolder;
                List<CollageInfo> collages = this.model.getList();
                
                VideoEditActivity activity = holder.activity;
                // The activity's list is cleared before copying, so removing every collage also
                // empties it there.
                activity.collageInfoList.clear();
                
                if (collages != null && !collages.isEmpty()) {
                    activity.collageInfoList.addAll(collages);
                }
                
                TempVideoParams.getInstance().setCollageList(collages);
                // The preview is rebuilt with them at the playhead, and the project and its draft keep them (onSure's
                // rb_overlay branch), as the other panels' ticks do.
                activity.handler.sendEmptyMessage(activity.previewMessageWhat);
                editorHandler.onSure();
                
                ICollageListener collageHandler = activity.collageHandler;
                if (collageHandler != null) {
                    // Leaves through the activity's collage listener when one is set; otherwise it
                    // only shows the loading overlay.
                    collageHandler.onCollageExit(new CutoutEditCallbacks(activity, 6));
                } else {
                    activity.showLoadingOverlay();
                }
            }
        }
    }
    
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A recreated view always starts unlocked, so confirm first takes the list branch.
        this.selectionLocked = false;
    }
    
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Only regaining focus is handled: playback is resumed along with its pause icon, or
        // paused if it was not playing.
        if (hasFocus) {
            if (this.editorHandler.isPlaying()) {
                this.editorHandler.start();
                this.playStateButton.setImageResource(R.drawable.edit_music_pause);
            } else {
                this.pausePlayer();
            }
        }
    }
    
    /**
     * Needs non-null mediaObject and currentInfo. Seeks 10 ms past the collage start, so a start
     * of 2.5 s seeks to 2510 ms.
     */
    public final void refreshCollagePreview() {
        this.mediaObject.refresh();
        CollageManager.udpate(this.currentInfo);
        
        int targetSeekTarget = Utils.s2ms(this.currentInfo.getMediaObject().getTimelineFrom()) + 10;
        
        this.editorHandler.seekTo(targetSeekTarget);
        this.scrollToTime(targetSeekTarget, false);
    }
    
    @Override
    public final void onTrimStart() {
        // Toggles playback and keeps the play/pause icon in step.
        if (this.editorHandler.isPlaying()) {
            this.pausePlayer();
        } else {
            this.editorHandler.start();
            this.playStateButton.setImageResource(R.drawable.edit_music_pause);
        }
    }
    
    @Override
    public final void seekAndPlay(int position, boolean commit) {
        // Does nothing unless a collage is being followed. Whenever it acts, it saves the drag
        // view into the model and clears currentInfo and followPlayback.
        if (this.followPlayback) {
            CollageInfo collageInfo = this.currentInfo;
            if (collageInfo != null) {
                this.applyDragViewToInfo(collageInfo);
                this.selectionLocked = false;
                this.model.updata(collageInfo);
                // Without commit the list, start position and preview are not refreshed. With
                // commit, startPosition becomes the playhead, or 0 when position equals the
                // project duration.
                if (commit) {
                    int local_adapter_pos;
                    int mixIndex = this.model.getMixIndex(collageInfo.getId());
                    this.adapter.addAll(this.model.getList(), mixIndex);
                    if (position == this.duration) {
                        local_adapter_pos = 0;
                    } else {
                        local_adapter_pos = this.editorHandler.getCurrentPosition();
                    }
                    this.startPosition = local_adapter_pos;
                    CollageManager.udpate(collageInfo);
                    this.editorHandler.seekTo(this.startPosition);
                }
            } else {
                this.selectionLocked = false;
            }
            this.currentInfo = null;
            this.followPlayback = false;
        }
    }
    
    public final void syncCollagesToActivity() {
        if (this.model == null) return;
        if (this.videoEditHolder == null) return;
        
        // Hands the export path a shallow copy of the model's list, so later adds and removes in
        // the model do not change it.
        ArrayList collageList = new ArrayList(this.model.getList());
        VideoEditActivity activity = this.videoEditHolder.activity;
        VideoEditActivity.ActivityStarter starter = VideoEditActivity.starter;
        
        try {
            ShortVideoInfoImp videoInfo = activity.getInfoHolder().getValue().shortVideoInfo;
            if (videoInfo != null) {
                videoInfo.setCollageInfos(collageList);
            }
            // Any exception while reaching the activity's info or starting the export is
            // swallowed, so a failure leaves the fragment's state unchanged.
            VideoEditActivity.launchExport(activity);
        } catch (Exception ignored) {}
    }
    
    public final void addCollageFromPath(String mediaPath) {
        try {
            // This guard allows only one media placement at a time. Handler message 120 clears it,
            // and so do the not-running branch of placeMediaOnTimeline and a failed load.
            if (!this.isAddingMedia) {
                this.isAddingMedia = true;
                // Removes the old collage from CollageManager before building the new media, so
                // only one overlay is rendered for currentInfo.
                if (this.currentInfo != null) {
                    CollageManager.remove(this.currentInfo);
                }
                MediaObject mediaObject = new MediaObject(mediaPath);
                this.placeMediaOnTimeline(mediaObject);
            }
        } catch (MediaException exception) {
            // A load failure clears isRunning as well, which stops addMediaFromList from
            // committing through onRightClick.
            this.isAddingMedia = false;
            this.isRunning = false;
            exception.printStackTrace();
        }
    }
    
    public final void applyFilter(VisualFilterConfig config) {
        CollageInfo currentInfo = this.currentInfo;
        // Without a current collage the filter is ignored.
        if (currentInfo != null) {
            currentInfo.changeFilter(config);
        }
    }
    
    public final void updateTimelineRange() {
        if (this.currentInfo != null) {
            float timeFrom = this.mediaObject.getTimelineFrom();
            float timeDuration = this.mediaObject.getDuration();
            float editorDurationSec = Utils.ms2s(this.editorHandler.getDuration());
            
            // The end is the start plus the media duration, clipped to the project: starting at 7
            // s, a 5 s clip in a 10 s project ends at 10 s.
            float timelineTo = Math.min(timeFrom + timeDuration, editorDurationSec);
            this.mediaObject.setTimelineRange(timeFrom, timelineTo);
            
            CollageInfo currentInfo = this.currentInfo;
            SubInfo currentSubInfo = currentInfo.getSubInfo();
            int id = currentSubInfo.getId();
            
            int tfMs = Utils.s2ms(timeFrom);
            int ttMs = Utils.s2ms(timelineTo);
            
            // The thumbnail lines decide the stored range; a copy() of their SubInfo is stored on
            // the collage, not the returned object itself.
            currentSubInfo = this.thumbNailLines.update(id, tfMs, ttMs);
            currentInfo.setSubInfo(currentSubInfo.copy());
            
            this.refreshCollagePreview();
        }
    }
    
    @Override
    public final void onPreviewEnd() {
        // Ends the current collage at the playhead: with a 2 s start and the playhead at 6400 ms,
        // the collage becomes 2.0 to 6.4 s, clipped to the project duration.
        int currentPos = this.editorHandler.getCurrentPosition();
        
        if (this.currentInfo != null) {
            MediaObject mediaObj = this.currentInfo.getMediaObject();
            float timeTo = Utils.ms2s(Math.min(currentPos, this.duration));
            this.currentInfo.fixMediaLine(mediaObj.getTimelineFrom(), timeTo);
            
            SubInfo newInfo = new SubInfo(
                Utils.s2ms(mediaObj.getTimelineFrom()),
                Utils.s2ms(mediaObj.getTimelineTo()),
                this.currentInfo.getId()
            );
            
            this.currentInfo.setSubInfo(newInfo);
            this.model.updata(this.currentInfo);
            // startPosition moves to the new end, so later seeks start after the trimmed collage.
            this.startPosition = newInfo.getTimelineTo();
            
            CollageManager.udpate(this.currentInfo);
            this.adapter.addAll(this.model.getList(), -1);
            this.thumbNailLines.update(newInfo.getId(), newInfo.getTimelinefrom(), newInfo.getTimelineTo());
        }
        
        // Whether or not a collage was trimmed, the panel returns to list mode with no current
        // collage and selection following the playhead.
        this.thumbNailLines.setShowCurrentFalse();
        this.editorHandler.seekTo(currentPos);
        this.updateSelection(currentPos);
        this.addItemButton.setText(R.string.add_collage);
        this.updateMenu(null, false);
        
        IMainBarCallBack mainBar = this.mBarCallBack;
        if (mainBar != null) {
            mainBar.onTitleBar(true);
        }
        
        this.tmpBarView.setVisibility(View.VISIBLE);
        this.currentInfo = null;
        
        this.updateEmptyView();
        
        IMainBarCallBack mainBar2 = this.mBarCallBack;
        if (mainBar2 != null) {
            mainBar2.onTitleBar(true);
        }
        
        this.initViews();
    }
}
