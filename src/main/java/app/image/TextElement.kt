/*
 * Wraps a spannable string as a movable text layer: it builds a TextView for display, scales its
 * font with the layer, re-measures on text changes and writes the text and its spans to JSON.
 * createView must run first, because textView is only assigned there and getBorderView,
 * updateTextSize and setSpannedText dereference it with !!. setSpannedText replaces the text,
 * resizes the layout params from measureText's unscaled measure and refreshes the bold, italic,
 * underline and strikethrough flags from the new spans. saveToJson groups spans by range and
 * copies the font files they use into the export folder.
 */
package app.image

import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ParagraphStyle
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import app.core2.CoroutineBuilders
import app.fonts.FontFiles
import animation.transform.BaseLayer
import animation.transform.StickerItem
import app.spans.LeadingSpan
import app.spans.LetterSpacingSpan
import app.typography.FontMetadata
import com.onegravity.rteditor.spans.AlignmentSpan
import com.onegravity.rteditor.spans.BackgroundColorSpan
import com.onegravity.rteditor.spans.BoldSpan
import com.onegravity.rteditor.spans.ForegroundColorSpan
import com.onegravity.rteditor.spans.ItalicSpan
import com.onegravity.rteditor.spans.SubscriptSpan
import com.onegravity.rteditor.spans.SuperscriptSpan
import com.onegravity.rteditor.spans.TypefaceSpan
import java.io.File
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONObject

/**
 * width and minHeight become the base size given to BaseLayer; the four style flags are
 * overwritten by setSpannedText from the spans it finds.
 */
