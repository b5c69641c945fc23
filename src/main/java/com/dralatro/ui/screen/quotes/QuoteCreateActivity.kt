/*
 * Hosts a screen where the user types a quote, cycles its font and saves or shares it, alongside
 * an ad area and an optional watermark overlay. onCreate wires the buttons to onClick, observes
 * the view model's cache, loads the ad when online and, if the watermark flag is set, loads the
 * watermark image into two views. onPostCreate then shows the keyboard, loads the background
 * image, dims and disables save and share, and attaches QuoteTextWatcher. Save and share first
 * hide the keyboard and then, one second later, invoke QuoteSaveAction with mode 1 or 2.
 */
package com.dralatro.ui.screen.quotes

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.ads.AppConfig
import app.ads.AdConfig2
import app.ads6.AdLoader2
import app.callback.ViewUtils
import app.data.font.LabeledValue as FontItem
import app.delayed.reveal.QuoteSaveAction
import app.delayed.reveal.QuoteTextWatcher
import app.delayed.reveal.WatermarkClickListener
import app.editor.dialogs.WatermarkRemoveDialog
import app.poster.editor.ContentRevealer
import app.ui.binding.EditorModules.QuoteCreateBinding
import app.window.EdgeToEdge
import java.io.File
import kotlin.random.Random

