package app.media.delete

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.connectivity.isAndroidR
import app.media3.MediaUtils
import com.dralatro.ui.base.activity.DeleteActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun deleteFiles(mediaUri: Uri?,
                        activity: DeleteActivity<*>,
                        block: (Boolean?) -> Unit,
                        path: File?) {

    if (isAndroidR) {
        // Android R and later: deletion is handled by the activity
        if (mediaUri != null) {
            activity.deleteItem(mediaUri, block)
        } else {
            // On R and later nothing is deleted without a Uri, so the callback gets false.
            activity.lifecycleScope.launch(Dispatchers.Main) {
                block.invoke(false)
            }
        }
    } else {
        // The file is removed before the scan, so the scan sees the path already gone.
        path?.delete()
        path?.absolutePath?.let {
            MediaUtils.scanFiles(
                activity.applicationContext,
                arrayListOf(it)
            )
        }
        var deleted = true
        try {
            if (mediaUri != null) {
                activity.contentResolver.delete(mediaUri, null, null)
            }
        } catch (ignore: SecurityException) {
            deleted = false
        }
        // This path reports on Main: false when the resolver refuses the delete, otherwise
        // true whatever File.delete or the resolver delete returned.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            block.invoke(deleted)
        }
    }
}
