/*
 * Runs the poster editor. On start it reads the template folder named by the intent, decrypts its
 * file.cdr into JSON, sets the canvas frame to the document's width:height ratio and posts a
 * LayerLoadTask to build the layers. Editing goes through the element container view and a
 * horizontal toolbar. setupBackgroundMenu and setupSubMenu fill the toolbar, a chosen action is
 * kept in pendingAction, and showSubPanel opens a fragment that onSure or clearSubPanel later
 * remove, dropping every panel reference. Images from the picker or UCrop end in applyImagePath,
 * which uses panelMode and mIsReplaceImage to decide where they go. Back presses close one layer
 * at a time before an exit dialog offers to save a draft or leave.
 */
package com.dralatro.ui.screen.photo.editor

import app.layers.LayerAdapter
import app.layers.PickerAdapter
import app.ads.AdConfig2
import app.ads6.AdLoader2
import app.ads6.AlbumViewModelFactory
import app.ads6.AppLaunchTask
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.arch.util.TaskRunnable
import app.assets.AssetCopier
import app.pattern.PatternFragment
import app.pattern.ColorPickerFragment
import app.colorpicker.dialog.PickerDialogFragment
import app.connectivity.readFileText
import animation.transform.StickerItem
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.poster.ui.screen.text.TextEdit2Activity
import com.dralatro.sticker.container.TrashElementContainerView
import com.dralatro.ui.base.activity.BindingActivity
import com.dralatro.ui.screen.share.ShareActivity
import com.dralatro.media.picker.SelectMediaActivity
import com.yalantis.ucrop.UCrop
import app.poster.editor.LayerLoadTask
import app.ui.binding.PosterEditBinding
import app.util.DimensionUtils
import app.editor.EditorHost
import app.image.BackgroundComponent
import app.image.ElementType
import app.image.GraphicElement
import app.image.ImageElement
import app.image.ShapeView
import app.image.StickerElement
import app.image.TextElement
import app.ads4.ErrorFormatter
import analytics.ShareAnalytics
import app.photo.ImageOptions
import java.io.File
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import photo.project.element.PendingAction as ButtonItem
import photo.project.element.TextStyle as PendingAction
import photo.project.element.ElementType as PanelMode
import org.json.JSONObject
import spec.ItemSpec
import app.nudge.EditorFragment
import app.nudge.GradientFragment
import app.nudge.NudgeFragment
import app.nudge.SizeFragment
import app.nudge.TintFragment
import app.position.PositionTabFragment
import app.poster.editor.AlbumResultCallback
import app.poster.editor.ContentRevealer
import app.poster.editor.EditorClickListener
import app.poster.editor.EditorDependencyProvider
import app.poster.editor.ObjectProvider
import app.poster.editor.PosterActionListener
import app.poster.editor.PosterEditorAction
import app.poster.editor.PosterEditorClickListener
import app.poster.editor.PosterEditorResultHandler
import app.poster.editor.PosterEditorTouchCallback
import app.poster.editor.PosterEntryAnimator
import app.poster.editor.PosterSheetCallback
import app.poster.editor.SavePosterDraft
import app.poster.editor.TemplateOpenAction
import app.poster.editor.UiActionLambda
import app.poster.editor.TextSelectionState
import app.callback.ViewUtils
import decoration.ElementDecoration
import app.callback2.OneArgFunction
import app.text.spans.TextSpans
import app.sticker.layer.UndoRedoCommands.TintAnimation as BackgroundChangeCommand
import fade.FadeOutListener

class PosterEditorActivity : BindingActivity<PosterEditBinding>(PosterEditBinding::inflate), EditorHost {

    /**
     * The open background color panel, if any. clearSubPanel, resetBackgroundState and onSure's
     * BG_COLOR case set it to null.
     */
    @JvmField
    var backgroundColorFragment: ColorPickerFragment? = null

    /**
     * The fragment shown in elementSubPanelContainer. showSubPanel sets it and clearSubPanel
     * clears it. While it is non-null, onBackPressed passes the press to this fragment and goes no
     * further.
     */
    @JvmField
    var subPanel: EditorFragment<*>? = null

    /**
     * The background the template opened with (its value and type), restored by the default
     * background action.
     */
    @JvmField
    var backgroundSelection: Pair<Any?, BackgroundComponent.BgType>? = null

    /**
     * Gradient panel reference. clearSubPanel drops it together with all other panel references.
     */
    @JvmField
    var gradientFragment: GradientFragment? = null

    /**
     * Position panel reference. onSure's POSITION case and clearSubPanel set it to null.
     */
    @JvmField
    var positionFragment: PositionTabFragment? = null

    /**
     * Tint panel reference. onSure's TINT case and clearSubPanel set it to null.
     */
    @JvmField
    var tintFragment: TintFragment? = null

    /**
     * Size panel reference. onSure's SIZE case and clearSubPanel set it to null.
     */
    @JvmField
    var sizeFragment: SizeFragment? = null

    /**
     * Set by openImagePicker before the picker starts. When true and the background menu is not
     * active, applyImagePath puts the image into the selected element instead of adding a new one.
     */
    var mIsReplaceImage = false

