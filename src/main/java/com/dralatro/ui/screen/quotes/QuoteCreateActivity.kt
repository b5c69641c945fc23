package com.dralatro.ui.screen.quotes

import adloader.AdLoader
import ads.AdViewModel
import ads.NativeAdHelper
import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import callbacks.FactoryProducer
import callbacks.StateObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatro.maker.publik.utils.PathUtils
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.config4.AppConfig
import databinding.ActivityQuoteCreateBinding
import fileutils.AssetUtils
import insets.InsetsHelper
import java.io.File
import kotlin.random.Random
import quotecreate.QuoteActions
import app.delayed.reveal.QuoteTextWatcher
import app.delayed.reveal.WatermarkClickListener
import runnables.DelayedCall
import storage.PathFormatter
import tasks.LayoutTask
import textlayer.FontItem
import utils.ViewUtils

class QuoteCreateActivity : BaseActivity(), View.OnClickListener {
    var adLoader: AdLoader? = null
    var exportDialog: Boolean = false
    var category: String? = null
    var isLoaded: Boolean = false
    var fontIndex: Int = 0

    val binding by lazy { ActivityQuoteCreateBinding.inflate(layoutInflater) }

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

    val fonts = arrayListOf(
        FontItem("fonts/Pamela.ttf", 24f),
        FontItem("fonts/BreeSerif-Regular", 18f),
        FontItem("fonts/GreatVibes-Regular.otf", 24f),
        FontItem("fonts/AvenyTRegular.otf", 21f),
        FontItem("fonts/Pacifico.ttf", 18f),
        FontItem("fonts/SEASRN__.ttf", 13f),
    )

    val viewModel: AdViewModel by viewModels(factoryProducer = FactoryProducer(17))

