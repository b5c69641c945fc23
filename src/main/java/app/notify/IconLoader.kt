package app.notify

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide

/**
 * The image at url as a bitmap, loaded on the calling thread (showNotification calls it on the IO
 * dispatcher); null when there is no url or it does not load.
 */
fun IconLoader(url: String?, context: Context): Bitmap? {
    if (url.isNullOrEmpty()) return null
    return try {
        Glide.with(context).asBitmap().load(url).submit().get()
    } catch (e: Exception) {
        null
    }
}