    /**
     * Background pattern panel reference. clearSubPanel drops it.
     */
    @JvmField
    var backgroundOptionsFragment: PatternFragment? = null

    /**
     * Nudge panel reference. onSure's NUDGE case and clearSubPanel set it to null.
     */
    @JvmField
    var nudgeFragment: NudgeFragment? = null

    @JvmField
    var jobHandle: Job? = null

    /** The editor frame's resting translation, scale and the height it is restored from. */
    @JvmField
    var translationY: Float = 0f

    @JvmField
    var layerAdapter: LayerAdapter? = null

    /**
     * The value is cast to Boolean where it is used. When true, the watermark stays tappable in
     * onCreate and updateBackgroundDots shows the close icon.
     */
    val isFreeVersionLazy = lazy(ObjectProvider(0))

    /**
     * A ViewModel held in this activity's ViewModelStore and built by AlbumViewModelFactory from
     * the app repository. onPostCreate observes its cache and hands it to the banner loader.
     */
    val adViewModelLazy = ViewModelLazy(
        AppLaunchTask::class,
        { viewModelStore },
        { AlbumViewModelFactory(app.getRepository()) as ViewModelProvider.Factory },
        { defaultViewModelCreationExtras }
    )

    /**
     * Created on first use and read only through getBottomSheetBehavior, which casts it.
     */
    val bottomSheetLazy = lazy(EditorDependencyProvider(this, 1))

    /**
     * Backs recyclerViewElementPanel. setupBackgroundMenu and setupSubMenu each replace its whole
     * list. Taps on an item's llSubMenu child go to PosterActionListener.
     */
    val toolbarAdapter = PickerAdapter()

    /**
     * The toolbar menu that is open, with NONE meaning the main menu. BACKGROUND sends picked
     * images to the background in applyImagePath. Any other value than NONE makes back return to
     * the main menu.
     */
    @JvmField
    var panelMode = PanelMode.NONE

    /**
     * The toolbar action whose panel is open. onSure reads it to choose which panel reference to
     * clear, then sets it back to NONE.
     */
    @JvmField
    var pendingAction: PendingAction = PendingAction.NONE

    /**
     * Read through getPresenter, which casts the lazy value on each call.
     */
    val presenterLazy = lazy(EditorDependencyProvider(this, 2))

    /**
     * The scale the preview is set back to when back collapses an expanded bottom sheet.
     */
    @JvmField
    var defaultScale = 1f
    /**
     * The distance, in the element's offset units, that one D-pad key release moves the selected
     * element in onKeyUp. For example, three DPAD_UP releases change offsetY by -15.
     */
    val arrowStep = 5
    @JvmField
    var scaleX = 1f
    @JvmField
    var scaleY = 1f


    /**
     * Metoda clearSubPanel
     * Czysci subpanel.
     */
    fun clearSubPanel() {
        val ft = supportFragmentManager.beginTransaction()
        val subPanel = this.subPanel
        // Nothing changes when no sub-panel is shown. In that case the panel references keep their
        // values, so callers that need a reference cleared set it to null themselves first.
        if (subPanel != null) {
            ft.remove(subPanel)
            ft.commit()
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
            // All panel references are dropped together, so none of them still points at the
            // fragment that was just removed.
            this.subPanel = null
            positionFragment = null
            nudgeFragment = null
            sizeFragment = null
            tintFragment = null
            backgroundColorFragment = null
            gradientFragment = null
            backgroundOptionsFragment = null
        }
    }

    /**
     * Metoda resetBackgroundState
     * Resetuje stan stworzony wczesniej.
     */
    fun resetBackgroundState() {
        // Set to null before clearSubPanel because clearSubPanel clears nothing when no sub-panel
        // is attached. This way the reference is dropped in either case.
        backgroundColorFragment = null
        clearSubPanel()
        pendingAction = PendingAction.NONE
    }

    /**
     * Metoda setupBackgroundMenu
     * Konfiguruje menu tla.
     */
    fun setupBackgroundMenu() {
        // Five fixed background options in display order, none selected at the start (last
        // argument false). Taps reach PosterActionListener through toolbarAdapter's child-click
        // listener.
        val list = ArrayList<ButtonItem>()
        list.add(ButtonItem(PendingAction.BG_DEFAULT, 2131231155, "Default", false))
        list.add(ButtonItem(PendingAction.BG_COLOR, R.drawable.test_ic_color, "Color", false))
        list.add(ButtonItem(PendingAction.BG_PATTERN, R.drawable.test_ic_pattern, "Pattern", false))
        list.add(ButtonItem(PendingAction.BG_GALLERY, R.drawable.test_ic_add_image_selector, "Gallery", false))
        list.add(ButtonItem(PendingAction.BG_BLUR, R.drawable.test_ic_tint, "Blur", false))
        // Replaces whatever element menu the toolbar was showing.
        toolbarAdapter.submitList(list)
        ViewUtils.setVisible(binding.elementPanelLayout, true)
    }

