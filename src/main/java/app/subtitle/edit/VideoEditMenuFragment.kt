/*
 * Drives the video editor's bottom menu. It builds the button rows from a view binding, enables
 * each button from remote editor config, routes every click to one shared dispatcher, and shows or
 * hides buttons by a numeric state. updateState writes that state into the host activity's
 * sceneOffset, then toggles and animates the child menu row for states 2, 3 and 4. onViewCreated
 * and onBackPressed read the same field back, so the state carries over when the view is
 * recreated. The flags menuOpen, menuHidden, showTrim and showAudio then pick between showAllMenus
 * and setMenuVisibility, refreshScenes rebuilds the activity's scene selection and ends in state
 * 4, and runIfOnline gates actions on network access.
 */
package app.subtitle.edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback.ViewUtils
import app.callback2.NoArgFunction
import app.callback2.OneArgFunction
import app.clicks.ClickDispatcher
import app.editor.config.EditorConfig
import app.editor.dialogs.ExitConfirmDialog
import app.editor.scroll.ScrollTracker
import app.editor.ui.HorizontalScrollHolder
import app.ui.binding.VideoEditBinding
import analytics.Analytics
import app.ui.helper.CoverConstants
import com.core.models.MediaObject
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.ve.activity.VideoEditActivity

class VideoEditMenuFragment : BaseFragment() {
    /**
     * Kept in a field so the dialog's own callback can dismiss it; each offline call to
     * runIfOnline replaces it with a new dialog.
     */
    var cancelDialog: ExitConfirmDialog? = null
    /**
     * Set in onAttach from the hosting context; onBackPressed, updateState and onViewCreated cast
     * it further to VideoEditActivity, so the fragment only works inside that activity.
     */
    var host: EditorCallback? = null
    /**
     * Null until onCreateView runs; every access uses safe calls, so visibility methods called
     * before then change nothing.
     */
    var binding: VideoEditBinding? = null
    /**
     * Read with showTrim by onViewCreated and passed to setMenuVisibility when menuOpen is false
     * and the state is not 3.
     */
    var showAudio: Boolean = false
    @JvmField var activityRef: VideoEditActivity.ActivityRef? = null
    @JvmField var menuListener: VideoEditActivity.EditMenuListener? = null
    /**
     * Only consulted in state 4, where it decides whether the delete button is shown.
     */
    var fullscreen: Boolean = false
    /**
     * When true and the state is not 3, onViewCreated shows the full clip menu instead of the
     * filtered one.
     */
    var menuOpen: Boolean = false
    /**
     * Set true only by state 4, and false by states 2 and 3 and by back navigation; showAllMenus
     * uses it to decide the speed button.
     */
    var menuHidden: Boolean = false
    /**
     * One-shot flag: onViewCreated clears it and then runs refreshScenes, so the refresh happens
     * once per setting.
     */
    var needsRefresh: Boolean = false
    var showTrim: Boolean = false
    /**
     * Reset to -1 at the end of every updateState call.
     */
    var pendingState = -1

    /**
     * One dispatcher instance is the click listener of every menu button, so it must tell the
     * buttons apart itself.
     */
    val clickListener = ClickDispatcher(this, 27)

