/*
 * A canvas layer that draws a background (image, solid color, pattern or transparent fill) with an
 * optional blur on top, and writes it to JSON. createView stacks a PatternImageView under a
 * BlurView inside a frame. It then draws the content through applyBgType and applies any "blur"
 * radius found in props. setContent swaps the content later, and the two blur methods share
 * blurPending to decide between rebuilding and retuning the blur controller.
 */
package app.image

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import animation.transform.BaseLayer
import animation.transform.StickerItem
import app.ui.pattern.PatternImageView
import miberio.FileCopier
import app.callback.ViewUtils
import app.core2.CoroutineBuilders
import blur.BlurController
import blur.BlurTarget
import blur.BlurView
import spec.ItemSpec
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

class BackgroundComponent(
    @JvmField var value: Any,
    @JvmField var bgType: BgType = BgType.IMAGE,
    @JvmField var extra: Any? = null,
    val props: JSONObject = JSONObject(),
    val modeRadioGroup: ItemSpec
) : BaseLayer(modeRadioGroup.width, modeRadioGroup.height) {

    enum class BgType { NONE, IMAGE, COLOR, PATTERN, GRADIENT }

    var backgroundView: PatternImageView? = null
    var frame: FrameLayout? = null
    var blurView: BlurView? = null
    @JvmField
    var blurRadius = 0f
    var blurPending = false

    override fun createView(): View {
        frame = FrameLayout(container.context)
        blurView = BlurView(container.context)
        backgroundView = PatternImageView(container.context)
        // The blur view is added second so it sits above the background, and -1 makes both
        // children match the frame's size.
        frame!!.addView(backgroundView, -1, -1); frame!!.addView(blurView, -1, -1)

        applyBgType()

        if (props.has("blur")) {
            props.optJSONObject("blur")?.let { blurObj ->
                val radius = blurObj.optDouble("radius", 0.0).toFloat()
                setBlurRadius(radius)
            }
        }
        return frame!!
    }

    override fun getBorderView(): View = backgroundView!!
    override fun getDisplayView(): View = backgroundView!!

    override fun getHandles() = ElementType.BG

    override suspend fun saveToJson(elementsArray: JSONArray, cacheDir: File) {
        // Starts from a copy of extras so those fields survive, and toJson then writes the base
        // layer state over them.
        val json = if (this.extras == null) JSONObject() else JSONObject(this.extras.toString())
        this.toJson(json)

        when (bgType) {
            BgType.IMAGE -> json.put("bgType", "img")
            BgType.COLOR -> json.put("bgType", "color")
            BgType.PATTERN -> json.put("bgType", "pattern")
            else -> {}
        }

        val imgDir = File(cacheDir, "img")
        if (!imgDir.exists()) imgDir.mkdirs()

        when (bgType) {
            BgType.IMAGE -> {
                val sourcePath = value as String; val filePath = json.optString("filePath")
                // A name taken from an existing filePath is reused; otherwise a timestamp name
                // such as "img_" plus the current millis is used.
                val name =
                    if (filePath.isNotEmpty()) ViewUtils.resolvePath(filePath)
                        else "img_" + System.currentTimeMillis()
                FileCopier.copy(sourcePath, imgDir.absolutePath, name)?.let { file ->
                    if (file.exists()) json.put("filePath", "${imgDir.name}/${file.name}") }
            }
            BgType.COLOR -> json.put("filePath", CoroutineBuilders.toHexColor(value as Int))
            BgType.PATTERN -> { json.put("filePath", value as String); json.put("extraData", extra as Float) }
            else -> json.put("filePath", value)
        }

        // These defaults only fill missing keys, so values from extras or toJson take priority.
        if (!json.has("type")) json.put("type", "Image")
        if (!json.has("name")) json.put("name", "bg")
        if (!json.has("style")) json.put("style", JSONObject())
        // The blur is written only for a positive radius, so a radius of 0 leaves style without a
        // "blur" entry.
        if (blurRadius > 0f) json.getJSONObject("style")
            .put("blur", JSONObject().apply {
                put("radius", blurRadius)
            })
        elementsArray.put(json)
    }

    override fun copy(): StickerItem {
        // The copy shares the same value, extra, props and spec references as this layer.
        val c = BackgroundComponent(value, bgType, extra, props, modeRadioGroup)
        this.copyStateTo(c)
        return c
    }

    fun setBlurRadius(radius: Float) {
        // The semicolon ends the if, so blurRadius is always stored. blurPending is set by the
        // first positive radius and is never cleared here.
        if (radius > 0f) blurPending = true; blurRadius = radius
        when {
            radius <= 0f -> blurView?.let { it.blurController.setBlurEnabled(false) }
            else -> {
                blurView?.let { it.blurController.setBlurEnabled(true) }
                blurView?.let { view ->
                    val root = frame!!
                    val target = BlurTarget(container.context)
                    // Replace the blur controller with one rooted at the container
                    view.blurController.destroy()
                    val controller = BlurController(view, root, view.overlayColor, target)
                    view.blurController = controller
                    controller.radius = radius
                }
            }
        }
    }

    fun updateBlurRadius(radius: Float) {
        blurRadius = radius
        when {
            radius <= 0f -> blurView?.let { it.blurController.setBlurEnabled(false) }
            else -> {
                blurView?.let { it.blurController.setBlurEnabled(true) }
                // Until a positive setBlurRadius has run, the controller is rebuilt. After that
                // only its radius changes: calling with 5 and then 8 keeps one controller set to
                // 8.
                if (!blurPending) setBlurRadius(radius)
                else blurView?.let { it.blurController.setBlurRadius(radius) }
            }
        }
    }

    private fun applyBgType() {
        when (bgType) {
            BgType.IMAGE -> backgroundView?.setNormalImage(value)
            BgType.COLOR -> backgroundView?.setColor(value as Int)
            BgType.PATTERN -> {
                // A null extra becomes "null", which fails toFloatOrNull and falls back to 1f,
                // while "2.5" becomes 2.5f.
                if (extra.toString().isEmpty()) extra = 1f
                extra = extra.toString().toFloatOrNull() ?: 1f

                backgroundView?.setModel(value, extra as Float)
            }
            BgType.GRADIENT -> TODO()
            BgType.NONE -> backgroundView?.setColor(Color.TRANSPARENT)
        }
    }

    /**
     * layoutParams must already be set, or the !! throws. Sizes are truncated to whole pixels, so
     * 120.9 becomes 120.
     */
    fun setContent(value: Any, bgType: BgType, extra: Any?, width: Float, height: Float) {
        this.value = value; this.bgType = bgType; this.extra = extra
        baseWidth = width; baseHeight = height
        layoutParams!!.width = width.toInt(); layoutParams!!.height = height.toInt()
        applyBgType()
    }
}
