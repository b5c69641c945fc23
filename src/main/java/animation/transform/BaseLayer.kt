package animation.transform

import android.view.View
import android.view.ViewGroup
import app.arch.util.TaskRunnable
import app.image.TextElement
import com.dralatro.sticker.container.StickerLayout
import java.io.File
import org.json.JSONArray
import org.json.JSONObject

/**
 * Base of the poster's elements (text, images, shapes, stickers, background, groups): a
 * TransformView whose view, once attached to the container, is kept with its layout params, so a
 * subclass can resize it; it writes itself into the poster's layer list.
 */
abstract class BaseLayer(width: Float, height: Float) : TransformView(width, height) {

    /** The element's view in the container; null until it is attached, and StickerItem lays out only an attached one. */
    @JvmField
    var fromPicKey: View? = null

    /** The layout params of the element's view in the container. */
    @JvmField
    var layoutParams: ViewGroup.LayoutParams? = null

    /** The view's size and margins when it was attached, which a scale animation resizes from (MarginSizeConsumer). */
    @JvmField
    var captionTouchHelper: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(0, 0)

    override fun attachToContainer(container: StickerLayout, atIndex: Int) {
        val created = contentView == null
        super.attachToContainer(container, atIndex)
        // StickerItem lays out every new view but a text's: a text measures, sizes and places its own.
        if (created && this is TextElement) contentView.post(TaskRunnable(this, 23))
        fromPicKey = contentView
        layoutParams = contentView.layoutParams
        captionTouchHelper = ViewGroup.MarginLayoutParams(contentView.layoutParams)
    }

    /** Lays the element's view out again in its container (StickerItem.refreshView). */
    fun attachElementContainer() = refreshView()

    /** Ends the element's editing (StickerItem.stopEditing). */
    fun stop() = stopEditing()

    /** Applies the text size for the current scale; text elements do. */
    open fun updateTextSize() {}

    /** Applies the element's tint to its view; tintable elements do. */
    open fun applyTint() {}

    /** Appends this element's entry to the poster's layer list, copying the files it uses into [dir]. */
    open suspend fun saveToJson(array: JSONArray, dir: File) {
        val json = if (extras == null) JSONObject() else JSONObject(extras.toString())
        toJson(json)
        array.put(json)
    }
}
