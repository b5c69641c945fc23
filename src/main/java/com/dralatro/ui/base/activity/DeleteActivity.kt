package com.dralatro.ui.base.activity

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ads7.MultiCallback
import app.callback2.OneArgFunction
import app.media.delete.DeleteMediaContinuation
import app.media.delete.deleteFiles
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A BindingActivity that deletes media files. When the system refuses a direct delete, the user is
 * asked through the system consent prompt ([resultLauncher]) and the delete is retried with the
 * kept [uri] and callback.
 */
abstract class DeleteActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) : BindingActivity<B>(bindingFactory) {

    /** The media being deleted, kept for the retry after the consent prompt. */
    @JvmField
    var uri: Uri? = null

    /** Told the outcome of the delete being run: true when the file is gone. */
    @JvmField
    var bindingFactory2: ((Boolean?) -> Unit)? = null

    /** Told the outcome reported by the consent prompt. */
    @JvmField
    var deleteCallback: ((Boolean?) -> Unit)? = null

    lateinit var resultLauncher: ActivityResultLauncher<IntentSenderRequest>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before the activity starts, as the result API requires.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            MultiCallback(this, DELETE_REQUEST_CODE).onResult(result)
        }
    }

    /**
     * Deletes [uri] through the content resolver; null arguments reuse the ones kept from the last
     * call, and nothing runs without a uri.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun deleteItem(uri: Uri?, block: ((Boolean?) -> Unit)?) {
        if (uri != null) this.uri = uri
        if (block != null) {
            bindingFactory2 = block
            deleteCallback = block
        }
        val target = this.uri ?: return
        val body = DeleteMediaContinuation(this as DeleteActivity<ViewBinding>, target, null) as suspend CoroutineScope.() -> Unit
        withContext(Dispatchers.IO, body)
    }

    companion object {
        const val DELETE_REQUEST_CODE = 300

        /**
         * Deletes [file] (before Android R) or [uri] (from R) and tells [callback] the outcome.
         * [mask] marks the arguments the caller left at their defaults; it is not read.
         */
        @JvmStatic
        fun launchDelete(activity: DeleteActivity<*>, file: File?, uri: Uri?, callback: OneArgFunction?, mask: Int) {
            activity.lifecycleScope.launch {
                deleteFiles(uri, activity, { callback?.invoke(it) }, file)
            }
        }
    }
}