class TextElement(
    var text: SpannableString,
    val baseTextSize: Float = 30f,
    width: Float,
    private val minHeight: Float,
    private val fontAssetPath: String? = null,
    rotation: Float = 0f,

    @JvmField var isBold: Boolean = false,
    @JvmField var isItalic: Boolean = false,
    @JvmField var hasUnderline: Boolean = false,
    @JvmField var hasStrikethrough: Boolean = false,
    private val viewConfigurer: ((TextView) -> Unit)? = null,
) : BaseLayer(width, minHeight) {

    override fun getHandles(): ElementType = ElementType.TEXT
    private var textView: TextView? = null
    private var fontCreate: Typeface? = null
    /**
     * Starts at 0 so the first updateTextSize call with a nonzero scale always applies a size.
     */
    private var lastScale = 0f
    /**
     * Throws NullPointerException if createView has not run yet, since textView is only assigned
     * there.
     */
    override fun getDisplayView(): View {
        return textView!!
    }

    override fun getBorderView(): View = textView!!
    override fun updateTextSize() {
        super.updateTextSize()
        // Skips work when the scale has not changed since the last applied size.
        if (lastScale == scale) return
        // scaled size, shrunk by 6%
        val size = (baseTextSize * scale).let { it - 6f * it / 100f }
        // Example: baseTextSize 30 at scale 2 gives 60 - 3.6 = 56.4.
        textView!!.textSize = size
        lastScale = scale
    }

    override fun createView(): View {
        selected = true
        absoluteLayout = true
        textView = TextView(container.context).apply {
            textSize = baseTextSize
            // The asset typeface is loaded once and cached in fontCreate, so later createView
            // calls reuse it; a null or empty path keeps the default typeface.
            if (fontCreate == null && !fontAssetPath.isNullOrEmpty()) {
                fontCreate = Typeface.createFromAsset(container.context.assets, fontAssetPath)
            }
            fontCreate?.let { typeface = it }
            setText(this@TextElement.text)
        }
        // Runs after text, size and typeface are set, so the configurer can override any of them.
        viewConfigurer?.invoke(textView!!)
        return textView!!
    }

    fun setSpannedText(textStyle: SpannableString, callback: ((Boolean) -> Unit)?) {
        text = textStyle
        // Applied directly, even when lastScale equals scale and the updateTextSize call below
        // would return early.
        textView!!.textSize = (baseTextSize * scale).let { it - 6f * it / 100f }
        textView!!.text = text
        // measureText uses the unscaled baseTextSize, so the layout params below get base
        // dimensions, not scaled ones.
        measureText()
        layoutParams!!.width=baseWidth.toInt()
        layoutParams!!.height=baseHeight.toInt()
        // The view takes the new measure for the scale, as the layout task does (TaskRunnable 23).
        attachElementContainer()

        // The editing state is read before the calls below; if it was false, stopEditing runs
        // afterwards.
        val edit=editing
        updateTextSize()
        if (!edit) {
            stopEditing()
        }
        val styleSpans = text.getSpans(0, text.length, StyleSpan::class.java)
        // A single StyleSpan with Typeface.BOLD_ITALIC matches neither comparison, so it sets
        // neither flag.
        isBold = styleSpans.any { it.style == Typeface.BOLD }
        isItalic = styleSpans.any { it.style == Typeface.ITALIC }

        hasUnderline = text.getSpans(0, text.length, UnderlineSpan::class.java).isNotEmpty()
        hasStrikethrough = text.getSpans(0, text.length, StrikethroughSpan::class.java).isNotEmpty()
        // The callback only ever receives true.
        callback?.invoke(true)

    }


    fun measureText() {
        val measureView = TextView(container.context).apply {
            setText(this@TextElement.text)
            textSize = baseTextSize
            setPadding(0, 0, 0, 0)
        }
        // UNSPECIFIED lets the view take the text's natural size; with zero padding the measure
        // covers the text only.
        measureView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        baseWidth = measureView.measuredWidth.toFloat()
        baseHeight = measureView.measuredHeight.toFloat()
    }
    override suspend fun saveToJson(spans: JSONArray, fontDir: File) {
        // Extras are copied through a string round trip, so the keys added below do not land in
        // the stored extras object.
        val json = extras?.let { JSONObject(it.toString()) } ?: JSONObject()
        toJson(json)
        val density = container.context.resources.displayMetrics.scaledDensity
        // Converts sp to px, e.g. 30 at scaledDensity 2.0 gives 60.
        val textSizePx = baseTextSize * density
        json.put("textSize", textSizePx)
        // used fonts are copied into a "font" subfolder
        val fontFolder = File(fontDir, "font")
        if (!fontFolder.exists()) fontFolder.mkdirs()
        val textStyleJsonArray = JSONArray()
        // spans grouped by their (start, end) range
        val spanGroups = mutableMapOf<Pair<Int, Int>, MutableList<Any>>()
        for (span in text.getSpans(0, text.length, Any::class.java)) {
            // Only styling spans are kept. Spans with identical bounds share one entry, while
            // overlapping spans with different bounds get separate entries.
            if (span is CharacterStyle || span is ParagraphStyle) {
                val start = text.getSpanStart(span)
                val end = text.getSpanEnd(span)
                spanGroups.getOrPut(Pair(start, end)) { mutableListOf() }.add(span)
            }
        }
        for ((bounds, spansInGroup) in spanGroups) {
            val spanEntry = JSONObject()
            spanEntry.put("from", bounds.first)
            spanEntry.put("to", bounds.second)
            val style = JSONObject()
            // Defaults are written first so that every entry carries every key; the spans in the
            // group then overwrite them.
            style.put("bold", false)
            style.put("textSize", textSizePx)
            style.put("color", "#000000")
            style.put("italic", false)
            style.put("bgColor", "#00000000")
            style.put("strikethrough", false)
            style.put("superscript", false)
            style.put("subscript", false)
            style.put("underline", false)
            style.put("letterSpacing", 0)
            style.put("horizontalScale", 100)
            style.put("fontCap", "normal")
            style.put("leading", -1)
            style.put("fontPostScriptName", "")
            style.put("fontName", "")
            style.put("fontStyleName", "")
            for (span in spansInGroup) {
                when (span) {
                    is TypefaceSpan -> {
                        val typeface = span.font
                        style.put("fontPostScriptName", typeface.postScriptName)
                        style.put("fontName", typeface.name)
                        style.put("fontStyleName", typeface.styleName)
                        val oldFile = typeface.file.absolutePath
                        val newFolder = fontFolder.absolutePath
                        val postScriptName = FontMetadata.fontPostScriptName(typeface.file)
                        // Suspends while the font file is copied on the IO dispatcher under its
                        // PostScript name.
                        CoroutineBuilders.withContext(Dispatchers.IO) {
                            FontFiles.copyFontFile(oldFile, postScriptName, newFolder, false)
                        }
                        // Replaces the typeface's own PostScript name with the one read from the
                        // font file's metadata.
                        style.put("fontPostScriptName", FontMetadata.fontPostScriptName(span.font.file))
                    }
                    is BoldSpan -> style.put("bold", true)
                    is ForegroundColorSpan -> style.put("color", CoroutineBuilders.toHexColor(span.foregroundColor))
                    is ItalicSpan -> style.put("italic", true)
                    is BackgroundColorSpan -> style.put("bgColor", CoroutineBuilders.toHexColor(span.backgroundColor))
                    is StrikethroughSpan -> style.put("strikethrough", true)
                    is SuperscriptSpan -> style.put("superscript", true)
                    is SubscriptSpan -> style.put("subscript", true)
                    is UnderlineSpan -> style.put("underline", true)
                    is LetterSpacingSpan -> style.put("letterSpacing", (span.spacing * 1000).toInt())
                    is ScaleXSpan -> style.put("horizontalScale", (span.scaleX * 100).toInt())
                    is LeadingSpan -> style.put("leading", span.leading)
                    is AlignmentSpan -> {
                        // A null alignment counts as ALIGN_NORMAL, giving "left".
                        val value = when (span.value ?: Layout.Alignment.ALIGN_NORMAL) {
                            Layout.Alignment.ALIGN_NORMAL -> "left"
                            Layout.Alignment.ALIGN_OPPOSITE -> "Rght"
                            Layout.Alignment.ALIGN_CENTER -> "Cntr"
                            else -> "left"
                        }
                        // Alignment is written to the layer object, not to the span's style, so
                        // the last alignment span processed decides it.
                        json.put("align", value)
                    }
                }
            }
            spanEntry.put("style", style)
            textStyleJsonArray.put(spanEntry)
        }//for
        // A type already present in the extras is kept.
        if (!json.has("type")) json.put("type", "Text")
        json.put("textStyle", textStyleJsonArray)
        // Writes the plain characters; the styling travels separately in textStyle.
        json.put("text", text.toString())
        spans.put(json)
    }


    override fun copy(): StickerItem {
        // The copy shares the same SpannableString instance, gets baseWidth as its width and gets
        // no viewConfigurer; its view and cached typeface are created anew by its own createView.
        val layer = TextElement(
            text,
            baseTextSize,
            baseWidth,
            minHeight,
            fontAssetPath,
            rotation,
            isBold,
            isItalic,
            hasUnderline,
            hasStrikethrough
        )
        // Copies the base layer state onto the new layer after construction.
        copyStateTo(layer)
        return layer
    }

}
