/*
 * Crops an image sticker's bitmap to the smallest box holding all of its non-transparent pixels.
 * It saves the crop as a PNG under the app cache, then runs TrashElementRestorer with that file
 * path on the main thread. trim is a suspend function, so the pixel scan and file write run in the
 * caller's context. If the write fails, the loading dialog is cancelled on the main thread
 * instead.
 */
package app.poster.editor

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import app.activity.LoadingDialog
import app.image.ImageElement
import kotlinx.coroutines.CoroutineScope
import app.ui.binding.PosterEditBinding
import animation.transform.StickerItem
import com.dralatro.sticker.container.TrashElementContainerView
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TrimBitmapAction (
    val holder: StickerItem,
    private val activity: PosterEditorActivity,
    val repository: LoadingDialog
  ) {
    suspend fun trim() {
      // The holder must be an ImageElement; any other StickerItem throws ClassCastException here.
      val imageView = (holder as ImageElement).imageView
      val bitmap = (imageView?.drawable as? BitmapDrawable)?.bitmap
      
      val trimmedBitmap = if (bitmap != null) {
        val width = bitmap.width
        val height = bitmap.height
        // Start past the opposite edges so a fully transparent bitmap yields an empty bounds
        var left = width
        var top = height
        var right = 0
        var bottom = 0
        
        // find left
        for (x in 0 until width) {
          var isVisibleColumn = false
          for (y in 0 until height) {
            // A pixel counts as visible when its ARGB value is not zero, so a pixel with alpha
            // zero but nonzero RGB still counts.
            if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
              isVisibleColumn = true
              break
            }
          }
          if (isVisibleColumn) {
            left = x
            break
          }
        }
        
        // find top
        for (y in 0 until height) {
          var isVisibleRow = false
          for (x in 0 until width) {
            if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
              isVisibleRow = true
              break
            }
          }
          if (isVisibleRow) {
            top = y
            break
          }
        }
        
        // find right
        for (x in width - 1 downTo 0) {
          var isVisibleColumn = false
          for (y in 0 until height) {
            if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
              isVisibleColumn = true
              break
            }
          }
          if (isVisibleColumn) {
            // Right and bottom are exclusive bounds: a visible pixel in column 7 gives right = 8,
            // so the crop width right - left includes column 7.
            right = x + 1
            break
          }
        }
        
        // find bottom
        for (y in height - 1 downTo 0) {
          var isVisibleRow = false
          for (x in 0 until width) {
            if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
              isVisibleRow = true
              break
            }
          }
          if (isVisibleRow) {
            bottom = y + 1
            break
          }
        }
        
        // If every pixel is transparent, a 10x10 bitmap keeps left = 10 and right = 0, so a blank
        // 1x1 bitmap is used instead.
        if (left < right && top < bottom) {
          Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top)
        } else {
          Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
      } else {
        null
      }
      
      if (trimmedBitmap == null) return
      val binding = (activity.binding as PosterEditBinding)
      val view: TrashElementContainerView = binding.elementContainerView
      
      val tempFile = File(activity.cacheDir, "extra/trim")
      if (!tempFile.exists()) {
        tempFile.mkdirs()
      }
      // The millisecond timestamp gives each trim its own file name.
      val fileName = "trim_" + System.currentTimeMillis() + ".png"
      val path = File(tempFile, fileName).absolutePath
      try {
        val fos = FileOutputStream(path)
        try {
          // PNG is lossless, so the quality value 80 has no effect.
          trimmedBitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
          fos.close()
        } catch (e: Throwable) {
          // The stream is closed before rethrowing, and a failed close is attached as suppressed.
          // The outer catch only catches Exception.
          try {
            fos.close()
          } catch (ex: Throwable) {
            e.addSuppressed(ex)
          }
          throw e
        }
      } catch (e: Exception) {
        e.printStackTrace()
        // createBitmap can return the source itself when the crop covers the whole image. The
        // identity check avoids recycling the bitmap the view still shows.
        if (trimmedBitmap !== bitmap) trimmedBitmap.recycle()
        withContext(Dispatchers.Main) { repository.cancel() }
        return
      }
      if (trimmedBitmap !== bitmap) trimmedBitmap.recycle()
      withContext(Dispatchers.Main) {
        (TrashElementRestorer(repository, view, path, holder, null) as suspend CoroutineScope.() -> Unit)(this)
      }
    }
  }
