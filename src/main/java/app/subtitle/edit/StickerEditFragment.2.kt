package app.subtitle.edit

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.dralatro.maker.publik.IVideoEditorHandler
import com.dralatro.maker.publik.adapter.StickerAdapter
import com.dralatro.maker.publik.fragment.IWindowFocusChangedCallback
import com.dralatro.maker.publik.model.StickerInfo
import com.dralatro.maker.publik.mvp.model.StickerFragmentModel
import com.dralatro.maker.publik.widgets.IViewTouchListener
import com.dralatro.maker.publik.widgets.ScrollViewListener
import com.dralatro.particle.ly.lyrical.status.maker.R
import viewmodel.SubtitleViewModel
import kotlin.math.max
import kotlin.math.min

class StickerEditFragment : BaseSubtitleFragment<StickerInfo, StickerAdapter, StickerFragmentModel>(), IWindowFocusChangedCallback {
   private var canvasWidth = 1024

   private var canvasHeight = 1024

   companion object {
   }


   private val subtitleViewModel: SubtitleViewModel by viewModels { ViewModelProvider.NewInstanceFactory() }


   private var currentTitle: String? = null

   private var filterValue: String? = null

   private var categoryIndex: Int = -1

   private var isEditMode = false

   private var initialPosition = 0

   private var editing = false

   private var dataReady = false


   private var pendingProgress: Int = 0

   val playRequestCode = 568
   /**
    * Derived from playRequestCode, so it is 569.
    */
   val MSG_REFRESH_ADAPTER = playRequestCode + 1
   
   private val MSG_SET_DATA    = 1565
   private val MSG_SEEK_TO_CURRENT    = 1566

   private val hideRunnable = DeferredViewAction(this, 3)

   private val touchListener = object : IViewTouchListener {

      override fun onActionDown() {
         // A touch during an edit commits the sticker and returns to add mode without pausing or
         // seeking.
         if (editing) {
            exportDialog.setText(requireContext().getString(R.string.add_sticker))
            updateSticker()
            resetToAddMode()
            return
         }

         videoEditorHandler.pause()
         setLoadingIcon(R.drawable.edit_music_play)

         // Clamps the scroll progress to the range 0 to the video duration before seeking: with a
         // duration of 10000, a progress of 12000 seeks to 10000 and -50 seeks to 0.
         val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
         videoEditorHandler.seekTo(t)
         setProgressText(t, false)
         updateViewPosition(t)
      }

      override fun onActionMove() {
         val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
         videoEditorHandler.seekTo(t)
         setProgressText(t, false)
         updateViewPosition(t)
      }

      override fun onActionUp() {

         // Only the progress text and view position are refreshed on release. No seek is made
         // here.
         subtitleScrollView.resetForce()

         val t = max(0, min(videoEditorHandler.duration, subtitleScrollView.progress))
         setProgressText(t, false)
         updateViewPosition(t)
      }
   }


   private val scrollListener = object : ScrollViewListener {
      override fun onScrollBegin(
         view: View,
         scrollX: Int,
         scrollY: Int,
         fromUser: Boolean
      ) {
         val progress = currentScrollPosition()

         val t = max(0, min(videoEditorHandler.duration, progress))
         
         if (dataReady) {
            if (!isEditMode) {
               // A user drag seeks only when no thumb is pressed and playback is stopped. Scrolls
               // not made by the user always seek.
               if (!fromUser || (thumbNailLines.pressedThumb == 0 && !videoEditorHandler.isPlaying)) {
                  cancelPendingHide()
                  videoEditorHandler.seekTo(t)
                  updateViewPosition(t)
               }
            }
            // The progress text updates even in edit mode, where the seek is skipped.
            setProgressText(t, false)
         }
      }


      override fun onScrollEnd(
         view: View,
         scrollX: Int,
         scrollY: Int,
         fromUser: Boolean
      ) {
         val progress = currentScrollPosition()

         val t = max(0, min(videoEditorHandler.duration, progress))
         
         if (dataReady && !isEditMode) {
               
            if (!fromUser || (thumbNailLines.pressedThumb == 0 && !videoEditorHandler.isPlaying)) {
               videoEditorHandler.seekTo(t)
               updateViewPosition(t)
            }
            setProgressText(t, false)
         }

         // Turns the scroll listener back on once a scroll settles, so later scrolls drive the
         // position again.
         if (!isScrollListenerEnabled()) {
            enableScrollListener()
         }
      }

      override fun onScrollProgress(
         view: View,
         scrollX: Int,
         scrollY: Int,
         fromUser: Boolean
      ) {
         if (dataReady) {
            val progress = currentScrollPosition()
            val t = max(0, min(videoEditorHandler.duration, progress))

            // Unlike onScrollBegin, a user scroll here seeks only while isLoadProgress is set and
            // playback is stopped.
            if (!fromUser || (thumbNailLines.isLoadProgress && !videoEditorHandler.isPlaying)) {
               if (!isEditMode) {
                  videoEditorHandler.seekTo(t)
                  setProgressText(t, false)
                  updateViewPosition(t)
               }
            }
         }
      }

   // While the scroll listener is active the scroll view drives the position, otherwise the player does
   private fun currentScrollPosition(): Int{
         return if (isScrollListenerEnabled()) subtitleScrollView.progress else videoEditorHandler.currentPosition
      }
   }



   private val editorPositionListener = object :
      IVideoEditorHandler.EditorPreivewPositionListener {
      override fun onEditorGetPosition(i: Int, duration: Int) {
         updateViewPosition(i)
         setItemSelected(i, false)
      }

      override fun onEditorPrepred() {
         videoEditorHandler?.cancelLoading()
         // dataReady guards this so sticker data is loaded only once, even if prepare fires again.
         if (!dataReady) {
            categoryIndex = -1
            setItemSelected(initialPosition, false)
            initStickerData()
         }
      }

      override fun onEditorPreviewComplete() {
         setProgressText(pendingProgress, false)
         subtitleScrollView.appScrollTo(thumbNailLines.thumbWidth.toInt(), false)
         playerStateIcon.setImageResource(R.drawable.edit_music_play)

         // A pending edit is committed when the preview finishes, just as on a touch down.
         if (editing) {
            exportDialog.setText(requireContext().getString(R.string.add_sticker))
            updateSticker()
            resetToAddMode()
         }
      }
   }

   private var editingIndex = -1
}
