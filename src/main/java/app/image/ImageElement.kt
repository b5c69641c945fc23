package app.image

import android.graphics.drawable.PictureDrawable
import android.view.View
import app.arch.util.TaskRunnable
import app.callback.ButtonStyler
import miberio.AssetCopier
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import files.extensionOf
import files.sanitizeFileName
import java.io.File
import java.io.FileInputStream
import model.ItemSpec
import org.json.JSONArray
import org.json.JSONObject
import svg.CssRuleParser
import svg.SvgDocument
import svg.SvgRenderOptions
import ui.mirror.MirrorView
import views.BaseImageView

/**
 * Element drawn from the image file at sourcePath. Saving copies that file into an "img" folder
 * and records its relative path in the JSON.
 */
abstract class AppConfig(
    @JvmField var sourcePath: String,
    spec: ItemSpec
) : TintableElement(spec) {

    suspend fun writeElement(jsonArray: JSONArray, parentDir: File) {
        // Parsing the string form gives a separate object, so the fields put below do not change
        // extraJson.
        val jsonObject =
            if (super.extraJson == null) {
                JSONObject()
            } else {
                JSONObject(super.extraJson.toString())
            }
        putCommonFields(jsonObject)

        val imgDir = File(parentDir, "img")
        if (!imgDir.exists()) {
            imgDir.mkdirs()
        }

        // Reuse the stored file name, or make a timestamped one for a new image
        var fileNameFromJson = jsonObject.optString("filePath")
        if (!fileNameFromJson.isNullOrEmpty()) {
            fileNameFromJson = sanitizeFileName(fileNameFromJson)
        } else {
            fileNameFromJson = "img_" + System.currentTimeMillis()
        }

        val copiedAssetFile =
            AssetCopier.copyAsset(sourcePath, imgDir.absolutePath, fileNameFromJson)

        // filePath is replaced only when the copy left a file on disk. Otherwise any filePath from
        // extraJson stays as it was.
        if (copiedAssetFile?.exists() == true) {
            jsonObject.put("filePath", "img/" + copiedAssetFile.name)
        }

        // A tint of 0 means no tint, so no style entry is written.
        if (super.tintColor != 0) {
            val styleJsonObject = JSONObject()
            styleJsonObject.put("tint", ButtonStyler.colorToHex(super.tintColor))
            jsonObject.put("style", styleJsonObject)
        }

        val imageView = this.imageView

        if (imageView is MirrorView) {
            jsonObject.put(
                "flipv",
                imageView.flipVertical
            )
            jsonObject.put(
                "fliph",
                imageView.flipHorizontal
            )
        }
        // A type already present in extraJson is kept.
        if (!jsonObject.has("type")) {
            jsonObject.put(
                "type", when (this) {
                    is GraphicElement -> "Graphic"
                    is ShapeView -> "Shape"
                    is StickerElement -> "Sticker"
                    else -> "Image"
                }
            )
        }
        jsonArray.put(jsonObject)
    }

    override suspend fun saveToJson(
        jsonArray: JSONArray,
        parentDir: File
    ) {
        writeElement(jsonArray, parentDir)
    }

    /**
     * Throws if imageView is null.
     */
    override fun getImageView(): View {
        return imageView!!
    }

    override fun getView(): View {
        return imageView!!
    }

    /**
     * A tint of 0 keeps the SVG's own colors. Otherwise a CSS rule fills every element with the
     * tint's RGB, and alpha is dropped. For example, 0xFF3366CC masked with 0xFFFFFF gives
     * "#3366CC".
     */
    fun renderSvgWithTint(tintColor: Int) {
        super.tintColor = tintColor
        val svgDocument = SvgDocument.fromStream(FileInputStream(sourcePath))
        val svgRenderOptions = SvgRenderOptions()

        if (tintColor != 0) {
            // CSS rule that fills every SVG element with the tint color
            val cssStyleString =
                java.lang.StringBuilder()
                    .append("* { fill: ")
                    .append(
                        if (tintColor == 0) "#000000" else String.format(
                            "#%06X",
                            tintColor and 0xFFFFFF
                        )
                    )
                    .append("; }")
                    .toString()
            val cssParser = CssRuleParser(CssRuleParser.Origin.RenderOptions)

            val cssScanner =
                CssRuleParser.Scanner(cssStyleString)
            cssScanner.skipWhitespace()
            svgRenderOptions.cssRules = cssParser.parse(cssScanner)
        }
        val pictureDrawable =
            PictureDrawable(svgDocument.renderToPicture(svgRenderOptions))
        imageView?.setImageDrawable(pictureDrawable)

        imageView?.post(TaskRunnable(this, 14))
    }

    fun setSourceAndSize(newSource: String, newWidth: Float, newHeight: Float) {
        // Tint is reset first, so the new image loads untinted.
        super.tintColor = 0 // Reset tint
        sourcePath = newSource

        this.width = newWidth
        this.height = newHeight

        // Sizes are truncated to whole pixels, so 120.7f becomes 120.
        val shadowLayoutParams = captionTouchHelper
        shadowLayoutParams.width = this.width.toInt()
        shadowLayoutParams.height = this.height.toInt()

        val layoutParams = instance!!.layoutParams
        layoutParams.width = this.width.toInt()
        layoutParams.height = this.height.toInt()
        // Assigning the params back makes the view apply the new size.
        instance?.layoutParams = layoutParams

        // The extension is compared ignoring case, so "SVG" also matches.
        if (newSource.extensionOf().equals("svg", true)) {
            renderSvgWithTint(super.tintColor)
        } else {
            // SIZE_ORIGINAL loads the full-resolution image instead of scaling it to the view's
            // size.
            Glide.with(imageView!!)
                .load(newSource)
                .override(
                    Target.SIZE_ORIGINAL,
                    Target.SIZE_ORIGINAL
                )
                .transition(
                    DrawableTransitionOptions.withCrossFade(
                        150
                    )
                )
                .into(imageView!!)

            if (this.imageView is BaseImageView) {
                applyTint()
            }
        }
        refresh()
    }
}
