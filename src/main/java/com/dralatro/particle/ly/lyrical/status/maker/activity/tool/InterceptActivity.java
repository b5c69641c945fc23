/*
 * Runs a single-video trim screen: the user drags a range on a timeline, and edit mode 1 keeps
 * that range while mode 2 cuts it out of the clip. Each edit is stored in editHistory as a flat
 * list of start/end pairs giving the kept pieces in source time, and onCreate turns the newest
 * list into one player scene per piece. updateRange writes the timeline selection into videoRange,
 * saveSnapshot folds it into the previous history entry, and undo drops the newest entry.
 * editMode, seekMode, videoRange and editHistory are shared by the click, playback, lifecycle and
 * export paths. onPause pushes a temporary snapshot that onResume removes again, and onExportVideo
 * re-encodes the media using the source's frame rate and bit rate.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.tool;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.core.base.lib.ui.PreviewFrameLayout;
import com.core.models.MediaObject;
import com.core.models.Scene;
import com.core.models.VideoConfig;
import com.core.CompressPresenter;
import com.dralatro.maker.api.BaseSdkEntry;
import com.dralatro.maker.api.manager.ExportConfiguration;
import com.dralatro.maker.publik.model.VideoOb;
import com.dralatro.maker.publik.utils.DateTimeUtils;
import com.dralatro.maker.publik.utils.SysAlertDialog;
import com.dralatro.maker.publik.utils.Utils;
import com.dralatro.particle.ly.lyrical.status.maker.R;

import compress.BackPressedAction;
import compress.BaseCompressActivity;
import compress.CancelClickListener;
import compress.InterceptBindingProvider;
import compress.InterceptExportListener;
import compress.InterceptHandlerCallback;
import compress.InterceptPlaybackListener;
import compress.InterceptTimelineListener;
import compress.NextClickListener;
import compress.PlayerClickListener;
import compress.PrevClickListener;
import compress.RangeChangeListener;
import compress.SaveClickListener;

import databinding.ActivityInterceptBinding;

import export.VideoExporter;

import metadata.MediaMetadataReader;

import java.util.ArrayList;

import playback.PlaybackException;

import scene.SceneHelper;

import systembar.NavigationBarColor;
import systembar.StatusBarColor;

public final class InterceptActivity extends BaseCompressActivity implements View.OnClickListener {
   /**
    * The binding is created on first getBinding call, and every view access in this class goes
    * through it.
    */
   public final Lazy binding$delegate = LazyKt.lazy(new InterceptBindingProvider(this));
   public static final int defaultState = 0;
   /**
    * 1 keeps the selected range and 2 removes it; saveSnapshot, startPlayback, refreshRangeUi and
    * the button styling all branch on it.
    */
   public int editMode = 1;
   /**
    * Gap in ms the start handle must keep from 0, and the end handle from durationMs, for the step
    * buttons in refreshRangeUi to stay enabled.
    */
   public final int minGapMs = 100;
   /**
    * Each entry is an ArrayList of even size holding start/end pairs of kept pieces in source
    * time. The last entry is the current edit, and undo never removes the first entry.
    */
   public final ArrayList editHistory = new ArrayList();
   /**
    * Set only when onPause actually pushed an entry, so onResume removes exactly that entry and
    * nothing the user made.
    */
   private boolean pausePushed;
   public boolean isRangeOffsetMoveMode = true;
   /**
    * Minimum length in ms, of the selection or of what remains after a cut, for the step buttons
    * to stay enabled.
    */
   public final int rangeMinOffsetMs = 1099;
   /**
    * Added to the speed-scaled range to form TStart/TEnd; onCreate sets it to the first boundary
    * of the newest history entry.
    */
   public float startOffset;
   public float totalDuration;
   public MediaObject media;
   /**
    * n fields hold the timeline selection, r fields hold it scaled by media speed, and T fields
    * hold r plus startOffset. saveSnapshot rewrites the T fields in place while mapping them to
    * source time.
    */
   public VideoOb videoRange;
   public CompressPresenter sceneBuilder;
   /**
    * Which handle play starts from: 1 (start, set by switchEditMode) or 2 (end). onClick and
    * refreshRangeUi read it.
    */
   public int seekMode;
   public int durationMs;
   public Scene scene;
   public View contentView;
   /**
    * Messages go to a callback bound to this activity; onDestroy clears any that are still
    * pending.
    */
   public final Handler handler = new Handler(new InterceptHandlerCallback(this));

   // Lets helper classes reach the default back handling.
   public static final void backPressedFromInner(InterceptActivity $this) {
      // A static method cannot invoke super on an instance, so it calls the private bridge at the
      // end of the class.
      $this.super$onBackPressed();
   }

   public final ActivityInterceptBinding getBinding() {
      return (ActivityInterceptBinding)this.binding$delegate.getValue();
   }

   /**
    * Pauses only when the engine is playing, but always resets the icon, so the button is
    * corrected even if playback had already stopped.
    */
   public final void pausePlayback() {
      if (this.getBinding().player.engine.isPlaying()) {
         this.getBinding().timeline.setPlayingStatus(false);
         this.getBinding().player.pause();
      }

      this.getBinding().playButton.setImageResource(R.drawable.btn_edit_play);
   }

   @Override
   public final ExportConfiguration getExportConfig() {
      ExportConfiguration exportConfig = BaseSdkEntry.getSdkService().exportConfig;
      return exportConfig;
   }

   public final String getTime(int millisecond) {
      // Negative input is clamped, so -250 formats the same as 0.
      millisecond = Math.max(0, millisecond);
      String time = DateTimeUtils.stringForMillisecondTime(millisecond, true, true);
      return time;
   }

   public final void startPlayback() {
      // In keep mode, playback re-seeks to the current position first, using the same seek flag 5
      // that seekTo uses.
      if (this.editMode == 1) {
         float progress = this.getBinding().player.getCurrentPosition();
         this.getBinding().player.seekTo(progress, 5);
      } else if (this.editMode == 2) {
         VideoOb range = this.videoRange;
         float nT = range.nEnd;
         range = this.videoRange;
         // In cut mode, a selection within 1 of the whole totalDuration would leave nothing to
         // play, so the method shows a short toast and returns without starting playback.
         if (Math.abs(nT - range.nStart - this.totalDuration) < 1.0F) {
            Toast toast = Toast.makeText(this, this.getString(R.string.trim_video_area), 0);
            toast.show();
            return;
         }
      }

      // The timeline is told it is playing before the player starts, and the icon switches to
      // pause.
      this.getBinding().timeline.setPlayingStatus(true);
      this.getBinding().player.play();
      this.getBinding().playButton.setImageResource(R.drawable.btn_edit_pause);
   }

   public final void switchEditMode() {
      if (this.editMode == 1) {
         this.getBinding().constructButton.setBackgroundResource(R.drawable.tool_trim__video_construct_p);
         this.getBinding().constructButton.setTextColor(this.getResources().getColor(R.color.white));
         this.getBinding().cutoffButton.setBackground(null);
         this.getBinding().cutoffButton.setTextColor(this.getResources().getColor(R.color.btn_gray));
      } else if (this.editMode == 2) {
         this.getBinding().constructButton.setBackground(null);
         this.getBinding().constructButton.setTextColor(this.getResources().getColor(R.color.btn_gray));
         this.getBinding().cutoffButton.setBackgroundResource(R.drawable.tool_trim__video_construct_p);
         this.getBinding().cutoffButton.setTextColor(this.getResources().getColor(R.color.white));
      }

      // Switching modes resets play to start from the start handle. The selection is read before
      // the shadow type changes so the labels are refreshed with the same values.
      this.seekMode = 1;
      long minValue = this.getBinding().timeline.getSelectedMinValue();
      long maxValue = this.getBinding().timeline.getSelectedMaxValue();
      this.getBinding().timeline.setShaowType(this.editMode);
      this.getBinding().timeline.invalidate();
      this.refreshRangeUi(minValue, maxValue);
      // Playback is paused after a mode switch, then the timeline redraws its tabs and handle for
      // the new mode.
      this.pausePlayback();
      this.getBinding().timeline.tabSwitch();
      this.getBinding().timeline.setHandle();
   }

   public final void updateRange(long st, long et) {
      // Does nothing until onCreate has set media and videoRange. Example with speed 2, st 2000,
      // et 5000 and startOffset 1.5: n gets ms2s(2000) and ms2s(5000), r gets ms2s(4000) and
      // ms2s(10000), and T adds 1.5 to each r value.
      if (this.media != null && this.videoRange != null) {
         VideoOb range = this.videoRange;
         range.nStart = Utils.ms2s(st);
         range = this.videoRange;
         range.nEnd = Utils.ms2s(et);
         MediaObject mediaObject = this.media;
         float sp = mediaObject.getSpeed();
         range = this.videoRange;
         // The speed-scaled value is truncated to int before conversion, so fractions of a
         // millisecond are dropped.
         int rStartMs = (int)((float)st * sp);
         range.rStart = Utils.ms2s(rStartMs);
         range = this.videoRange;
         int rEndMs = (int)((float)et * sp);
         range.rEnd = Utils.ms2s(rEndMs);
         range = this.videoRange;
         range.TStart = Utils.ms2s(rStartMs) + this.startOffset;
         range = this.videoRange;
         range.TEnd = Utils.ms2s(rEndMs) + this.startOffset;
         this.refreshRangeUi(st, et);
      }

   }

   @Override
   public final void onBackPressed() {
      // Back is routed through confirmBack with an action bound to this activity instead of
      // closing at once.
      this.confirmBack(new BackPressedAction(this));
   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.btnCutoff:
         // The guard skips restyling and the pause when the tapped mode is already active;
         // btnConstruct below does the same for mode 1.
         if (this.editMode != 2) {
            this.editMode = 2;
            this.switchEditMode();
         }
         break;
      case R.id.btnConstruct:
         if (this.editMode != 1) {
            this.editMode = 1;
            this.switchEditMode();
         }
         break;
      case R.id.btnCancel:
         // The loading dialog is shown before undo; undo dismisses it only when there is nothing
         // to undo.
         SysAlertDialog.showLoadingDialog(this, R.string.isloading);
         this.pausePlayback();
         this.undo();
         break;
      case R.id.btnPlay:
      case R.id.flParent:
         // Any grabbed handle is released before play or pause toggles.
         this.getBinding().timeline.setHandle(this.getBinding().timeline.HANDLE_NONE);
         if (this.getBinding().player.engine.isPlaying()) {
            this.pausePlayback();
         } else {
            // In keep mode with the end handle active, play previews the last 3000 ms: max 8000
            // seeks to 5000, and max 2500 seeks to 0. Cut mode with seekMode 2 does not seek at
            // all.
            if (this.seekMode == 2) {
               if (this.editMode == 1) {
                  long maxValue = this.getBinding().timeline.getSelectedMaxValue();
                  long minValue = 3000L;
                  if (maxValue - minValue > 0L) {
                     this.seekTo(this.getBinding().timeline.getSelectedMaxValue() - minValue);
                  } else {
                     this.seekTo(0L);
                  }
               }
            } else if (this.seekMode == 1) {
               // With the start handle active, keep mode plays from the selection start, and cut
               // mode plays from 0 so the cut can be seen in context.
               if (this.editMode == 1) {
                  long minValue = this.getBinding().timeline.getSelectedMinValue();
                  this.seekTo(minValue);
               } else {
                  this.seekTo(0L);
               }
            }

            this.getBinding().timeline.drawDottedline(0);
            this.startPlayback();
         }
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      super.setUpUi(StatusBarColor.BLACK, NavigationBarColor.BLACK);
      // Without an initialized SDK the activity finishes before any view or listener is set up.
      if (!BaseSdkEntry.isInitialized()) {
         this.finish();
      } else {
         this.setContentView(this.getBinding().root);
         this.getBinding().playButton.setOnClickListener(this);
         this.getBinding().constructButton.setOnClickListener(this);
         this.getBinding().cutoffButton.setOnClickListener(this);
         // 8 is View.GONE, so the adjust view stays hidden until the timeline, which receives it
         // next, shows it.
         this.getBinding().adjustView.setVisibility(8);
         this.getBinding().timeline.setAdjustView(this.getBinding().adjustView);
         this.getBinding().btnPrev.setOnClickListener(new PrevClickListener(this));
         this.getBinding().btnNext.setOnClickListener(new NextClickListener(this));
         this.getBinding().player.setOnClickListener(new PlayerClickListener());
         this.getBinding().player.setOnPlaybackListener(new InterceptPlaybackListener(this));
         this.getBinding().timeline.setHorizontalFadingEdgeEnabled(false);
         this.getBinding().timeline.setMoveMode(true);
         this.getBinding().timeline.setOnRangSeekBarChangeListener(new RangeChangeListener(this));
         this.getBinding().timeline.setOnInterceptActivityListener(new InterceptTimelineListener(this));
         SysAlertDialog.showLoadingDialog(this, R.string.isloading);
         // With no scene in the intent, a toast is shown and the activity finishes.
         this.scene = (Scene)this.getIntent().getParcelableExtra("intent_extra_scene");
         if (this.scene == null) {
            this.onToast(this.getString(R.string.no_media));
            this.finish();
         } else {
            this.contentView = this.findViewById(android.R.id.content);
            // Only the first media of the scene is edited; durationMs comes from its intrinsic
            // duration.
            this.media = (MediaObject)SceneHelper.getMedia(0, this.scene);
            MediaObject mediaObject = this.media;
            this.durationMs = Utils.s2ms(mediaObject.getIntrinsicDuration());
            PreviewFrameLayout previewLayout = (PreviewFrameLayout)this.findViewById(R.id.flParent);
            float width = this.media.getWidth();
            float height = (float)this.media.getHeight();
            // Width over height sets the preview aspect, for example 1080 / 1920 = 0.5625.
            previewLayout.setAspectRatio(width / (height + 0.0F));
            previewLayout.setOnClickListener(this);
            mediaObject = this.media;
            VideoOb range;
            // A VideoOb stored as the media's tag is reused; otherwise one is built with all three
            // start/end pairs set to the media's trim start and end.
            if ((range = (VideoOb)mediaObject.getTag()) == null) {
               float trimStart = this.media.getTrimStart();
               float trimEnd = this.media.getTrimEnd();
               float trimStart1 = this.media.getTrimStart();
               float trimEnd1 = this.media.getTrimEnd();
               float trimStart2 = this.media.getTrimStart();
               float trimEnd2 = this.media.getTrimEnd();
               range = new VideoOb(trimStart, trimEnd, trimStart1, trimEnd1, trimStart2, trimEnd2, 0, null, 1);
            }

            this.videoRange = range;
            this.sceneBuilder = new CompressPresenter();
            // History is empty here, so this pushes the initial entry, [TStart, TEnd] in the
            // default keep mode. If that push fails, the dialog is dismissed and the activity
            // finishes.
            if (this.saveSnapshot()) {
               if (this.editHistory.size() > 0) {
                  this.getBinding().player.clearSegments();
                  CompressPresenter presenter = this.sceneBuilder;
                  presenter.prepare();
                  ArrayList lastFragments = (ArrayList)this.editHistory.get(this.editHistory.size() - 1);
                  // The first boundary of the entry becomes startOffset for later updateRange
                  // calls.
                  this.startOffset = ((Number)lastFragments.get(0)).floatValue();

                  float codeForStart;
                  float codeForEnd;
                  // Each start/end pair becomes a one-media scene cut to that range. Pairs that
                  // are reversed or shorter than 0.1 are skipped, for example (4.0, 4.05).
                  for(int i = 0; i < lastFragments.size(); i += 2) {
                     codeForStart = ((Number)lastFragments.get(i)).floatValue();
                     codeForEnd = ((Number)lastFragments.get(i + 1)).floatValue();
                     if (!(codeForStart >= codeForEnd) && !(Math.abs(codeForEnd - codeForStart) < 0.1)) {
                        MediaObject source = this.media;
                        MediaObject segment = new MediaObject(source);
                        segment.setTimeRange(codeForStart, codeForEnd);
                        Scene segmentScene = new Scene();
                        segmentScene.addMedia(segment);
                        CompressPresenter builder = this.sceneBuilder;
                        builder.addScene(segmentScene);
                     }
                  }

                  // Auto-repeat makes the preview of the kept pieces loop.
                  this.getBinding().player.setAutoRepeat(true);

                  // A binding failure is only logged; the activity stays open with no bound
                  // player.
                  try {
                     presenter = this.sceneBuilder;
                     presenter.bindPlayer(this.getBinding().player);
                  } catch (PlaybackException e) {
                     e.printStackTrace();
                  }
               }
            } else {
               SysAlertDialog.cancelLoadingDialog();
               this.finish();
            }

            // The "isfirst" flag is read from private preferences and then written false, so the
            // timeline sees true only on the very first launch.
            boolean isFirst = this.getSharedPreferences("uisdksp", 0).getBoolean("isfirst", true);
            this.getBinding().timeline.isfirst(isFirst);
            if (isFirst) {
               SharedPreferences.Editor editor = this.getSharedPreferences("uisdksp", 0).edit();
               editor.putBoolean("isfirst", false);
               editor.apply();
            }
         }

         this.getBinding().btnSave.setOnClickListener(new SaveClickListener(this));
         this.getBinding().btnCancel.setOnClickListener(new CancelClickListener(this));
         // 4 is LayoutTransition.CHANGING, which animates size changes inside the content layout.
         this.getBinding().contentLayout.getLayoutTransition().enableTransitionType(4);
      }
   }

   @Override
   public final void onDestroy() {
      this.getBinding().player.release();
      // Pending handler messages are dropped after the player is released, so the callback cannot
      // act on a released player.
      this.handler.removeCallbacksAndMessages(null);
      this.getBinding().thumbnail.recycle();
      super.onDestroy();
   }

   @Override
   public final void onExportVideo() {
      this.media.getWidth();
      this.media.getHeight();
      this.pausePlayback();
      VideoOb range = this.videoRange;
      // A selection shorter than 1 in nStart/nEnd units is refused with a prompt, and nothing is
      // exported.
      if (!(range.nEnd - range.nStart >= 1.0F)) {
         this.onToast(this.getString(R.string.trim_video_prompt));
      } else {
         VideoExporter processor = new VideoExporter(this, new InterceptExportListener(this));
         MediaMetadataReader retriever = new MediaMetadataReader();
         retriever.setDataSource(this.media.getMediaPath());
         String frameRateText = retriever.extractMetadata(4);
         // A missing frame rate takes the export setting's; a fractional one (29.97) is cut to
         // whole frames. Integer.parseInt throws for a bit rate that is null or not an integer.
         int frameRate = frameRateText == null ? this.getExportConfig().exportVideoFrameRate : (int)Float.parseFloat(frameRateText);
         String firstBitRateText = retriever.extractMetadata(1);
         String secondBitRateText = retriever.extractMetadata(6);
         // The encoding bit rate is the sum of the two metadata values.
         int bitRate = Integer.parseInt(firstBitRateText);
         bitRate += Integer.parseInt(secondBitRateText);
         VideoConfig config = new VideoConfig();
         MediaObject mediaObject = this.media;
         int videoWidth = mediaObject.getWidth();
         mediaObject = this.media;
         config.setVideoSize(videoWidth, mediaObject.getHeight());
         config.setVideoEncodingBitRate(bitRate);
         config.setVideoFrameRate(frameRate);
         config.setBackgroundColor(-16777216);
         // When the exporter has no configuration of its own, it falls back to the SDK's export
         // configuration.
         if (processor.exportConfig == null) {
            processor.exportConfig = BaseSdkEntry.getSdkService().exportConfig;
         }

         ExportConfiguration exportConfig = processor.exportConfig;
         String saveDir = exportConfig.saveDir;
         // Exports into the configuration's save directory, with the result reported to the
         // listener built above.
         processor.export(false, config, saveDir, 0.0F);
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      this.pausePlayback();
      // This runs only when edits exist beyond the initial entry. saveSnapshot shifts TStart/TEnd
      // while mapping them, so both values are saved before the call and restored after it.
      if (this.editHistory.size() > 1) {
         float tStart = this.videoRange.TStart;
         float tEnd = this.videoRange.TEnd;
         this.pausePushed = this.saveSnapshot();
         this.videoRange.TStart = tStart;
         this.videoRange.TEnd = tEnd;
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      // Pairs with onPause: only the entry it pushed is removed. The first history entry is never
      // removed here.
      if (this.pausePushed) {
         this.pausePushed = false;
         this.undo();
      }

   }

   @Override
   public final void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      // On regaining focus, the button and timeline are re-synced with whatever state the engine
      // is really in.
      if (hasFocus) {
         if (this.getBinding().player.engine.isPlaying()) {
            this.startPlayback();
         } else {
            this.pausePlayback();
         }
      }

   }

   // Builds the next history entry from the last one and the selected range.
   public final boolean saveSnapshot() {
      // Maps the selection into source time using the previous entry, then pushes the result.
      // Example, keep mode, previous [0,10,20,30], TStart 2, TEnd 15: the start lands in the first
      // piece, giving 2; the end crosses the gap, so 10 is added to TEnd (giving 25), and 10 and
      // 20 are copied. The result is [2,10,20,25].
      ArrayList curSceneList = new ArrayList();
      int historyIndex = this.editHistory.size();
      boolean saved = false;
      if (this.editMode == 1) {
         if (historyIndex > 0) {
            ArrayList codeFragments = (ArrayList)this.editHistory.get(historyIndex - 1);
            int i;
            for(i = 0; i < codeFragments.size(); ++i) {
               // At each later piece start, the gap before it (start minus previous end) is added,
               // turning a position on the joined timeline into a source position.
               if (i != 0 && i % 2 == 0) {
                  float codeForStart = this.videoRange.TStart;
                  this.videoRange.TStart = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForStart;
                  float codeForEnd = this.videoRange.TEnd;
                  this.videoRange.TEnd = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForEnd;
               }

               float value = ((Number)codeFragments.get(i)).floatValue();
               // The first boundary past TStart marks the piece holding the start; in keep mode,
               // earlier boundaries are dropped.
               if (value > this.videoRange.TStart) {
                  curSceneList.add(Float.valueOf(this.videoRange.TStart));
                  break;
               }
            }

            // Continues from the same index, copying boundaries until one passes TEnd, which
            // closes the last kept piece.
            for(; i < codeFragments.size(); ++i) {
               if (i != 0 && i % 2 == 0) {
                  float codeForEnd = this.videoRange.TEnd;
                  this.videoRange.TEnd = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForEnd;
               }

               float value = ((Number)codeFragments.get(i)).floatValue();
               if (value > this.videoRange.TEnd) {
                  curSceneList.add(Float.valueOf(this.videoRange.TEnd));
                  break;
               }

               curSceneList.add(codeFragments.get(i));
            }
         } else {
            curSceneList.add(Float.valueOf(this.videoRange.TStart));
            curSceneList.add(Float.valueOf(this.videoRange.TEnd));
         }
      } else if (this.editMode == 2) {
         // Cut mode keeps what lies outside the selection. With the same previous entry, TStart 2
         // and TEnd 15, boundary 0 is copied, then 2, then TEnd mapped to 25, then the rest (30),
         // giving [0,2,25,30].
         if (historyIndex > 0) {
            ArrayList codeFragments = (ArrayList)this.editHistory.get(historyIndex - 1);
            int i;
            for(i = 0; i < codeFragments.size(); ++i) {
               if (i != 0 && i % 2 == 0) {
                  float codeForStart = this.videoRange.TStart;
                  this.videoRange.TStart = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForStart;
                  float codeForEnd = this.videoRange.TEnd;
                  this.videoRange.TEnd = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForEnd;
               }

               float value = ((Number)codeFragments.get(i)).floatValue();
               if (value > this.videoRange.TStart) {
                  curSceneList.add(Float.valueOf(this.videoRange.TStart));
                  break;
               }

               curSceneList.add(codeFragments.get(i));
            }

            for(; i < codeFragments.size(); ++i) {
               if (i != 0 && i % 2 == 0) {
                  float codeForEnd = this.videoRange.TEnd;
                  this.videoRange.TEnd = ((Number)codeFragments.get(i)).floatValue() - ((Number)codeFragments.get(i - 1)).floatValue() + codeForEnd;
               }

               float value = ((Number)codeFragments.get(i)).floatValue();
               if (value > this.videoRange.TEnd) {
                  curSceneList.add(Float.valueOf(this.videoRange.TEnd));
                  break;
               }
            }

            // The boundary that stopped the second loop and every later one are copied unchanged.
            for(; i < codeFragments.size(); ++i) {
               curSceneList.add(codeFragments.get(i));
            }
         } else {
            // With no history, the cut leaves two pieces: 0 to TStart, and TEnd to the media
            // duration.
            curSceneList.add(Float.valueOf(0.0F));
            curSceneList.add(Float.valueOf(this.videoRange.TStart));
            curSceneList.add(Float.valueOf(this.videoRange.TEnd));
            curSceneList.add(Float.valueOf(this.media.getDuration()));
         }
      }

      // Only even-sized lists are pushed. An odd list shows an "error" toast and returns false,
      // which makes onCreate finish.
      if (curSceneList.size() % 2 == 0) {
         this.editHistory.add(curSceneList);
         saved = true;
      } else {
         Toast toast = Toast.makeText(this, "error", 0);
         toast.show();
      }

      return saved;
   }

   public final void seekTo(long millisecond) {
      // Converts the milliseconds with ms2s and seeks with flag 5, the same flag startPlayback
      // uses.
      this.getBinding().player.seekTo(Utils.ms2s(millisecond), 5);
   }

   public final void undo() {
      // The first entry always stays; with only one entry, the method shows a toast and dismisses
      // the loading dialog.
      if (this.editHistory.size() > 1) {
         this.editHistory.remove(this.editHistory.size() - 1);
      } else {
         this.onToast("不能撤销！");
         SysAlertDialog.cancelLoadingDialog();
      }

   }

   public final void refreshRangeUi(long st, long et) {
      // The duration that 100 units of seekbar width cover, plus 10; cut mode uses it as the
      // minimum selection for stepping.
      long pixelWidth = (long)(100 / this.getBinding().timeline.getSeekbarWith() * this.durationMs) + 10;
      if (this.editMode == 1) {
         // Keep mode shows the selection length; cut mode shows totalDuration in ms minus the
         // selection, which is what remains.
         this.getBinding().durationText.setText(this.getTime((int)Math.max(0L, et - st)));
      } else if (this.editMode == 2) {
         this.getBinding().durationText.setText(this.getTime((int)Math.max(0L, Utils.s2ms(this.totalDuration) - (et - st))));
      }

      this.getBinding().endTimeText.setText(this.getTime((int)Math.max(0L, et)) + "");
      this.getBinding().startTimeText.setText(this.getTime((int)Math.max(0L, st)) + "");
      // Step buttons are enabled only while a move keeps the limits. With the start handle, the
      // previous button needs st at least minGapMs. With the end handle, the next button needs et
      // no more than durationMs minus minGapMs.
      if (this.isRangeOffsetMoveMode && this.seekMode == 1) {
         if (this.editMode == 1) {
            this.getBinding().btnNext.setEnabled(st < et && et - st > this.rangeMinOffsetMs);
            this.getBinding().btnPrev.setEnabled(!(this.minGapMs > st || st >= et));
         } else if (this.editMode == 2) {
            this.getBinding().btnNext.setEnabled(st < et && et - st > pixelWidth);
            this.getBinding().btnPrev.setEnabled(!(st < this.minGapMs || this.durationMs - (et - st) <= this.rangeMinOffsetMs));
         }
      } else if (this.isRangeOffsetMoveMode && this.seekMode == 2) {
         if (this.editMode == 1) {
            this.getBinding().btnPrev.setEnabled(st < et && et - st > this.rangeMinOffsetMs);
            // Example: with durationMs 10000, an end of 9950 is past 9900, so the next button is
            // disabled.
            this.getBinding().btnNext.setEnabled(!(et > this.durationMs - this.minGapMs));
         } else {
            this.getBinding().btnPrev.setEnabled(st < et && et - st > pixelWidth);
            this.getBinding().btnNext.setEnabled(!(et > this.durationMs - this.minGapMs || this.durationMs - (et - st) <= this.rangeMinOffsetMs));
         }
      }

   }

   /**
    * Bridge to the inherited back handling, used by backPressedFromInner.
    */
   private void super$onBackPressed() {
      super.onBackPressed();
   }
}