class QuoteCreateActivity : BaseActivity(), View.OnClickListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The open watermark removal dialog, if any. */
    @JvmField
    var adLoader: WatermarkRemoveDialog? = null
    /**
     * Set from the first value of app.getWatermark() in onCreate; while true, onCreate sets up the
     * watermark views and close listener. It stays false if that call throws.
     */
    var exportDialog: Boolean = false
    /**
     * Holds the keyword last picked by buildRandomQuoteUrl; null until that method runs.
     */
    var category: String? = null
    @JvmField
    var isLoaded: Boolean = false
    /**
     * Position in fonts of the current quote font, advanced by the font button and wrapped back to
     * 0.
     */
    var fontIndex: Int = 0

    /**
     * Built on first access by invoking QuoteSaveAction in mode 0 and casting the result, so any
     * other result type throws ClassCastException there.
     */
    val binding: QuoteCreateBinding by lazy { QuoteSaveAction(this, 0).invoke() as QuoteCreateBinding }

    /**
     * Candidate categories for buildRandomQuoteUrl; the first entry is also its fallback return
     * value.
     */
    val keywords =
        arrayOf(
            "Love",
            "Girl",
            "Couple",
            "Nature",
            "Time",
            "Car",
            "Bike",
            "Boy",
            "War",
            "Friend",
            "Wedding",
            "Sea",
            "Color"
        )

    /**
     * Six font paths paired with a size; onClick's wrap limit of 6 matches this count.
     */
    val fonts = arrayListOf(
        FontItem("fonts/Pamela.ttf", 24f),
        FontItem("fonts/BreeSerif-Regular", 18f),
        FontItem("fonts/GreatVibes-Regular.otf", 24f),
        FontItem("fonts/AvenyTRegular.otf", 21f),
        FontItem("fonts/Pacifico.ttf", 18f),
        FontItem("fonts/SEASRN__.ttf", 13f),
    )

    /**
     * Created lazily from app; onCreate observes its cache and passes it to the ad screen load.
     */
    val viewModel: AdLoader2 by lazy { AdLoader2(app) }

    /**
     * Shows ivWatermark1 and hides ivWatermark and the close button, the reverse of
     * showLoadingView.
     */
    fun showPlaceholder() {
        binding.ivWatermark.visibility = View.GONE
        try {
            binding.ivWatermark1.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        binding.ivClose.visibility =
            View.GONE
    }

    /**
     * Gives ivWatermark a dotted background and shows it with the close button while hiding
     * ivWatermark1.
     */
    fun showLoadingView() {
        binding.ivWatermark.setBackgroundResource(R.drawable.ic_dotted_white)
        try {
            binding.ivWatermark.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        binding.ivWatermark1.visibility = View.GONE
        try {
            binding.ivClose.visibility =
                View.VISIBLE
        } catch (_: Exception) {
        }
    }

    /**
     * Tries the given content URI with read and write grants first; each attempt returns once
     * startActivity succeeds, so the file URI attempt runs only when the first one throws.
     */
    fun openImage(uri: Uri, file: File?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            intent.setDataAndType(uri, "image/jpg")
            startActivity(intent)
            return
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fall back to a plain file URI when the content URI could not be opened
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // Any failure here is ignored, so the method can end without opening anything.
            intent.setDataAndType(Uri.fromFile(file), "image/jpg")
            startActivity(intent)
            return
        } catch (_: Exception) {
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.saveQ -> {
                // Trims characters up to a space from both ends, then removes the inner spaces, so
                // "  \n " counts as empty and " a b " does not.
                if (binding.quotes.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                // Mode 1 runs after the one-second delay in hideKeyboardThen, not at once.
                hideKeyboardThen { QuoteSaveAction(this, 1).invoke() }
            }

            R.id.shareQ -> {
                if (binding.quotes.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                hideKeyboardThen { QuoteSaveAction(this, 2).invoke() }
                // Logged right away, before the delayed share action runs.
                Analytics.logFirebaseEvent("Create", HashMap<Any, Any>())
            }

            R.id.changeFontQ -> {
                // Increment then wrap, e.g. index 5 becomes 6 and resets to 0, the first font
                // again.
                fontIndex++
                if (fontIndex >= 6) fontIndex = 0
                binding.quotes.setFontStyle(fonts[fontIndex])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, ahead of the base class setup.
        setUpUi()
        super.onCreate(savedInstanceState)
        EdgeToEdge.setUp(this, binding.root)
        setContentView(binding.root)

        binding.txtTitle.text = getString(R.string.create_quotes)
        // The non-null assertion throws if the menu drawable cannot be loaded.
        val drawable = getDrawable(R.drawable.menu)!!
        drawable.setTint(getColor(R.color.textColor))

        binding.toolbar.navigationIcon = drawable
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")
        // Save, share and the font switch are handled by onClick.
        binding.saveQ.setOnClickListener(this)
        binding.shareQ.setOnClickListener(this)
        binding.changeFontQ.setOnClickListener(this)

        // The observer is tied to this activity's lifecycle.
        viewModel.cache.observe(this, ContentRevealer(this, 2))

        if (isNetworkAvailable()) {
            // The premium flag only goes to ViewUtils.setHidden; the ad screen load below is
            // requested either way.
            val imageForShader =
                AppConfig.isPremium

            ViewUtils.setHidden(
                binding.cardAdview,
                imageForShader,
            )
            AdLoader2.`loadScreen$default`(
                viewModel,
                this,
                binding.frameLayout,
                binding.mShimmerViewContainer,
                "quotes",
                null,
                32,
            )
        } else {
            // With no network both ad containers are hidden and no load is requested.
            binding.cardAdview.visibility = View.GONE
            binding.frameLayout.visibility = View.GONE
        }


        // Fallbacks for when the config read throws; 2 × 60 × 60 × 1000 gives 7,200,000 ms, two
        // hours. If getWatermark throws first, exportDialog stays false and these values go
        // unused.
        var watermark = true
        var exportTime = 2 * 60 * 60 * 1000L
        try {
            exportDialog = app.getWatermark().first
            watermark = AdConfig2.rewardQuoteDelay
            exportTime = AdConfig2.rewardQuoteDelayTime
        } catch (_: Exception) {
        }

        if (exportDialog) {
            // Forces a .png suffix, copies the bundled asset there when the file is missing, and
            // deletes the partial file if the copy fails.
            var url = PathUtils.getWatermarkPath("assets/watermark20.png")
            if (!url.endsWith(".png")) url += ".png"
            if (!File(url).exists()) {
                try {
                    assets.open("watermark20.png").use { input ->
                        File(url).outputStream().use { input.copyTo(it) }
                    }
                } catch (_: Exception) {
                    File(url).delete()
                }
            }

            // A downloaded watermark file takes precedence over the bundled asset
            val watermarkAsset = app.getWatermark().second

            if (watermarkAsset != null) {
                val watermarkItem = watermarkAsset.watermarkItem

                if (watermarkItem != null) {
                    val watermarkFile = watermarkItem.watermarkFile
                    if (watermarkFile.exists()) {
                        url = watermarkFile.absolutePath
                    }
                }
            }

            // Both watermark views get the same image; showPlaceholder and showLoadingView decide
            // which one is visible.
            Glide.with(this)
                .load(url)
                .into(binding.ivWatermark)

            Glide.with(this)
                .load(url)
                .into(binding.ivWatermark1)

            // The close button's listener receives the reward flag, the delay in milliseconds and
            // a mode of 0.
            binding.ivClose.setOnClickListener(
                WatermarkClickListener(
                    this,
                    watermark,
                    exportTime,
                    0,
                )
            )
        }
    }

    override fun onDestroy() {
        // Dismisses the watermark dialog, if one is open, before the activity is torn down.
        adLoader?.dismiss2()
        super.onDestroy()
    }

    override fun onPause() {
        // The shimmer is stopped here and restarted in onResume, in both cases only while its
        // container is visible.
        if (ViewUtils.isVisible(binding.mShimmerViewContainer)) {
            binding.mShimmerViewContainer.stopShimmer()
        }
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline, so the keyboard can stay hidden.
        imm.showSoftInput(binding.quotes, InputMethodManager.SHOW_IMPLICIT)

        Glide.with(this)
            .load(Uri.parse("file:///android_asset/ic_quote.jpg"))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.image)

        // Save and share start disabled at 30% opacity; the watcher attached below is the only
        // listener this class puts on the quote text.
        binding.saveQ.isEnabled = false
        binding.shareQ.isEnabled = false
        binding.saveQ.alpha = 0.3f
        binding.shareQ.alpha = 0.3f

        binding.quotes.addTextChangedListener(
            QuoteTextWatcher(this)
        )
    }

    override fun onResume() {
        super.onResume()
        if (ViewUtils.isVisible(binding.mShimmerViewContainer)) {
            binding.mShimmerViewContainer.startShimmer()
        }
    }

    fun buildRandomQuoteUrl(): String {
        return try {
            category = keywords[Random.nextInt(keywords.size)]
            // Builds base URL + "quotes/" + keyword + "?" + one random character; nextInt(35)
            // gives 0 to 34, covering the 35-character string, and also records the keyword in
            // category.
            app.getConfig().getBaseUrl() + "quotes/" + category + "?" + "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[Random.nextInt(35)]
        } catch (_: Exception) {
            keywords[0]
        }
    }

    fun hideKeyboardThen(action: () -> Unit) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.quotes.windowToken, 0)
        // The action is posted on the text field after 1000 ms, giving the keyboard time to close
        // before it runs on the main thread.
        binding.quotes.postDelayed(
            Runnable { action() }, 1000
        )
    }

}