    /**
     * Metoda showMainMenu
     * Wyswietla main menu.
     */
    fun showMainMenu() {
        // Resetting both panelMode and pendingAction means the next back press no longer sees a
        // menu as open. The scroll back to item 0 makes the next menu shown start at its first
        // button.
        panelMode = PanelMode.NONE
        pendingAction = PendingAction.NONE
        ViewUtils.hide(binding.elementPanelLayout)
        binding.recyclerViewElementPanel.scrollToPosition(0)
    }

    /**
     * Null when nothing is selected. onKeyUp and the replace path of applyImagePath then do
     * nothing.
     */
    fun getSelectedElement(): StickerItem? =
        binding.elementContainerView.getSelectElement()

    fun getElementContainer(): TrashElementContainerView = binding.elementContainerView

    /**
     * Metoda onActivityResult
     * Obsluguje wynik z aktywnosci.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful UCrop result that carries data is handled. The path of the cropped
        // output goes to applyImagePath, which routes it by panelMode and mIsReplaceImage.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == UCrop.REQUEST_CROP) {
            val resultUri = UCrop.getOutput(data)
            applyImagePath(resultUri?.path.toString())
        }
    }

    /**
     * Metoda onBackPressed
     * Obsluguje nacisniecie przyciku wstecz.
     */
    override fun onBackPressed() {
        // Each press closes one layer, in this order: expanded bottom sheet, open sub-panel,
        // selected element, open toolbar menu, and last the exit dialog. For example, with a
        // sub-panel open and an element selected, the first press goes to the sub-panel and the
        // element stays selected.
        if (getBottomSheetBehavior().state == BottomSheetBehavior.STATE_EXPANDED) {
            // Hide the bottom sheet
            getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
            // Sets the preview back to defaultScale with isNotAnimation false.
            setPreviewScale(defaultScale, false)
            return
        }

        val subPanel = this.subPanel
        if (subPanel != null) {
            // The sub-panel decides for itself how to close.
            subPanel.onBackPressed()
            return
        }

        if (binding.elementContainerView.getSelectElement() != null) {
            binding.elementContainerView.unselectElement()
            return
        }

        if (panelMode != PanelMode.NONE) {
            showMainMenu()
            return
        }

        // A record with an id exists only for an opened saved project (loaded in onPostCreate).
        // handlePositiveExit and handleNegativeExit make the same id test, which fits these
        // labels: with an id the positive button saves, without one the negative button saves a
        // draft.
        val draft = getPresenter().presenterListener
        val positiveText: String
        val negativeText: String
        if (draft?.id != null) {
            positiveText = "Save & Exit"
            negativeText = "Discard Changes"
        } else {
            negativeText = "Save as Draft"
            positiveText = "Yes"
        }

        val builder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setTitle("Confirm Exit")
        builder.setMessage("Are you sure you want to go back? Any unsaved changes will be lost.")
        builder.setPositiveButton(positiveText, PosterEditorClickListener(this, 0))
        builder.setNegativeButton(negativeText, PosterEditorClickListener(this, 1))
        // No has no listener, so the dialog just closes and editing goes on.
        builder.setNeutralButton("No", null)
        builder.create().show()
    }