    /**
     * Makes the clip-level buttons visible. Each try guards one assignment, so a failure on one
     * view does not stop the rest. The duration and text buttons are always left gone.
     */
    fun showAllMenus() {
        if (binding?.previewTrimMenu != null)
            try { binding?.previewTrimMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewSpiltMenu != null)
            try { binding?.previewSpiltMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewVolumeMenu != null)
            try { binding?.previewVolumeMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewSoundEffectMenu != null)
            try { binding?.previewSoundEffectMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewReverseMenu != null)
            try { binding?.previewReverseMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewFilterMenu != null)
            try { binding?.previewFilterMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewEditMenu != null)
            try { binding?.previewEditMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewToningMenu != null)
            try { binding?.previewToningMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewRotateMenu != null)
            try { binding?.previewRotateMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewFlipVerticalMenu != null)
            try { binding?.previewFlipVerticalMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewFlipHorizontalMenu != null)
            try { binding?.previewFlipHorizontalMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewReplaceMenu != null)
            try { binding?.previewReplaceMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewDgEffectMenu != null)
            try { binding?.previewDgEffectMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        if (binding?.previewDurationMenu != null)
            binding?.previewDurationMenu?.visibility = View.GONE
        if (binding?.previewTextMenu != null)
            binding?.previewTextMenu?.visibility = View.GONE
        if (binding?.previewSpeedMenu != null)
            try { binding?.previewSpeedMenu?.visibility = View.VISIBLE } catch (e: Exception) {}

        binding?.previewDurationMenu?.visibility = View.GONE
        // Speed was made visible above; this hides it again unless menuHidden is set, so its final
        // state follows menuHidden alone.
        if (!menuHidden)
            binding?.previewSpeedMenu?.visibility = View.GONE
    }

    /**
     * Filters the clip buttons by two flags. showAudio first decides the trim and split buttons,
     * then showTrim swaps the text button against the duration, filter, edit, toning, rotate, flip
     * and replace buttons. For example, showTrim true with showAudio false leaves trim and split
     * gone, shows text, and hides the others through ViewUtils.setVisible.
     */
    fun setMenuVisibility(showTrim: Boolean, showAudio: Boolean) {
        if (showAudio) {
            if (binding?.previewSpiltMenu != null)
                try { binding?.previewSpiltMenu?.visibility = View.VISIBLE } catch (e: Exception) {}

            if (binding?.previewTrimMenu != null)
                try { binding?.previewTrimMenu?.visibility = View.VISIBLE } catch (e: Exception) {}

            binding?.previewDurationMenu?.visibility = View.GONE

            if (binding?.previewSpeedMenu != null)
                try { binding?.previewSpeedMenu?.visibility = View.VISIBLE } catch (e: Exception) {}
        } else {
            binding?.previewTrimMenu?.visibility = View.GONE
            binding?.previewSpiltMenu?.visibility = View.GONE
            binding?.previewSpeedMenu?.visibility = View.GONE
        }
        binding?.previewTextMenu?.let { ViewUtils.setVisible(it, showTrim) }
        binding?.previewDurationMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewFilterMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewEditMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewToningMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewRotateMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewFlipVerticalMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewFlipHorizontalMenu?.let { ViewUtils.setVisible(it, !showTrim) }
        binding?.previewReplaceMenu?.let { ViewUtils.setVisible(it, !showTrim) }

        // Runs last, so the volume, sound-effect, reverse and DgEffect buttons end up gone
        // whichever flags were passed.
        binding?.previewVolumeMenu?.visibility = View.GONE
        binding?.previewSoundEffectMenu?.visibility = View.GONE
        binding?.previewReverseMenu?.visibility = View.GONE
        binding?.previewDgEffectMenu?.visibility = View.GONE
        binding?.previewSpeedMenu?.visibility = View.GONE
        binding?.previewDurationMenu?.visibility = View.GONE
    }

    /**
     * The cast throws ClassCastException if the hosting context does not implement EditorCallback.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as EditorCallback
    }

    /**
     * Any state other than 2 counts as a nested menu: back returns to state 2 and yields -1
     * instead of the base result. Only in state 2 does the base class handle back.
     */
    override fun onBackPressed(): Int {
        return if ((host as VideoEditActivity).sceneOffset != 2) {
            menuHidden = false
            updateState(2)
            -1
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned here before root is read, so the !! on the next line cannot fail.
        binding = VideoEditBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the base class's mContext reference after the base teardown has run.
        mContext = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to a default EditorConfig when remote config or its videoEditor entry is
        // null, so the enable flags below always have a source.
        val config = App.instance.remoteConfig?.videoEditor ?: EditorConfig()

        // Preview buttons take their enabled flag from config.media and rb buttons from
        // config.main; buttons without a flag here keep their layout default.
        binding?.previewTrimMenu?.setEnable(config.media.trim)
        binding?.previewSpiltMenu?.setEnable(config.media.split)
        binding?.previewSpeedMenu?.setEnable(config.media.speed)
        binding?.previewReverseMenu?.setEnable(config.media.reverse)
        binding?.previewTransitionMenu?.setEnable(config.media.transition)
        binding?.previewFilterMenu?.setEnable(config.media.filter)
        binding?.previewToningMenu?.setEnable(config.media.adjust)
        binding?.previewEffectMenu?.setEnable(config.media.effects)
        binding?.previewVolumeMenu?.setEnable(config.media.volume)
        binding?.previewAnimMenu?.setEnable(config.media.animation)
        binding?.previewBeautyMenu?.setEnable(config.media.beauty)
        binding?.previewDgEffectMenu?.setEnable(config.media.freeze)
        binding?.previewSoundEffectMenu?.setEnable(config.media.voicefx)

        binding?.rbGraffitiMenu?.setEnable(config.main.doodle)
        binding?.rbVolumeMenu?.setEnable(config.main.volume)
        binding?.rbFilterMenu?.setEnable(config.main.filter)
        binding?.rbStickerMenu?.setEnable(config.main.sticker)
        binding?.rbEffectMenu?.setEnable(config.main.effect)
        binding?.rbOverlayMenu?.setEnable(config.main.overlay)
        binding?.rbMvMenu?.setEnable(config.main.mv)
        binding?.rbProportionMenu?.setEnable(config.main.canvas)
        binding?.rbBackgroundMenu?.setEnable(config.main.background)
        binding?.rbVoiceMenu?.setEnable(config.main.audio)
        binding?.rbMosaicMenu?.setEnable(config.main.mosaic)
        binding?.rbWatermarkMenu?.setEnable(config.main.watermark)

        // Every button gets the same clickListener, whether or not config disabled it above.
        binding?.rbGraffitiMenu?.setOnClickListener(clickListener)
        binding?.rbMusicMenu?.setOnClickListener(clickListener)
        binding?.rbVolumeMenu?.setOnClickListener(clickListener)
        binding?.rbWordMenu?.setOnClickListener(clickListener)
        binding?.rbFilterMenu?.setOnClickListener(clickListener)
        binding?.rbStickerMenu?.setOnClickListener(clickListener)
        binding?.rbEffectMenu?.setOnClickListener(clickListener)
        binding?.rbOverlayMenu?.setOnClickListener(clickListener)
        binding?.rbMvMenu?.setOnClickListener(clickListener)
        binding?.rbProportionMenu?.setOnClickListener(clickListener)
        binding?.rbBackgroundMenu?.setOnClickListener(clickListener)
        binding?.rbPartEditMenu?.setOnClickListener(clickListener)
        binding?.rbVoiceMenu?.setOnClickListener(clickListener)
        binding?.rbCancelMenu?.setOnClickListener(clickListener)
        binding?.rbMosaicMenu?.setOnClickListener(clickListener)
        binding?.rbWatermarkMenu?.setOnClickListener(clickListener)

        binding?.previewTrimMenu?.setOnClickListener(clickListener)
        binding?.previewSpiltMenu?.setOnClickListener(clickListener)
        binding?.previewSpeedMenu?.setOnClickListener(clickListener)
        binding?.previewDurationMenu?.setOnClickListener(clickListener)
        binding?.previewTextMenu?.setOnClickListener(clickListener)
        binding?.previewEditMenu?.setOnClickListener(clickListener)
        binding?.previewReverseMenu?.setOnClickListener(clickListener)
        binding?.previewTransitionMenu?.setOnClickListener(clickListener)
        binding?.previewFilterMenu?.setOnClickListener(clickListener)
        binding?.previewCopyMenu?.setOnClickListener(clickListener)
        binding?.previewToningMenu?.setOnClickListener(clickListener)
        binding?.previewEffectMenu?.setOnClickListener(clickListener)
        binding?.previewSortMenu?.setOnClickListener(clickListener)
        binding?.previewRotateMenu?.setOnClickListener(clickListener)
        binding?.previewFlipVerticalMenu?.setOnClickListener(clickListener)
        binding?.previewFlipHorizontalMenu?.setOnClickListener(clickListener)
        binding?.previewVolumeMenu?.setOnClickListener(clickListener)
        binding?.previewVolumeMenu?.setOnClickListener(clickListener)
        binding?.previewDeleteMenu?.setOnClickListener(clickListener)
        binding?.previewAlphaMenu?.setOnClickListener(clickListener)
        binding?.previewReplaceMenu?.setOnClickListener(clickListener)
        binding?.previewKadianMenu?.setOnClickListener(clickListener)
        binding?.previewAnimMenu?.setOnClickListener(clickListener)

        binding?.previewBeautyMenu?.setOnClickListener(clickListener)

        binding?.previewDgEffectMenu?.setOnClickListener(clickListener)
        binding?.previewSoundEffectMenu?.setOnClickListener(clickListener)


        // Restores the state kept on the activity so a recreated view matches the last state. This
        // must run before the visibility calls below, which refine it.
        val state = (host as VideoEditActivity).sceneOffset;
        updateState(state)

        // Each tracker wraps one horizontal scroll area, the main row and the child row; the
        // instances are not kept here.
        ScrollTracker(HorizontalScrollHolder(binding?.mainMenuLayout));
        ScrollTracker(HorizontalScrollHolder(binding?.hsvChild));

        activityRef?.refreshPreview()
        // State 3 is skipped because updateState(3) has already hidden the clip buttons, and
        // either call below would show some of them again.
        if (menuOpen && state != 3) {
            showAllMenus()
        } else if (state != 3) {
            setMenuVisibility(showTrim, showAudio)
        }
        if (needsRefresh) {
            // Cleared first; then undo is enabled on the activity, scenes are rebuilt, and
            // afterwards the split button is hidden with its scroll turned off.
            needsRefresh = false
            activityRef?.let { it.activity.isUndoEnabled = true }

            refreshScenes()

            if (activityRef != null) {
                val activity = activityRef!!.activity
                binding?.previewSpiltMenu?.setScroll(false)
                binding?.previewSpiltMenu?.visibility = View.GONE
            }
        }

    }

    /**
     * Runs the action at once when the base activity reports a network; otherwise it shows a
     * dialog and defers the action. requireActivity throws if the fragment is not attached, and
     * the cast requires a BaseActivity.
     */
    fun runIfOnline(action: NoArgFunction) {
        val baseActivity = requireActivity() as BaseActivity
        if (baseActivity.isNetworkAvailable()) {
            action.invoke()
            return;
        }


        // Retry runs the action once the connection is back; Cancel only closes the dialog.
        cancelDialog = ExitConfirmDialog(baseActivity, "Cancel", object : OneArgFunction {
            override fun invoke(retry: Any?): Any {
                // Only Boolean true counts as retry; any other value, including null, closes the
                // dialog. Retry while still offline leaves the dialog open and runs nothing.
                if (retry != true) {
                    cancelDialog?.dismiss()
                } else if (baseActivity.isNetworkAvailable()) {
                    cancelDialog?.dismiss()
                    action.invoke()
                }
                return Unit
            }
        })
        cancelDialog!!.show()
    }

    /**
     * Stores offset on the host first, so later reads of sceneOffset see the new state, then
     * applies the visuals. Offsets other than 2, 3 and 4 only store the value and run the common
     * tail.
     */
    fun updateState(offset: Int){
        if (host != null) {
            (host as VideoEditActivity).sceneOffset = offset
        }
        when (offset) {
            2 -> {
                val currentBinding = binding
                if (currentBinding != null) {
                    val parentView = currentBinding.childMenuLayout
                    // Slides out only when the child menu is fully on screen, and is gone once the
                    // slide ends.
                    if (ViewUtils.isFullyVisible(parentView)) {
                        // Hiding waits for onEnd so the row stays visible while the 200 ms slide
                        // plays. If the row is not fully visible, it is neither animated nor
                        // hidden here.
                        YoYo.with(Techniques.SlideOutDown)
                            .duration(200L)
                            .onEnd { currentBinding.childMenuLayout.visibility = View.GONE }
                            .playOn(parentView)
                    }
                }
                menuHidden = false
            }
            3 -> {
                val parentView = binding?.childMenuLayout
                // The row is made visible before SlideInUp starts; a row that is already showing
                // is not animated again.
                if (parentView != null && parentView.visibility == View.GONE) {
                    try { parentView.visibility = View.VISIBLE } catch (e: Exception) {}
                    YoYo.with(Techniques.SlideInUp).duration(200L).playOn(parentView)
                }
                // State 3 hides the main volume button and every clip button listed here; the sort
                // button is not touched.
                binding?.rbVolumeMenu?.visibility = View.GONE
                binding?.previewSpiltMenu?.visibility = View.GONE
                binding?.previewSpeedMenu?.visibility = View.GONE
                binding?.previewVolumeMenu?.visibility = View.GONE
                binding?.previewSoundEffectMenu?.visibility = View.GONE
                binding?.previewDeleteMenu?.visibility = View.GONE
                binding?.previewReplaceMenu?.visibility = View.GONE
                binding?.previewAnimMenu?.visibility = View.GONE
                binding?.previewEditMenu?.visibility = View.GONE
                binding?.previewDgEffectMenu?.visibility = View.GONE
                binding?.previewRotateMenu?.visibility = View.GONE
                binding?.previewFlipHorizontalMenu?.visibility = View.GONE
                binding?.previewFlipVerticalMenu?.visibility = View.GONE
                binding?.previewFilterMenu?.visibility = View.GONE
                binding?.previewToningMenu?.visibility = View.GONE
                binding?.previewAlphaMenu?.visibility = View.GONE
                binding?.previewBeautyMenu?.visibility = View.GONE
                binding?.previewReverseMenu?.visibility = View.GONE
                binding?.previewCopyMenu?.visibility = View.GONE
                binding?.previewTrimMenu?.visibility = View.GONE
                binding?.previewDurationMenu?.visibility = View.GONE
                binding?.previewTransitionMenu?.visibility = View.GONE
                binding?.previewEffectMenu?.visibility = View.GONE
                binding?.previewKadianMenu?.visibility = View.GONE
                binding?.previewTextMenu?.visibility = View.GONE
                menuHidden = false
            }
            4 -> {
                // Same slide-in as state 3, but the clip buttons are left as they are, except
                // delete, which follows fullscreen.
                menuHidden = true
                val parentView = binding?.childMenuLayout
                if (parentView != null && parentView.visibility == View.GONE) {
                    try { parentView.visibility = View.VISIBLE } catch (e: Exception) {}
                    YoYo.with(Techniques.SlideInUp).duration(200L).playOn(parentView)
                }
                binding?.previewDeleteMenu?.let { ViewUtils.setVisible(it, fullscreen) }
            }
        }
        // Measures the word button with unspecified size specs (0, 0), so its measured size
        // reflects the visibility changes above.
        binding?.rbWordMenu?.measure(0, 0);
        pendingState = -1;
    }

    /**
     * Rebuilds the activity's scene selection: it pauses playback, selects the scene at the
     * current index, reinitialises the first media of every scene, reattaches music to the virtual
     * video, and syncs the thumbnail strip and scene menu.
     */
    fun refreshScenes() {
        if (activityRef != null) {
            val activity = activityRef!!.activity
            activity.pause()
            val scenes = activity.pendingClips
            activity.selectedSceneIndex = activity.getCurrentIndex()
            // The index must lie within pendingClips or the lookup throws; likewise each scene
            // needs at least one media, and its first entry must be a MediaObject.
            activity.currentScene = scenes[activity.selectedSceneIndex]
            for (scene in scenes) {
                CoverConstants.initVideoOb(scene.allMedia[0] as MediaObject, 0, null)
            }
            activity.attachMusic(activity.virtualVideo)
            activity.previewHolder.thumbnail.setIndex(activity.selectedSceneIndex)
            updateState(4) // as a tap on the clip does: in state 4 showAllMenus keeps Speed
            activity.refreshSceneMenu()
            activity.previewHolder.llAdd.visibility = View.GONE

        }
        // Runs even without activityRef, so the menu always ends in state 4; with activityRef this
        // is the second call.
        updateState(4)
    }

    companion object {
        @JvmStatic
        fun trackMainOption(fragment: VideoEditMenuFragment, option: String) {
            trackOptionClick(option, false)
        }

        @JvmStatic
        fun trackOptionClick(option: String, isMedia: Boolean) {
            val type = (if (isMedia) "Media_" else "Main_") + option
            Analytics.logEvent(
                Analytics.Target.All,
                "Video Editor Option Click",
                hashMapOf("type" to type)
            )
        }
    }

}