    fun showPlaceholder() {
        binding.watermarkOverlay.visibility = View.GONE
        try {
            binding.watermarkPreview.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        binding.watermarkCloseIcon.visibility =
            View.GONE
    }

    /**
     * Shows the overlay and close icon and hides the preview, the reverse of showPlaceholder.
     */
    fun showLoadingView() {
        binding.watermarkOverlay.setBackgroundResource(R.drawable.ic_dotted_white)
        try {
            binding.watermarkOverlay.visibility = View.VISIBLE
        } catch (_: Exception) {
        }
        binding.watermarkPreview.visibility = View.GONE
        try {
            binding.watermarkCloseIcon.visibility =
                View.VISIBLE
        } catch (_: Exception) {
        }
    }

    fun openImage(uri: Uri, file: File) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // First attempt passes a content URI with read and write grants; if starting it
            // throws, a file URI without grants is tried. If both fail, nothing is shown and no
            // error reaches the user.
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
            intent.setDataAndType(Uri.fromFile(file), "image/jpg")
            startActivity(intent)
            return
        } catch (_: Exception) {
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.saveQ -> {
                // Trimming drops every leading and trailing char up to a space, including newlines
                // and tabs, and the replace removes inner spaces, so input made only of whitespace
                // counts as empty.
                if (binding.quoteInput.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                hideKeyboardThen(QuoteActions(this, 1))
            }

            R.id.shareQ -> {
                if (binding.quoteInput.text.toString().trim { it <= ' ' }.replace(" ", "").isEmpty()) {
                    Toast.makeText(this, "Please enter quote text", Toast.LENGTH_SHORT).show()
                    return
                }
                hideKeyboardThen(QuoteActions(this, 2))
                Analytics.FirebaseEventHelper.logClickEvent("Create")
            }

            R.id.changeFontQ -> {
                fontIndex++
                if (fontIndex >= 6) fontIndex = 0
                binding.quoteInput.setFontStyle(fonts[fontIndex])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        InsetsHelper.setup(this, binding.root)
        setContentView(binding.root)

        binding.toolbarTitle.text = getString(R.string.create_quotes)
        val drawable = getDrawable(R.drawable.menu)!!
        drawable.setTint(getColor(R.color.textColor))

        binding.toolbar.navigationIcon = drawable
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")

        viewModel.adState.observe(this, StateObserver(this, 2))

        // Offline, the badge and ad container are hidden and no native ad is requested.
        if (isNetworkAvailable()) {
            val imageForShader =
                AppConfig.isPremium ||
                    AppConfig.isAdFree

            ViewUtils.updateVisibility(
                binding.badgeIcon,
                imageForShader,
            )
            NativeAdHelper.loadNativeAd(
                viewModel,
                this,
                binding.adContainer,
                binding.shimmerLayout,
                "quotes",
            )
        } else {
            binding.badgeIcon.visibility = View.GONE
            binding.adContainer.visibility = View.GONE
        }

        binding.quoteContainer.post(LayoutTask(this, 1))

        var watermark = true
        // Default of 2 hours, 7,200,000 ms, used when the config read throws.
        var exportTime = 2 * 60 * 60 * 1000L
        // Reads run in order, so a throw keeps the defaults for that read and every later one; if
        // the first read throws, exportDialog stays false and no watermark is set up.
        try {
            exportDialog = AppConfig.watermarkEnabled
            watermark = AppConfig.removeWatermarkEnabled
            exportTime = AppConfig.watermarkRemovalDuration
        } catch (_: Exception) {
        }

        if (exportDialog) {
            var url = PathFormatter.withExtension(
                PathUtils.getWatermarkPath("assets/watermark20.png"),
                ".png",
            )
            // The asset is copied only when the target file is missing, so an existing copy is
            // never overwritten.
            if (!File(url).exists()) {
                AssetUtils.copyAsset(
                    this.assets,
                    "watermark20.png",
                    url,
                )
            }

            // A downloaded watermark file takes precedence over the bundled asset
            val splashBitmap = getApp().assetRepository

            // Any null along this chain, or a missing file, leaves url pointing at the bundled
            // copy.
            if (splashBitmap != null) {
                val watermarkAsset = splashBitmap.watermarkAsset()

                if (watermarkAsset != null) {
                    val watermarkItem = watermarkAsset.watermarkItem()

                    if (watermarkItem != null) {
                        val watermarkFile = watermarkItem.file()
                        if (watermarkFile.exists()) {
                            url = watermarkFile.absolutePath
                        }
                    }
                }
            }

            // The same image feeds both the overlay and the preview, so the two always match.
            Glide.with(this)
                .load(url)
                .into(binding.watermarkOverlay)

            Glide.with(this)
                .load(url)
                .into(binding.watermarkPreview)

            binding.watermarkCloseButton.setOnClickListener(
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
        adLoader?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        // Shimmer is stopped here and restarted in onResume only while its layout is visible.
        if (ViewUtils.isVisible(binding.shimmerLayout)) {
            binding.shimmerLayout.stopShimmer()
        }
        super.onPause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.quoteInput, InputMethodManager.SHOW_IMPLICIT)

        Glide.with(this)
            .load(Uri.parse("file:///android_asset/ic_quote.jpg"))
            .transition(DrawableTransitionOptions.withCrossFade(200))
            .into(binding.quoteBackground)

        // Save and share start disabled and dimmed to 0.3 alpha before the text watcher is
        // attached.
        binding.saveButton.isEnabled = false
        binding.shareButton.isEnabled = false
        binding.saveButton.alpha = 0.3f
        binding.shareButton.alpha = 0.3f

        binding.quoteInput.addTextChangedListener(
            QuoteTextWatcher(this)
        )
    }

    override fun onResume() {
        super.onResume()
        if (ViewUtils.isVisible(binding.shimmerLayout)) {
            binding.shimmerLayout.startShimmer()
        }
    }

    fun buildRandomQuoteUrl(): String {
        return try {
            // The chosen keyword is kept in category as well as being built into the URL.
            category = keywords[getApp().randomLazy.value.nextInt(keywords.size)]
            // Appends one random char from a 35-char set (digits 1-9 and A-Z, all reachable with
            // nextInt(35)) as a query, so repeated URLs for one category usually differ. For
            // example, category "Sea" gives the endpoint base plus "Sea?K".
            getApp().endpoints().quoteImageUrl() + category + "?" + "123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ"[Random.nextInt(35)]
        } catch (_: Exception) {
            // On any failure the return value is the keyword "Love", not a URL.
            keywords[0]
        }
    }

    fun hideKeyboardThen(action: () -> Unit) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.quoteInput.windowToken, 0)
        // The action runs 1000 ms after the hide request rather than right away.
        binding.quoteInput.postDelayed(
            DelayedCall(
                28,
                this,
                action
            ), 1000
        )
    }

}