    /**
     * Metoda onCreate
     * Tworzy activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Decoration bitmaps and paints are shared by all element views and prepared only once
        val resources: Resources? = resources
        if (resources != null && !ElementDecoration.isInitialized) {
            // outWidth and outHeight are output fields of BitmapFactory.Options and do not limit
            // decoding. The 70x70 size comes from createScaledBitmap, with filtering on.
            val options = BitmapFactory.Options()
            options.outHeight = 70
            options.outWidth = 70
            ElementDecoration.deleteBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.test_decoration_delete, options), 70, 70, true)
            options.outHeight = 70
            options.outWidth = 70
            ElementDecoration.scaleBitmap = Bitmap.createScaledBitmap(
                BitmapFactory.decodeResource(resources, R.drawable.test_decoration_scale, options), 70, 70, true)
            val borderPaint = ElementDecoration.borderPaint
            borderPaint.color = Color.parseColor("#8B3DFF")
            val style = Paint.Style.STROKE
            borderPaint.style = style
            borderPaint.isAntiAlias = true
            borderPaint.strokeWidth = 4.0f
            ElementDecoration.isInitialized = true
            val shadowPaint = ElementDecoration.shadowPaint
            // An OUTER blur draws nothing inside the stroked shape and spreads a 2px blur outside
            // it, which gives the selection border its shadow.
            shadowPaint.maskFilter = BlurMaskFilter(2.0f, BlurMaskFilter.Blur.OUTER)
            shadowPaint.color = -16777216
            shadowPaint.style = style
            shadowPaint.isAntiAlias = true
            shadowPaint.strokeWidth = 4.0f
        }

        val decorView = window.decorView
        // Light bar appearance gives dark status and navigation icons, to suit the light gray bar
        // colors set next.
        val windowInsetsHelper = WindowInsetsControllerCompat(window, decorView)
        windowInsetsHelper.isAppearanceLightStatusBars = true
        windowInsetsHelper.isAppearanceLightNavigationBars = true
        window.statusBarColor = getColor(R.color.extra_light_gray_color)
        window.navigationBarColor = getColor(R.color.extra_light_gray_color)

        // Tắt chế độ auto unselect
        binding.elementContainerView.setNeedAutoUnSelect(false)

        // PosterEditorAction and EditorClickListener instances differ only by their integer
        // selector, and the selector decides which action a click runs.
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 6), binding.templateLayer)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 7), binding.imgSave)
        // Posted to flEditor's queue, so it runs later on the main thread and not inside onCreate.
        binding.flEditor.post(TaskRunnable(this, 6))
        // isHideable must be true for the sheet to accept STATE_HIDDEN, so the sheet starts
        // hidden.
        getBottomSheetBehavior().isHideable = true
        getBottomSheetBehavior().state = BottomSheetBehavior.STATE_HIDDEN
        getBottomSheetBehavior().addBottomSheetCallback(PosterSheetCallback(this))

        binding.imgBack.setOnClickListener(EditorClickListener(this, 5))
        binding.ivUndo.setOnClickListener(EditorClickListener(this, 1))
        binding.ivRedo.setOnClickListener(EditorClickListener(this, 2))
        binding.imgMenu.setOnClickListener(EditorClickListener(this, 0))
        binding.rlEditor.setOnClickListener(EditorClickListener(this, 3))
        binding.closeElementPanelImage.setOnClickListener(EditorClickListener(this, 4))

        // The touch callback is added to the container's listener set and receives its element
        // actions.
        binding.elementContainerView.mElementActionListenerSet.add(PosterEditorTouchCallback(this))
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the toolbar scrolls sideways.
        binding.recyclerViewElementPanel.layoutManager = LinearLayoutManager(this, 0, false)
        val subMenuList = binding.recyclerViewElementPanel
        val toolbarAdapter = this.toolbarAdapter
        subMenuList.adapter = toolbarAdapter
        toolbarAdapter.addOnItemChildClickListener(R.id.llSubMenu, PosterActionListener(this, 2))
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 13), binding.emivBackground)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 3), binding.emivText)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 4), binding.emivImage)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 0), binding.emivSticker)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 1), binding.emivShape)
        ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 2), binding.emivGraphic)

        val watermarkSetting = app.getWatermark()
        // When the app's config turns the watermark off, the container is hidden and the rest
        // of onCreate is skipped. Everything after this point only concerns the watermark.
        if (!watermarkSetting.first) {
            binding.flWatermark.visibility = View.GONE
            return
        }
        // The bundled watermark asset is copied to disk only when the file is missing. Later
        // launches skip the copy.
        var watermarkPath = PathUtils.getWatermarkPath("assets/watermark20.png") + ".png"
        if (!File(watermarkPath).exists()) {
            AssetCopier.copyAssetFile(assets, "watermark20.png", watermarkPath)
        }
        // A watermark chosen in the app setting replaces the bundled one only when its file
        // exists. Otherwise the copied asset path is kept.
        val watermark = watermarkSetting.second?.getItem()
        if (watermark != null) {
            val file = watermark.getWatermarkFile()
            if (file.exists()) {
                watermarkPath = file.absolutePath
            }
        }
        Glide.with(this)
            .load(watermarkPath)
            .into(binding.ivWatermark)
        // When isFreeVersionLazy yields true, the watermark becomes tappable and its close icon is
        // left as it is. Otherwise only the close icon is hidden.
        if (isFreeVersionLazy.value as Boolean) {
            ViewUtils.setOnSingleClickListener(PosterEditorAction(this, 5), binding.flWatermark)
            return
        }
        ViewUtils.hide(binding.ivClose)
    }

    /**
     * Acts only while an element is selected. Enter, numpad Enter and Escape unselect it and
     * return to the main menu. The four D-pad keys move it by arrowStep and redraw it. Other keys
     * are ignored here. Every key is still passed on to super afterwards.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val element = getSelectedElement()
        if (element != null) {
            if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_ESCAPE && keyCode != KeyEvent.KEYCODE_NUMPAD_ENTER) {
                val arrowStep = this.arrowStep
                when (keyCode) {
                    // Up lowers offsetY. With arrowStep 5, an offsetY of 100 becomes 95.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        element.offsetY -= arrowStep.toFloat()
                        element.refreshView()
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        element.offsetY += arrowStep.toFloat()
                        element.refreshView()
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        element.offsetX -= arrowStep.toFloat()
                        element.refreshView()
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        element.offsetX += arrowStep.toFloat()
                        element.refreshView()
                    }

                    else -> {}
                }
            } else {
                binding.elementContainerView.unselectElement()
                showMainMenu()
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    /**
     * Loads the template named by the intent, then sets up the banner ad area or hides it.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val presenter = getPresenter()
        val onTemplateLoaded = PosterEditorAction(this, 11)
        val activity = presenter.activity
        // path is the template folder and pid the saved project id. pid is -1 when absent, which
        // is also newIntent's default.
        presenter.pendingText = activity.intent.getStringExtra("path")
        presenter.lastIndex = activity.intent.getIntExtra("pid", -1)
        val path = presenter.pendingText
        // && binds tighter than ||, so loading goes ahead when path is non-empty or pid is set.
        // With neither, the activity finishes.
        if (path != null && path.length != 0 || presenter.lastIndex != -1) {
            val canvasFrame = presenter.posterModel.flEditor
            try {
                val filePath = presenter.pendingText + "/file.cdr"
                var encrypted: String
                // A read failure is printed and an empty string is passed on. Whatever decrypt or
                // JSON parsing then throws is caught by the outer catch.
                try {
                    encrypted = readFileText(File(filePath))
                } catch (e: Exception) {
                    e.printStackTrace()
                    encrypted = ""
                }
                val cipher = activity.app.mCryptDataPosterFile1
                // The app-wide cipher object turns the stored text into bytes, which are decoded
                // as UTF-8 JSON.
                val bytes = cipher.decrypt(encrypted)
                val json = String(bytes, Charsets.UTF_8)
                val template = JSONObject(json)
                // Only document.width and document.height are read here. The whole template object
                // goes to LayerLoadTask.
                val document = template.getJSONObject("document")
                val width = document.getInt("width")
                val height = document.getInt("height")
                val widthValue = width.toFloat()
                val heightValue = height.toFloat()
                val layoutParams = canvasFrame.layoutParams
                (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
                    "$widthValue:$heightValue"
                // Posted to the frame's queue so the layer build runs later and not inline. The
                // task gets the presenter, the template, both sizes and the onTemplateLoaded
                // action.
                canvasFrame.post(
                    LayerLoadTask(presenter, template, widthValue, heightValue, onTemplateLoaded)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Logger2.forTag("PosterEditorActivity").recordError(e)
                val pid = presenter.lastIndex.toString()
                val errorMessage = ErrorFormatter.describeLocation(e)
                ShareAnalytics.`trackEvent$default`(ShareAnalytics.INSTANCE, AnalyticsEvent.PHOTO_TEMPLATE_DECRYPT_ERROR,
                    pid, null, errorMessage, null, null, null, null, null, 500)
                activity.finish()
            }
            activity.lifecycleScope.launch {
                // An opened project brings its saved record, which a later save updates.
                if (presenter.lastIndex != -1) {
                    // The database lookup runs on the IO dispatcher. The result is assigned on the
                    // main thread, where onBackPressed and the exit handlers read it.
                    presenter.presenterListener = withContext(Dispatchers.IO) {
                        activity.app.getDatabase().posterDao().getById(presenter.lastIndex.toLong())
                    }
                }
            }
        } else {
            activity.finish()
        }

        // The banner area appears only with a network connection and when at least one of this
        // screen's two banner flags is on. In that case the shimmer starts, the ViewModel loads
        // the "pEditor" placement into frameLayout, and the method returns early.
        if (isNetworkAvailable()) {
            if (AdConfig2.bannerPEditor || AdConfig2.nativeBannerPEditor) {
                ViewUtils.setVisible(binding.frameLayout, true)
                ViewUtils.setVisible(binding.divider, true)
                binding.shimmerContainer.startShimmer()
                val adViewModelLazy = this.adViewModelLazy
                // ContentRevealer observes the ViewModel's cache, tied to this activity's
                // lifecycle.
                adViewModelLazy.value.cache.observe(this, ContentRevealer(this, 0))
                val adViewModel = adViewModelLazy.value
                AdLoader2.`loadScreen$default`(
                    adViewModel,
                    this,
                    binding.frameLayout,
                    binding.shimmerContainer,
                    "pEditor",
                    PosterEditorAction(this, 12),
                    0
                )
                return
            }
        }
        // Without a banner, the area and its divider are hidden and the editor frame moves down by
        // 38dp.
        ViewUtils.hide(binding.frameLayout)
        ViewUtils.hide(binding.divider)
        binding.flEditor.translationY = DimensionUtils.dpToPx(this, 38.0).toFloat()
    }

    /**
     * Every branch ends in clearSubPanel, which clears all panel references itself when a
     * sub-panel is attached. The case-by-case nulling matters only when none is attached, because
     * clearSubPanel then changes nothing. pendingAction is reset to NONE in all cases.
     */
    fun onSure() {
        val pendingAction = this.pendingAction
        when (pendingAction) {
            PendingAction.TINT -> {
                tintFragment = null
                clearSubPanel()
            }

            PendingAction.SIZE -> {
                sizeFragment = null
                clearSubPanel()
            }

            PendingAction.POSITION -> {
                positionFragment = null
                clearSubPanel()
            }

            PendingAction.NUDGE -> {
                nudgeFragment = null
                clearSubPanel()
            }

            PendingAction.OPACITY -> clearSubPanel()
            PendingAction.THREE_D -> clearSubPanel()
            PendingAction.BG_COLOR -> {
                backgroundColorFragment = null
                clearSubPanel()
            }

            PendingAction.BG_BLUR -> clearSubPanel()
            else -> clearSubPanel()
        }
        this.pendingAction = PendingAction.NONE
    }

