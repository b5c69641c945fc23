/*
 * Shows a saved template and lets the user share it. onCreate reads the width, height, savePath
 * and previewPath extras from the launching intent, sizes the preview card to the width:height
 * ratio, loads the preview image with Glide and attaches a ShareAppClickHandler, each with its own
 * index, to the four share buttons. shareToPackage builds an ACTION_SEND chooser from savePath. It
 * depends on onCreate having already copied savePath from the intent, and it sees an empty path
 * otherwise.
 */
package com.dralatro.ui.screen.photo.editor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.callback.ViewUtils
import app.clicks.ClickDispatcher
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.poster.ui.base.BindingActivity
import androidx.core.view.WindowInsetsControllerCompat
import com.bumptech.glide.Glide
import app.poster.editor.ShareAppClickHandler
import app.share.ShareMessages
import app.ui.binding2.SaveTemplateBinding
import text.StringUtils2

class SaveTemplateActivity: BindingActivity<SaveTemplateBinding>(SaveTemplateBindingInflater) {
    /**
     * Set from the "savePath" extra in onCreate. shareToPackage shares it as a stream Uri, and
     * both the share MIME type and the title text depend on whether it ends in "pdf".
     */
    @JvmField
    var savePath: String = ""
    @JvmField
    var previewPath: String = ""

    /**
     * Builds a share intent for savePath and shows it through a chooser titled with share_title.
     * Any exception thrown while building or starting it is caught and ignored.
     */
    fun shareToPackage(packageName: String) {
        try {
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            // An empty package name leaves the intent open, so the chooser can list every app that
            // accepts the send.
            if (!packageName.isEmpty()) {
                intent.setPackage(packageName)
            }
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            intent.putExtra(
                Intent.EXTRA_TEXT, ShareMessages.getShareMessage(
                    if (ViewUtils.isImagePath(this.savePath)) ShareMessages.MediaType2.IMAGE else ShareMessages.MediaType2.VIDEO
                )
            )
            if (StringUtils2.endsWith(this.savePath, "pdf", false)) {
                intent.setType("application/pdf")
            } else {
                intent.setType("image/*")
            }
            // setFlags replaces the intent's flags rather than adding to them, and it grants the
            // receiving app read access to the streamed Uri.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(savePath))
            startActivity(Intent.createChooser(intent, getString(R.string.share_title)))
        } catch (e: java.lang.Exception) {
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val windowInsetsHelper = WindowInsetsControllerCompat(getWindow(), getWindow().decorView)
        windowInsetsHelper.isAppearanceLightStatusBars = true
        windowInsetsHelper.isAppearanceLightNavigationBars = true
        getWindow().setStatusBarColor(getColor(R.color.extra_light_gray_color))
        getWindow().setNavigationBarColor(getColor(R.color.extra_light_gray_color))
        binding.toolBarSaveTemplate.setNavigationOnClickListener(
            ClickDispatcher(
                this,
                3
            )
        )
        // If either extra is missing it falls back to 1080, so with no extras the card is square.
        // Width 1080 and height 1920 give the ratio string "1080:1920".
        val intExtra = getIntent().getIntExtra("width", 1080)
        val intExtra2 = getIntent().getIntExtra("height", 1080)
        // Keep the preview card at the template's aspect ratio.
        val layoutParams: ViewGroup.LayoutParams? = binding.cardViewCaptureSave.getLayoutParams()
        (layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            intExtra.toString() + ":" + intExtra2
        if (getIntent().hasExtra("savePath")) {
            // If the extra exists but holds null, onCreate returns here, and the preview, the
            // share buttons and the title are never set up.
            savePath = getIntent().getStringExtra("savePath") ?: return
        }
        if (getIntent().hasExtra("previewPath")) {
            // A null previewPath extra also ends onCreate early, so the rest of the setup is
            // skipped.
            previewPath = getIntent().getStringExtra("previewPath") ?: return

            Glide.with(this).load(previewPath)
                .centerCrop()
                .into(binding.imageViewTemplateSave)
        }
        val imageViewWhatsApp: AppCompatImageView = binding.imageViewWhatsApp
        ViewUtils.setClickListener(
            ShareAppClickHandler(this, 0),
            imageViewWhatsApp
        )
        val imageViewInstagram: AppCompatImageView = binding.imageViewInstagram
        ViewUtils.setClickListener(
            ShareAppClickHandler(this, 1),
            imageViewInstagram
        )
        // The Facebook button is only shown when the Facebook app is installed.
        val imageViewFacebook: AppCompatImageView = binding.imageViewFacebook
        ViewUtils.setVisible(
            imageViewFacebook,
            ViewUtils.isAppInstalled(this, "com.facebook.katana")
        )
        // The click listener is attached even when the Facebook button is hidden.
        ViewUtils.setClickListener(
            ShareAppClickHandler(this, 2),
            imageViewFacebook
        )
        val imageViewShare: AppCompatImageView = binding.imageViewShare
        ViewUtils.setClickListener(
            ShareAppClickHandler(this, 3),
            imageViewShare
        )
        // The same "pdf" suffix test used in shareToPackage picks between the PDF and the post
        // wording of the saved message.
        binding.textViewAfterSaveTitle.setText(if (StringUtils2.endsWith(this.savePath, "pdf", false)) R.string.post_saved_pdf else R.string.post_saved)
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }
}
