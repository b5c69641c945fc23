/*
 * A custom image view fills its area with one of three things: a bitmap tiled by a repeating
 * shader, a solid color, or a center-cropped image loaded by Glide. setModel scales the shared
 * matrix. It then either starts a coroutine that fetches the bitmap on the IO dispatcher, or
 * reuses the current shader when the model is unchanged. onDraw covers the whole view with the
 * current paint, if one is set. setColor and setNormalImage cancel any pending tile load so that
 * it cannot overwrite their result.
 */
package app.ui.pattern

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PatternImageView : AppCompatImageView {
    private var paint: Paint? = null
    private var bitmap: Bitmap? = null
    private var shader: BitmapShader? = null
    /**
     * The same matrix is given to every new shader and re-applied when only the scale changes.
     */
    private val shaderMatrix by lazy { Matrix() }
    private var model: Any? = null
    private var loadJob: Job? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr)


    private fun setRepeatedBackground(model: Any) {
        // Clearing the paint stops the old tile from being drawn while the new one loads.
        paint = null
        // Cancelling first keeps an older load from replacing bitmap and paint after a newer model
        // was requested.
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            // the pattern bitmap is loaded off the main thread, the shader is set up back on it
            bitmap = try {
                withContext(Dispatchers.IO) {
                    Glide.with(this@PatternImageView).asBitmap().load(model).submit().get()
                }
            } catch (e: Exception) {
                // On any failure bitmap keeps its previous value and paint stays null, so nothing
                // is tiled.
                return@launch
            }
            // REPEAT on both axes tiles the bitmap; with scale 0.5 a 100-pixel bitmap repeats
            // every 50 pixels.
            shader = BitmapShader(bitmap!!, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT).apply {
                setLocalMatrix(shaderMatrix)
            }
            paint = Paint().also { it.shader = shader }
            invalidate()
        }
    }

    fun setModel(model: Any, resizeRatio: Float?) {
        shaderMatrix.reset()
        // resizeRatio must be non-null; the same factor scales both axes, so 2f doubles each tile.
        shaderMatrix.postScale(resizeRatio!!, resizeRatio)
        // A reload happens only with no bitmap yet or a model that differs by equals; otherwise
        // just the new scale is applied.
        if (bitmap == null || this.model != model) {
            setRepeatedBackground(model)
        } else {
            shader?.setLocalMatrix(shaderMatrix)
            paint?.shader = shader
            invalidate()
        }
        // The model is stored after the check, so the comparison sees the previous model.
        this.model = model
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint?.let {
            // The rect covers the full view after the super image, so a set paint hides that
            // image.
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it)
        }
    }

    fun setColor(color: Int) {
        loadJob?.cancel()
        // A null bitmap forces the next setModel to reload, even for the same model.
        bitmap = null
        setImageBitmap(null)
        paint = Paint().apply {
            shader = null
        }
        // Without a shader the rect is filled with this color; no invalidate is requested here.
        paint?.color = color
    }

    fun setNormalImage(model: Any) {
        loadJob?.cancel()
        Glide.with(this)
                .load(model)
                .centerCrop()
                .placeholder(ColorDrawable(Color.WHITE))
                .transition(DrawableTransitionOptions.withCrossFade(150))
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Dropping the paint lets the loaded drawable show instead of a tile or
                        // color over it.
                        paint = null
                        // Returning false lets Glide put the resource into the view itself.
                        return false
                    }

                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                })
                .into(this)
    }


    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
