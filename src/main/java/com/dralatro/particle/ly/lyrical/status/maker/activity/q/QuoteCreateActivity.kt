/*
 * Lets the user type a quote over a random category photo, switch fonts, and save or share the
 * composed view as a JPEG. onCreate wires the toolbar, the ads and the watermark, and defers click
 * wiring and the first background load until the quote layout has been laid out. onPostCreate
 * keeps the save and share buttons disabled until the text is non-blank. Save and share hide the
 * keyboard first, wait one second, then briefly swap the watermark controls for the plain
 * watermark while the layout is captured, and restore them afterwards.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.q

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import java.io.File
import java.io.IOException
import unnamed.ActivityQuoteCreateBinding
import unnamed.AdConfig
import unnamed.BaseActivity
import unnamed.EventLogger
import unnamed.NativeAdPopulator
import unnamed.QuoteViewModel
import unnamed.QuoteViewModelFactory
import unnamed.RewardDialog
import unnamed.appFolder
import unnamed.cacheFilePath
import unnamed.copyAsset
import unnamed.gone
import unnamed.isAtLeastQ
import unnamed.isVisibleView
import unnamed.randomQuery
import unnamed.saveViewImage
import unnamed.scaledHeight
import unnamed.shareViewImage
import unnamed.viewToBitmap
import unnamed.visible
import unnamed.visibleIf

class QuoteCreateActivity : BaseActivity(), View.OnClickListener {
    /**
     * Kept so onDestroy and the dialog's own cancel action can dismiss the dialog that is showing.
     */
    private var rewardDialog: RewardDialog? = null
    /**
     * Only setupWatermark sets this, from AdConfig, and it stays false if that lookup throws.
     */
    var isWatermarkEnabled = false
    var selectedCategory: String? = null
    /**
     * Guard that stops a second background request from starting while one is running;
     * setLoadingBackground clears it.
     */
    var isLoadingBackground = false
    /**
     * Starts at 0, but the first changeFont call moves to index 1, so the first entry is only
     * reached again after wrapping.
     */
    var fontIndex = 0
    /**
     * Inflated lazily on first access, which happens in setContentView within onCreate.
     */
    val binding: ActivityQuoteCreateBinding by lazy { ActivityQuoteCreateBinding.inflate(layoutInflater) }
    var categories = arrayOf("Love", "Girl", "Couple", "Nature", "Time", "Car", "Bike", "Boy", "War", "Friend", "Wedding", "Sea", "Color")
    /**
     * Each pair is an asset font path and the text size handed with it to setFontStyle.
     */
    val fonts = arrayListOf(
        Pair("fonts/Pamela.ttf", 24.0F),
        Pair("fonts/BreeSerif-Regular", 18.0F),
        Pair("fonts/GreatVibes-Regular.otf", 24.0F),
        Pair("fonts/AvenyTRegular.otf", 21.0F),
        Pair("fonts/Pacifico.ttf", 18.0F),
        Pair("fonts/SEASRN__.ttf", 13.0F)
    )
    private val viewModel: QuoteViewModel by viewModels { QuoteViewModelFactory(App.getInstance().getRepository()) }

    /**
     * The timer defaults are kept if AdConfig throws partway through, so a failure can leave the
     * watermark off while the timer values stay at their defaults.
     */
    private fun setupWatermark() {
        var showTimer = true
        var interval = 7200000L
        try {
            isWatermarkEnabled = AdConfig.isQuoteWatermarkEnabled()
            showTimer = AdConfig.isAdTimerEnabled()
            interval = AdConfig.adTimerInterval()
        } catch (e: Exception) {
        }
        if (isWatermarkEnabled) {
            // The bundled watermark is copied from assets into the cache once and reused while
            // that file exists.
            var path = cacheFilePath("assets/watermark20.png") + ".png"
            if (!File(path).exists()) {
                copyAsset(assets, "watermark20.png", path)
            }
            // A downloaded watermark replaces the bundled one when present
            val file = dataManager().appConfig()?.watermarkData?.quoteWatermark()?.localFile()
            if (file != null && file.exists()) {
                path = file.absolutePath
            }
            // The same image fills both watermark views: one carries the dotted edit border, the
            // other is the plain copy used during capture.
            Glide.with(this).load(path).into(binding.ivwatermark)
            Glide.with(this).load(path).into(binding.ivwatermark1)
            binding.flWatermark.setOnClickListener {
                // Tapping the watermark offers a rewarded video; only a true result in the
                // completion callback hides the watermark frame, and showTimer and interval go to
                // the dialog's next-video countdown.
                RewardDialog(
                    this,
                    "Remove Watermark",
                    "Watch a complete video to remove the watermark from quotes.",
                    "Cancel",
                    { _, _ -> rewardDialog?.dismiss() },
                    "Watermark Removed",
                    "You have successfully remove watermark from quotes. Now you can save quotes without watermark.",
                    "Ok",
                    "\nNext video ads available after",
                    { removed: Boolean ->
                        if (removed) {
                            binding.flWatermark.gone()
                        }
                    },
                    showTimer,
                    interval,
                    "Quotes"
                ).also { rewardDialog = it }.show()
            }
        }
    }

    /**
     * Restores the editing look after a capture, with the dotted border and close icon shown and
     * the plain copy hidden.
     */
    fun showWatermarkControls() {
        binding.ivwatermark.setBackgroundResource(R.drawable.ic_dotted_white)
        binding.ivwatermark.visible()
        binding.ivwatermark1.gone()
        binding.ivClose.visible()
    }

    /**
     * Tries the given content uri first; if no activity can open it, falls back to a file uri
     * built from the file, and any failure there is ignored.
     */
    private fun openImage(uri: Uri?, file: File?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(3)
            intent.setDataAndType(uri, "image/jpg")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.setDataAndType(Uri.fromFile(file), "image/jpg")
                startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

    fun randomBackgroundUrl(): String {
        return try {
            // Picks a random category and keeps it in selectedCategory, then appends it and a
            // random query string to the base URL so repeated loads are not served the same cached
            // image.
            selectedCategory = categories[dataManager().random().nextInt(categories.size)]
            dataManager().urls().quoteBackgroundUrl() + selectedCategory + "?" + randomQuery()
        } catch (e: Exception) {
            // On any failure the first category name is returned in place of a URL.
            categories[0]
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.changeBg -> loadRandomBackground()
            R.id.changeFontQ -> changeFont()
            R.id.saveQ -> {
                // Spaces are stripped after trimming, so text made only of whitespace counts as
                // empty and is refused.
                if (binding.etQuote.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                hideKeyboardThen {
                    binding.etQuote.isCursorVisible = false
                    EventLogger.logEvent("Save")
                    val fileName = "Quote" + System.currentTimeMillis() + ".jpg"
                    // The dotted border and close icon are hidden before capture so they do not
                    // appear in the saved image.
                    hideWatermarkControls()
                    if (isAtLeastQ()) {
                        // The bitmap is taken before the controls are restored, so the capture
                        // never shows them.
                        val bitmap = viewToBitmap(binding.quoteLayout)
                        showWatermarkControls()
                        binding.etQuote.isCursorVisible = true
                        val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
                        val values = ContentValues()
                        values.put("_display_name", fileName)
                        values.put("mime_type", "image/jpeg")
                        values.put("width", bitmap.width)
                        values.put("height", bitmap.height)
                        // The image lands in the DCIM/Vido/Quotes folder of shared storage, with
                        // the captured bitmap's size as its width and height.
                        values.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + "Vido" + File.separator + "Quotes" + File.separator)
                        try {
                            // If MediaStore returns no uri, the save is abandoned quietly; the
                            // controls and cursor were already restored above.
                            val uri = contentResolver.insert(contentUri, values) ?: return@hideKeyboardThen
                            // The image is opened only when a stream was obtained and JPEG
                            // compression at quality 100 succeeded.
                            contentResolver.openOutputStream(uri).use { stream ->
                                if (stream != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                                    openImage(uri, null)
                                }
                            }
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    } else {
                        // Before Android Q the view is written by saveViewImage, then reopened
                        // from the app's Quotes folder through the FileProvider authority ending
                        // in .provider.
                        saveViewImage(this, binding.quoteLayout, fileName, false)
                        showWatermarkControls()
                        binding.etQuote.isCursorVisible = true
                        val file = File(appFolder("Quotes"), fileName)
                        openImage(FileProvider.getUriForFile(this, packageName + ".provider", file), file)
                        binding.etQuote.isCursorVisible = true
                    }
                }
            }
            R.id.shareQ -> {
                if (binding.etQuote.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                // Sharing uses the same hide, capture, restore order as saving, but nothing is
                // stored through MediaStore here.
                hideKeyboardThen {
                    hideWatermarkControls()
                    shareViewImage(this, binding.quoteLayout, false)
                    showWatermarkControls()
                    EventLogger.logEvent("Share")
                    binding.etQuote.isCursorVisible = true
                }
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupWindow runs before super.onCreate, which is where window features have to be
        // requested.
        setupWindow()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.tvTitle.text = getString(R.string.create_quotes)
        val drawable = ContextCompat.getDrawable(this, R.drawable.ic_back_black)!!
        // The back arrow drawable is tinted with the text color before it becomes the toolbar's
        // navigation icon.
        DrawableCompat.setTint(DrawableCompat.wrap(drawable), ContextCompat.getColor(this, R.color.textColor))
        binding.toolbar.navigationIcon = drawable
        binding.toolbar.bringToFront()
        setupToolbar(binding.toolbar, "")
        // When a native ad arrives, the shimmer placeholder is replaced by the ad card, and the
        // card's first child, if any, slides in over 500 ms.
        viewModel.nativeAd().observe(this) { ad ->
            if (ad != null) {
                binding.mShimmerViewContainer.stopShimmer()
                binding.mShimmerViewContainer.gone()
                binding.cardAdview.visible()
                NativeAdPopulator(this).populate(ad, binding.cardAdview)
                if (binding.cardAdview.childCount >= 1) {
                    YoYo.with(Techniques.SlideInUp).duration(500L).playOn(binding.cardAdview.getChildAt(0))
                }
            }
        }
        if (isAdsEnabled()) {
            // The divider is shown only when banner or native ads are enabled.
            binding.divider.visibleIf(AdConfig.isBannerAdEnabled() || AdConfig.isNativeAdEnabled())
            viewModel.loadBanner(this, binding.frameLayout, binding.mShimmerViewContainer, "quotes")
        } else {
            binding.divider.gone()
            binding.frameLayout.gone()
        }
        // Posted so it runs after the first layout pass; the minimum height is set from
        // scaledHeight, and clicks and the first background load are wired only then, so the
        // buttons do nothing before that point.
        binding.quoteLayout.post {
            binding.quoteLayout.minimumHeight = scaledHeight(this, 480, 380)
            binding.quoteLayout.requestLayout()
            setupClicks()
        }
        setupWatermark()
    }

    override fun onDestroy() {
        rewardDialog?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        // The shimmer is paused only while it is visible and resumed in onResume under the same
        // check.
        if (binding.mShimmerViewContainer.isVisibleView()) {
            binding.mShimmerViewContainer.stopShimmer()
        }
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        (getSystemService("input_method") as InputMethodManager).showSoftInput(binding.etQuote, 1)
        imageLoader().load(Uri.parse("file:///android_asset/ic_quote.jpg")).transition(DrawableTransitionOptions.withCrossFade(200)).into(binding.ivQuoteIcon)
        // Save and share start disabled and dimmed to 0.3 alpha, since the quote begins empty.
        binding.saveQ.isEnabled = false
        binding.shareQ.isEnabled = false
        binding.saveQ.alpha = 0.3F
        binding.shareQ.alpha = 0.3F
        binding.etQuote.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change that leaves non-blank text enables both buttons at full alpha; blank
                // text disables and dims them again.
                if (s != null && s.length != 0 && s.trim().length != 0) {
                    binding.saveQ.isEnabled = true
                    binding.shareQ.isEnabled = true
                    binding.saveQ.alpha = 1.0F
                    binding.shareQ.alpha = 1.0F
                } else {
                    binding.saveQ.isEnabled = false
                    binding.shareQ.isEnabled = false
                    binding.saveQ.alpha = 0.3F
                    binding.shareQ.alpha = 0.3F
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })
    }

    override fun onResume() {
        super.onResume()
        if (binding.mShimmerViewContainer.isVisibleView()) {
            binding.mShimmerViewContainer.startShimmer()
        }
    }

    // Hides the keyboard and runs the callback once it has closed
    fun hideKeyboardThen(callback: () -> Unit) {
        (getSystemService("input_method") as InputMethodManager).hideSoftInputFromWindow(binding.etQuote.windowToken, 0)
        // The one-second delay gives the keyboard time to close before the callback captures the
        // layout.
        binding.etQuote.postDelayed({
            binding.etQuote.clearFocus()
            binding.etQuote.isCursorVisible = false
            callback()
        }, 1000L)
    }

    // Leaves only the plain watermark visible while the quote is captured
    fun hideWatermarkControls() {
        binding.ivwatermark.gone()
        binding.ivwatermark1.visible()
        binding.ivClose.gone()
    }

    fun loadRandomBackground() {
        try {
            if (isLoadingBackground) {
                return
            }
            isLoadingBackground = true
            // Both listener callbacks clear the loading flag whether the image loads or fails, and
            // returning false lets Glide still put the result into ivBackground.
            Glide.with(this).load(randomBackgroundUrl()).transition(DrawableTransitionOptions.withCrossFade(200)).Z0().listener(object : RequestListener<Drawable> {
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    setLoadingBackground(false)
                    return false
                }

                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    setLoadingBackground(false)
                    return false
                }
            }).into(binding.ivBackground)
        } catch (e: Exception) {
        }
    }

    fun changeFont() {
        // Cycles through the six fonts: from index 5 it goes to 6, which wraps to 0.
        fontIndex++
        if (fontIndex >= 6) {
            fontIndex = 0
        }
        binding.etQuote.setFontStyle(fonts[fontIndex])
    }

    fun setLoadingBackground(loading: Boolean) {
        isLoadingBackground = loading
    }

    /**
     * This activity is the single click listener for all five views; a tap on container reaches
     * the empty else branch in onClick.
     */
    fun setupClicks() {
        binding.changeBg.setOnClickListener(this)
        binding.saveQ.setOnClickListener(this)
        binding.shareQ.setOnClickListener(this)
        binding.changeFontQ.setOnClickListener(this)
        binding.container.setOnClickListener(this)
        loadRandomBackground()
    }
}
