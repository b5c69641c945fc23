package com.dralatro.particle.ly.lyrical.status.maker.activity.ve

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import app.ads.grid.MediaListAdapter
import app.ads.loader.FileDownloadHandler
import app.callback.ActivityRefreshTask
import app.callback2.NoArgFunction
import app.data.font.FontItem
import app.dispatch3.DispatchTask
import app.net.request2.TemplateClient
import app.ui.binding.TextBinding
import app.vido.callbacks.CallbackDispatcher
import com.loopj.android.http.AsyncHttpClient
import com.dralatro.maker.l.model.AEText
import com.dralatro.maker.l.vae.model.VAETextLayerInfo
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.app.App
import com.dralatro.ui.base.activity.BindingActivity
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

/**
 * Edits the text of a template's text layer: the layer's text (or the text given before) in an
 * input field, under it the served fonts (a tapped one is downloaded into the Font folder if need be,
 * then applied to the input); done returns the text with the chosen font as an AEText under "param_ae_result".
 */
class TextActivity : BindingActivity<TextBinding>(TextBinding::inflate) {

    companion object {
        const val PARAM_TEXT = "param_ae_text_content"
        const val PARAM_TTF_INDEX = "param_ttf_index"
        const val PARAM_TTF_PATH = "param_ttf_path"
        const val PARAM_LAYER = "param_aetext_layer"
        const val PARAM_RESULT = "param_ae_result"

        /** Text size of a layer's picture, in pixels. */
        private const val TEXT_SIZE = 96f

        /**
         * Draws the text of a text layer (its own text when text is empty) in the font at ttf,
         * white on a clear ground, one line per line of text, in a picture of the layer's place's
         * shape, and returns the path of the PNG.
         */
        @JvmStatic
        fun buildText(layer: VAETextLayerInfo, text: String?, ttf: String?): String {
            val content = if (TextUtils.isEmpty(text)) layer.textContent.orEmpty() else text!!
            val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.textSize = TEXT_SIZE
            if (!TextUtils.isEmpty(ttf) && File(ttf!!).exists()) {
                paint.typeface = Typeface.createFromFile(ttf)
            }
            val lines = content.split('\n')
            val width = maxOf(1, lines.maxOf { kotlin.math.ceil(paint.measureText(it).toDouble()).toInt() })
            val layout = StaticLayout.Builder.obtain(content, 0, content.length, paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .build()
            // The picture takes the place's shape, the words centred in it, so the place's crop keeps them whole.
            val asp = layer.aspectRatio
            val pictureWidth = if (asp > 0) maxOf(width, kotlin.math.ceil(layout.height * asp).toInt()) else width
            val pictureHeight = if (asp > 0) maxOf(layout.height, kotlin.math.ceil(width / asp).toInt()) else layout.height
            val bitmap = Bitmap.createBitmap(pictureWidth, maxOf(1, pictureHeight), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.translate((pictureWidth - width) / 2f, (pictureHeight - layout.height) / 2f)
            layout.draw(canvas)
            val dir = File(App.instance.cacheDir, "aetext")
            dir.mkdirs()
            val file = File(dir, "${layer.name}_${content.hashCode()}_${(ttf ?: "").hashCode()}.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            bitmap.recycle()
            return file.absolutePath
        }
    }

    /** A font download's request and file, while one runs; DispatchTask 10 cancels the one and clears the other. */
    @JvmField var requestHandle: com.loopj.android.http.RequestHandle? = null
    @JvmField var task: Any? = null
    private var ttfPath: String? = null
    private var ttfIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpUi(StatusBarColor.BLACK, NavBarColor.BLACK)
        val layer = intent.getParcelableExtra<VAETextLayerInfo>(PARAM_LAYER)
        ttfPath = intent.getStringExtra(PARAM_TTF_PATH)
        ttfIndex = intent.getIntExtra(PARAM_TTF_INDEX, 0)
        val text = intent.getStringExtra(PARAM_TEXT) ?: layer?.textContent.orEmpty()
        binding.tvTitle.setText(R.string.edit)
        binding.etEditPic.setText(text)
        binding.etEditPic.setSelection(binding.etEditPic.text?.length ?: 0)
        binding.recyclerView.adapter = MediaListAdapter(this, ArrayList(), 0, null, null)
            .also { it.itemActionListener = CallbackDispatcher(this, 0) }
        app.getApiClient().post2(app, "font_list", TemplateClient.buildBody(app, JSONObject()), "font_list", ActivityRefreshTask(this, 7))
        binding.btnLeft.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        binding.btnRight.setOnClickListener {
            val result = Intent()
            result.putExtra(PARAM_RESULT, AEText(binding.etEditPic.text.toString(), ttfPath, ttfIndex))
            setResult(Activity.RESULT_OK, result)
            finish()
        }
    }

    /** The font at path (a font file of the Font folder) shows in the input and goes with the text. */
    fun applyFontPath(path: String) {
        ttfPath = path
        ttfIndex = 0
        binding.etEditPic.typeface = Typeface.createFromFile(path)
    }

    /** Downloads the font into file, then its row loses the download mark and the font is applied. */
    fun downloadFont(font: FontItem, file: File, position: Int) {
        task = file
        requestHandle = (app.getApiClient().httpClientLazy.value as AsyncHttpClient).get(font.fontPath, FileDownloadHandler(file, NoArgFunction {
            task = null
            if (file.exists()) {
                binding.recyclerView.adapter?.notifyItemChanged(position)
                applyFontPath(file.absolutePath)
            }
        }))
    }

    override fun onDestroy() {
        // Leaving during a download cancels it and deletes its part-written file.
        (task as? File)?.let { DispatchTask(10, this, it).invoke() }
        super.onDestroy()
    }
}