    /**
     * Sends a picked or cropped image to one of three places. In background mode it becomes the
     * background. With replace set, it goes into the selected element. Otherwise it is added as a
     * new image element.
     */
    fun applyImagePath(path: String) {
        if (panelMode == PanelMode.BACKGROUND) {
            // 替换BG
            val bottomBgView =
                getElementContainer().elementList.find { it is BackgroundComponent } as BackgroundComponent?
            if (bottomBgView != null) {
                // Changing an existing background goes through a command so it can be undone. The
                // command is applied first, then pushed onto the undo stack.
                val command = BackgroundChangeCommand(getElementContainer(), bottomBgView)
                command.apply(
                    path,
                    BackgroundComponent.BgType.IMAGE,
                    null
                )
                getElementContainer().undoRedoManager.push(command)
                return
            }
            // With no background yet, a new image background is made at the container's current
            // width and height.
            val imageView = BackgroundComponent(
                path,
                BackgroundComponent.BgType.IMAGE,
                null,
                JSONObject(),
                ItemSpec(
                    getElementContainer().width.toFloat(),
                    getElementContainer().height.toFloat(),
                    -1f,
                    -1f,
                    getElementContainer()
                )
            )
            // The new background is made unmovable and unselectable, and any selection is cleared
            // before it is added.
            imageView.movable = false
            imageView.selectable = false
            getElementContainer().unselectElement()
            // Inserted at index elementList.size, so it goes after every existing element in the
            // list.
            binding.elementContainerView.addElement(imageView, true, getElementContainer().elementList.size, 0, null)
            return
        }

        if (mIsReplaceImage) {
            // 替换图片（元素或背景）
            val replaceAction = UiActionLambda(1, this, path)
            val selectedElement = getSelectedElement()
            if (selectedElement != null) {
                replaceAction.invoke(selectedElement)
            }
            return
        }
        // mIsReplaceImage is always false here, because the true case returned above.
        binding.elementContainerView.loadElementFromFile(
            path,
            mIsReplaceImage,
            ElementType.IMAGE
        )
    }

