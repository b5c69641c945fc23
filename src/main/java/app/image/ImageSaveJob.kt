/*
 * Saves an image element into a JSON array plus an "img" folder, and reloads the image it shows.
 * saveToJson copies the file named by requestText into that folder and records the relative path.
 * When groupItem is set, it also copies baseName there as a second entry. setImageKey replaces
 * requestText and reloads the view through Glide.
 */
package app.image

import app.callback.ViewUtils
import app.core2.CoroutineBuilders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import mask.MaskContainer
import spec.ItemSpec
import miberio.FileCopier
import com.bumptech.glide.Glide
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

abstract class ImageSaveJob(
    @JvmField var requestText: String,
    @JvmField val baseName: String,
    @JvmField val groupItem: JSONObject?,
    itemSpec: ItemSpec
) : TintableElement(itemSpec) {

    @JvmField
    var editPanelView: MaskContainer? = null

    final override suspend fun saveToJson(jsonImages: JSONArray, viewDir: File) {
        // Parsing extras from its string form builds a separate object, so the puts below leave
        // extras unchanged.
        val imgObj = if (extras == null) JSONObject() else JSONObject(extras.toString())
        toJson(imgObj)
        val imgDir = File(viewDir, "img").apply { if (!exists()) mkdirs() }
        var refPath: String? = imgObj.optString("filePath")
        // A non-empty filePath is resolved and reused as the target name; otherwise a timestamp
        // name such as img_<millis> is used.
        refPath = if (!refPath.isNullOrEmpty()) ViewUtils.resolvePath(refPath) else "img_" + System.currentTimeMillis()

        val saved = FileCopier.copy(requestText, imgDir.absolutePath, refPath)
        if (saved != null && saved.exists()) {
            // filePath changes only when the copy returns an existing file; otherwise the earlier
            // value stays.
            imgObj.put("filePath", "img/${saved.name}")
        }
        jsonImages.put(imgObj)
        val group = groupItem
        if (group != null) {
            // The grouped image is copied into the same folder and added as its own entry
            group.put("group", true)
            refPath = group.optString("filePath")
            refPath = if (!refPath.isNullOrEmpty()) ViewUtils.resolvePath(refPath) else "img_" + System.currentTimeMillis()
            val savedGroup = FileCopier.copy(baseName, imgDir.absolutePath, refPath)
            if (savedGroup != null && savedGroup.exists()) {
                group.put("filePath", "img/${savedGroup.name}")
            }
            // Both the main entry and the grouped entry carry group=true.
            imgObj.put("group", true)
            jsonImages.put(group)
        }
        // A tintColor of 0 writes no style. The array holds the same imgObj, so a style added
        // after the put still appears in it.
        if (tintColor != 0) {
            val style = JSONObject()
            style.put("tint", CoroutineBuilders.toHexColor(tintColor))
            imgObj.put("style", style)
        }
    }

    fun setImageKey(key: String) {
        requestText = key
        val imageView = this.imageView
        if (imageView != null) {
            var options = RequestOptions()
            // Only MaskElement images are center-cropped.
            if (this is MaskElement) {
                options = options.centerCrop()
            }
            Glide.with(imageView)
                .load(key)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .into(imageView)
        }
        refreshView()
    }
}
