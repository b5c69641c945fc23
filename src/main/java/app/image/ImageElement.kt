/*
 * Saves an image-backed element as one JSON entry and loads a new source into its views.
 * writeElement starts from a copy of extras and lets toJson fill in fields. It then copies the
 * source file into an img folder under parentDir and adds filePath, tint style, flip flags and a
 * type label before appending the entry. setSourceAndSize resets the tint, resizes both
 * layout-param sets, and draws the image through AndroidSVG for svg files or Glide for any other
 * file. It then calls refreshView.
 */
package app.image

import android.graphics.drawable.PictureDrawable
import android.view.View
import app.arch.util.TaskRunnable
import app.callback.ViewUtils
import app.core2.CoroutineBuilders
import miberio.FileCopier
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.Target
import java.io.File
import java.io.FileInputStream
import spec.ItemSpec
import org.json.JSONArray
import org.json.JSONObject
import ui.mirror.MirrorView
import widget.BaseImageView

/**
 * sourcePath is the file that writeElement copies and that renderSvgWithTint opens, so it must
 * name a readable file before either runs.
 */
abstract class ImageElement(
    @JvmField var sourcePath: String,
    spec: ItemSpec
) : TintableElement(spec) {

    /**
     * Each call appends a new object to jsonArray, so calling it twice for one element adds two
     * entries.
     */
    suspend fun writeElement(jsonArray: JSONArray, parentDir: File) {
        // Parsing the string form gives a separate object, so the fields put below do not change
        // extras.
        val jsonObject =
            if (extras == null) {
                JSONObject()
            } else {
                JSONObject(extras.toString())
            }
        // toJson runs first, so filePath, style, flipv and fliph put below overwrite any
        // same-named keys from toJson or extras.
        toJson(jsonObject)

        val imgDir = File(parentDir, "img")
        if (!imgDir.exists()) {
            // Created on demand so FileCopier has a target directory.
            imgDir.mkdirs()
        }

        // Reuse the stored file name, or make a timestamped one for a new image
        var fileNameFromJson = jsonObject.optString("filePath")
        if (!fileNameFromJson.isNullOrEmpty()) {
            fileNameFromJson = ViewUtils.resolvePath(fileNameFromJson)
        } else {
            // A new name has no extension and is unique only to the millisecond.
            fileNameFromJson = "img_" + System.currentTimeMillis()
        }

        val copiedAssetFile =
            FileCopier.copy(sourcePath, imgDir.absolutePath, fileNameFromJson)

        // filePath is replaced only when the copy left a file on disk. Otherwise any filePath from
        // extras stays as it was.
        if (copiedAssetFile?.exists() == true) {
            // The stored path is relative to parentDir, so a copied file named img_5 is saved as
            // img/img_5.
            jsonObject.put("filePath", "img/" + copiedAssetFile.name)
        }

        // A zero tint means untinted, so no style object is written and any style from extras is
        // kept.
        if (super.tintColor != 0) {
            val styleJsonObject = JSONObject()
            styleJsonObject.put("tint", CoroutineBuilders.toHexColor(super.tintColor))
            jsonObject.put("style", styleJsonObject)
        }

        val imageView = this.imageView

        // Flip flags are written only for a MirrorView, because only that view has them.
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
        // A type already set by extras or toJson wins. Otherwise the subclass checks run in order
        // and the first match names the element.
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

    override fun getBorderView(): View {
        // Border and display are the same view, and both throw if imageView is null.
        return imageView!!
    }

    override fun getDisplayView(): View {
        return imageView!!
    }

    fun renderSvgWithTint(tintColor: Int) {
        super.tintColor = tintColor
        val svgDocument = SVG.getFromInputStream(FileInputStream(sourcePath))
        val svgRenderOptions = RenderOptions()

        // The alpha byte is masked off, so 0x80FF0000 becomes the fill #FF0000.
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
            svgRenderOptions.css(cssStyleString)
        }
        val pictureDrawable =
            PictureDrawable(svgDocument.renderToPicture(svgRenderOptions))
        imageView?.setImageDrawable(pictureDrawable)

        // post queues the task on the view's thread to run after this call returns, once the new
        // drawable is set.
        imageView?.post(TaskRunnable(this, 14))
    }

    fun setSourceAndSize(newSource: String, newWidth: Float, newHeight: Float) {
        super.tintColor = 0 // Reset tint
        sourcePath = newSource

        this.baseWidth = newWidth
        this.baseHeight = newHeight

        // Both sizes are truncated toward zero, so a width of 120.7 becomes 120.
        val shadowLayoutParams = layoutParams!!
        shadowLayoutParams.width = this.baseWidth.toInt()
        shadowLayoutParams.height = this.baseHeight.toInt()

        val layoutParams = imageView!!.layoutParams
        layoutParams.width = this.baseWidth.toInt()
        layoutParams.height = this.baseHeight.toInt()
        // Setting layoutParams again requests a layout so the new size takes effect.
        imageView?.layoutParams = layoutParams

        // The tint was reset above, so an SVG here is drawn with no CSS fill.
        if (ViewUtils.getExtension(newSource).equals("svg", true)) {
            renderSvgWithTint(super.tintColor)
        } else {
            // Glide loads at the original size with a 150 ms cross-fade. applyTint runs once the
            // request is queued, not after the image arrives.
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
        // Runs in both branches, after the size and image request are set.
        refreshView()
    }
}