    /**
     * Metoda showDialog
     * Wyswietla dialog.
     */
    fun showDialog(category: PickerDialogFragment.Category, isReplace: Boolean) {
        // The result handler reads the dialog through this reference once it is shown
        val dialogRef = Ref.ObjectRef<PickerDialogFragment?>()
        val fragmentManager = supportFragmentManager
        val resultHandler = TemplateOpenAction(dialogRef, this, isReplace, category)
        // The result handler holds dialogRef before the dialog exists. The reference is filled
        // once show returns.
        dialogRef.element = PickerDialogFragment.Companion.show(this, category, fragmentManager, resultHandler)
    }

    /**
     * The lazy value is cast on each call. If bottomSheetLazy yields anything other than a
     * BottomSheetBehavior, this throws ClassCastException.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<*> =
        bottomSheetLazy.value as BottomSheetBehavior<*>

    /**
     * Metoda setPreviewScale
     * Ustawia preview scale.
     */
    fun setPreviewScale(scale: Float, isNotAnimation: Boolean) {
        // The animator is posted to the bottom sheet's queue and runs later. isNotAnimation and
        // scale reach PosterEntryAnimator unchanged.
        val previewContainer = binding.standardBottomSheet
        previewContainer.post(
            PosterEntryAnimator(
                this, isNotAnimation,
                previewContainer, scale
            )
        )
    }

    /**
     * Metoda openImagePicker
     * Otwiera image picker.
     */
    fun openImagePicker(isReplace: Boolean) {
        // Stored before the picker starts because applyImagePath reads it when the result comes
        // back.
        mIsReplaceImage = isReplace
        val app = app
        val intent = Intent(app, SelectMediaActivity::class.java)
        intent.putExtra("append_max", 1)
        intent.putExtra("album_only", true)
        intent.putExtra("p_a_f_m", true)
        intent.putExtra("ae_media", true)
        intent.putExtra("album_format_type", 2)
        val resultCallback = AlbumResultCallback(this)
        // activityLauncher must be set before this runs. Otherwise the !! throws
        // NullPointerException.
        val activityLauncher = this.activityLauncher!!
        activityLauncher.launch(intent, resultCallback)
    }

    /**
     * Gives the watermark a dotted background. When isFreeVersionLazy yields true, the close icon
     * is also made visible.
     */
    fun updateBackgroundDots() {
        binding.ivWatermark.setBackgroundResource(R.drawable.ic_dotted_white)
        if (isFreeVersionLazy.value as Boolean) {
            ViewUtils.setVisible(binding.ivClose, true)
        }
    }

    /**
     * Metoda showSubPanel
     * Wyswietla subpanel.
     */
    fun showSubPanel(fragment: EditorFragment<*>) {
        // replace swaps out whatever panel was in elementSubPanelContainer. subPanel is updated to
        // match, so back presses and clearSubPanel act on the new panel.
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.elementSubPanelContainer, fragment)
        transaction.commit()
        subPanel = fragment
        // White navigation bar while a panel is open, instead of the light gray set in onCreate.
        window.navigationBarColor = getColor(R.color.white)
    }

    /**
     * Each button gets one of two icons and is enabled only when its stack is not empty. For
     * example, an empty redo stack gives the redo button its second icon and isEnabled false.
     */
    fun updateUndoRedoButtons() {
        binding.ivUndo.setImageResource(
            if (!binding.elementContainerView.undoRedoManager.undoStack.isEmpty()) 2131231529 else 2131231528
        )
        binding.ivRedo.setImageResource(
            if (!binding.elementContainerView.undoRedoManager.redoStack.isEmpty()) 2131231346 else 2131231345
        )
        binding.ivUndo.isEnabled = !binding.elementContainerView.undoRedoManager.undoStack.isEmpty()
        binding.ivRedo.isEnabled = !binding.elementContainerView.undoRedoManager.redoStack.isEmpty()
    }

    /**
     * The exported file's path becomes the saved-file Uri, and uri is passed separately. Width and
     * height come from the export result. PosterEditorAction with selector 10 is passed along as a
     * callback.
     */
    fun openShareScreen(uri: Uri, shareInfo: ShareActivity.Companion.ShareType, exportResult: ImageOptions) {
        val savedUri = Uri.fromFile(File(exportResult.path))
        val sourceType = ShareActivity.Companion.ShareFrom.PHOTO_TEMPLATE
        val width = exportResult.width
        val height = exportResult.height
        val onClosed = PosterEditorAction(this, 10)
        ShareActivity.startInternal(
            this, uri, savedUri,
            shareInfo, sourceType, width,
            height, true, onClosed
        )
    }

    /**
     * An empty message keeps the previous loading text. Showing fades the overlay in over 300 ms
     * and starts the loading animation. Hiding fades it out over 300 ms and gives the overlay and
     * EditorDependencyProvider selector 3 to FadeOutListener.
     */
    fun showTextOverlay(message: String, show: Boolean) {
        if (message.length > 0) {
            binding.txtLoading.text = message
        }
        if (show) {
            binding.loadingAnimation.playAnimation()
            val loadingOverlay = binding.flLoading
            val animation: Animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 300L
            loadingOverlay.visibility = View.VISIBLE
            loadingOverlay.startAnimation(animation)
            return
        }
        val loadingOverlay = binding.flLoading
        val onHidden = EditorDependencyProvider(this, 3)
        val animation: Animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 300L
        animation.setAnimationListener(FadeOutListener(loadingOverlay, onHidden))
        loadingOverlay.startAnimation(animation)
    }

    /**
     * For an existing TextElement, its text goes into the shared TextSpans.firstSpan and its base
     * size is sent. New text gets size 15, and firstSpan is set to null so no earlier text stays
     * in it. A selection that is not text also gets size 15.
     */
    fun openTextEditor(isNew: Boolean) {
        val textSize: Float
        if (!isNew) {
            val selectElement = binding.elementContainerView.getSelectElement()
            if (selectElement is TextElement) {
                TextSpans.firstSpan = selectElement.text
                textSize = selectElement.baseTextSize
            } else {
                textSize = 15.0f
            }
        } else {
            TextSpans.firstSpan = null
            textSize = 15.0f
        }
        val intent = Intent(this, TextEdit2Activity::class.java)
        intent.putExtra("textAlign", 4)
        intent.putExtra("textSize", textSize)
        // The result handler receives isNew, so the result can be handled as a new or an edited
        // text.
        val resultCallback = PosterEditorResultHandler(this, isNew)
        val activityLauncher = this.activityLauncher!!
        activityLauncher.launch(intent, resultCallback)
    }

    // ===== sozlamalar paneli ochish =====
    fun setupSubMenu(element: StickerItem) {
        // The order in which items are added is the order the toolbar shows them.
        val items = ArrayList<ButtonItem>()

        // Text gets an edit button and four style toggles. Each toggle starts selected to match
        // the element's current bold, italic, underline or strikethrough flag.
        if (element is TextElement) {
            // item matn
            items.add(ButtonItem(PendingAction.TEXT_EDIT, 2131231155, "Edit", false))
            items.add(ButtonItem(PendingAction.DELETE, R.drawable.delete_selector, "Delete", false))
            items.add(ButtonItem(PendingAction.POSITION, R.drawable.test_ic_position, "Position", false))
            items.add(ButtonItem(PendingAction.NUDGE, R.drawable.test_ic_move, "Nudge", false))
            items.add(ButtonItem(PendingAction.DUPLICATE, R.drawable.duplicate_selector, "Duplicate", false))
            items.add(ButtonItem(PendingAction.OPACITY, R.drawable.selector_opacity, "Opacity", false))
            items.add(ButtonItem(PendingAction.SIZE, 2131231155, "Size", false))
            items.add(
                ButtonItem(
                    PendingAction.TEXT_BOLD,
                    R.drawable.test_ic_bold,
                    "Bold",
                    element.isBold
                )
            )
            items.add(
                ButtonItem(
                    PendingAction.TEXT_ITALIC,
                    R.drawable.test_ic_italic,
                    "Italic",
                    element.isItalic
                )
            )
            items.add(
                ButtonItem(
                    PendingAction.TEXT_UNDERLINE,
                    R.drawable.test_ic_underline,
                    "Underline",
                    element.hasUnderline
                )
            )
            items.add(
                ButtonItem(
                    PendingAction.TEXT_STRIKETHROUGH,
                    R.drawable.test_ic_strikethrough,
                    "Strikethrough",
                    element.hasStrikethrough
                )
            )
        } else {
            // item rasm
            items.add(ButtonItem(PendingAction.REPLACE, R.drawable.ic_add_image_selector, "Replace", false))
            // Trim is offered only when the current selection is a GraphicElement that is not a
            // ShapeView, StickerElement or ImageElement. This test reads the selection, not the
            // element parameter.
            val selectedElement = getSelectedElement()
            if (selectedElement != null) {
                if (selectedElement is GraphicElement && selectedElement !is ShapeView && selectedElement !is StickerElement && selectedElement !is ImageElement) {
                    items.add(ButtonItem(PendingAction.IMAGE_TRIM, R.drawable.test_ic_trim, "Trim", false))
                }
            }
            items.add(ButtonItem(PendingAction.DELETE, R.drawable.delete_selector, "Delete", false))
            items.add(ButtonItem(PendingAction.TINT, R.drawable.test_ic_tint, "Tint", false))
            // Size, Position, Nudge and 3D are added only for movable elements. Unmovable ones,
            // such as a background added by applyImagePath, do not get them.
            if (element.movable) {
                items.add(ButtonItem(PendingAction.SIZE, R.drawable.test_ic_size, "Size", false))
                items.add(ButtonItem(PendingAction.POSITION, R.drawable.test_ic_position, "Position", false))
                items.add(ButtonItem(PendingAction.NUDGE, R.drawable.test_ic_move, "Nudge", false))
                items.add(ButtonItem(PendingAction.THREE_D, R.drawable.test_ic_3d, "3D", false))
            }
            val currentElement = getSelectedElement()
            if (currentElement != null) {
                // Crop is added only when the selection's getHandles() returns ElementType.IMAGE.
                if (currentElement.getHandles() == ElementType.IMAGE) {
                    items.add(ButtonItem(PendingAction.CROP, 2131231203, "Crop", false))
                }
            }
            items.add(ButtonItem(PendingAction.DUPLICATE, R.drawable.duplicate_selector, "Duplicate", false))
            items.add(ButtonItem(PendingAction.OPACITY, R.drawable.selector_opacity, "Opacity", false))
            items.add(ButtonItem(PendingAction.FLIP_HORIZONTAL, R.drawable.test_ic_flip_h, "Flip h", false))
            items.add(ButtonItem(PendingAction.FLIP_VERTICAL, R.drawable.test_ic_flip_v, "Flip v", false))
        }

        // o'zgartirilgan ro'yxatni CustomButtonBar ga yuborish
        toolbarAdapter.submitList(items)
        ViewUtils.setVisible(binding.elementPanelLayout, true)
    }

    /**
     * Holds state shared by onPostCreate, onBackPressed and the exit handlers: the template path,
     * the project id and the saved record.
     */
    fun getPresenter(): TextSelectionState =
        presenterLazy.value as TextSelectionState

    /**
     * Runs the default back handling of the superclass and skips the layered handling in
     * onBackPressed.
     */
    fun callSuperOnBackPressed() {
        super.onBackPressed()
    }

    companion object {

        // Exit dialog actions: with a saved draft the positive button saves, otherwise it leaves
        @JvmStatic
        fun handlePositiveExit(activity: PosterEditorActivity) {
            val draft = activity.getPresenter().presenterListener
            if (draft?.id != null) {
                // Saves in a coroutine on the lifecycle scope. This method does not leave the
                // screen itself in this case.
                activity.lifecycleScope.launch { SavePosterDraft(activity, false, true, null).run() }
                return
            }
            activity.callSuperOnBackPressed()
        }

        @JvmStatic
        fun handleNegativeExit(activity: PosterEditorActivity) {
            val draft = activity.getPresenter().presenterListener
            if (draft?.id != null) {
                // With a saved record, this button discards changes and leaves without saving.
                activity.callSuperOnBackPressed()
                return
            }
            // Without a saved record, the same save call as the positive path keeps the work as a
            // draft.
            activity.lifecycleScope.launch { SavePosterDraft(activity, false, true, null).run() }
        }

        @JvmStatic
        fun exitEditor(activity: PosterEditorActivity) {
            activity.callSuperOnBackPressed()
        }

        /**
         * pid defaults to -1, meaning no saved project, and path may be null. onPostCreate
         * finishes the editor when path is null or empty and pid is -1.
         */
        fun newIntent(context: Context, pid: Int = -1, tid: String = "", path: String?): Intent {
            val intent = Intent(context, PosterEditorActivity::class.java)
            intent.putExtra("pid", pid)
            intent.putExtra("tid", tid)
            intent.putExtra("path", path)
            return intent
        }
    }
}
