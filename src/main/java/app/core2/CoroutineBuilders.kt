package app.core2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.AssetManager
import android.net.Uri
import android.provider.MediaStore
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.sqlite.SQLiteConnection
import java.io.InputStream
import java.io.Reader
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Coroutine builders and the small activity, view and text helpers that the screens call through
 * one name: launching work in a scope, the lifecycle scope of a screen, store links, sharing,
 * saving a stream to the gallery, the keyboard.
 */
object CoroutineBuilders {

    // ---- launching work -----------------------------------------------------------------------

    /**
     * Starts the block in the scope. A null context or start takes the default; the last argument
     * tells which of them the caller left out and is not needed here.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    @JvmStatic
    @JvmName("launch\$default")
    fun launchWithDefaults(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)

    @JvmStatic
    @JvmName("runInCoroutine\$default")
    fun runInCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)

    @JvmStatic
    fun launchCoroutine(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)

    @JvmStatic
    fun launchScoped(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = launch(scope, context, start, block, 0)

    @JvmStatic
    fun launchTask(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)

    @JvmStatic
    fun startPlayback(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        defaults: Int,
    ): Job = launch(scope, context, start, block, defaults)

    /** Runs the block in the context and returns its result. */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    // ---- scopes -------------------------------------------------------------------------------

    /** The scope of a screen: its work ends when the screen is destroyed. */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getCoroutineScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getActivityScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun newScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getDownloadScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun getSaveDirectory(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    // ---- activities and intents ---------------------------------------------------------------

    @JvmStatic
    fun getIntent(activity: Activity): Intent = activity.intent

    @JvmStatic
    fun intentOf(activity: Activity): Intent = activity.intent

    /** Starts the screen again with the intent it was started with. */
    @JvmStatic
    fun restartActivity(activity: Activity) {
        val intent = activity.intent
        activity.finish()
        activity.startActivity(intent)
    }

    /** Opens the store page of a package (or any link the store understands). */
    @JvmStatic
    fun openStoreLink(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    @JvmStatic
    fun openStorePage(context: Context, packageName: String) = openStoreLink(context, packageName)

    @JvmStatic
    fun show(context: Context, packageName: String) = openStoreLink(context, packageName)

    /** Opens this app's own store page. */
    @JvmStatic
    fun openOwnStorePage(context: Context) = openStoreLink(context, context.packageName)

    @JvmStatic
    fun showUpdateDialog(context: Context) = openOwnStorePage(context)

    /** Offers the text (a link) to the apps that share. */
    @JvmStatic
    fun shareUrl(activity: Activity, text: String) {
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, null))
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // ---- gallery ------------------------------------------------------------------------------

    /**
     * Writes the stream to shared storage under the relative path, as a new MediaStore entry, and
     * reports the new item's uri, or the error's message.
     */
    @JvmStatic
    fun saveToGallery(
        context: Context,
        fileName: String,
        input: InputStream,
        mimeType: String,
        onError: (String) -> Any?,
        onSaved: (Uri) -> Any?,
        relativePath: String,
    ) {
        try {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
            }
            val collection = if (mimeType.startsWith("video")) {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            val uri = input.use { source ->
                val created = context.contentResolver.insert(collection, values)
                    ?: throw IllegalStateException("The gallery refused the new item")
                try {
                    context.contentResolver.openOutputStream(created)!!.use { source.copyTo(it) }
                } catch (e: Exception) {
                    context.contentResolver.delete(created, null, null)
                    throw e
                }
                created
            }
            onSaved(uri)
        } catch (e: Exception) {
            onError(e.message ?: e.toString())
        }
    }

    @JvmStatic
    fun saveStatus(
        context: Context,
        fileName: String,
        input: InputStream,
        mimeType: String,
        onError: (String) -> Any?,
        onSaved: (Uri) -> Any?,
        relativePath: String,
    ) = saveToGallery(context, fileName, input, mimeType, onError, onSaved, relativePath)

    // ---- views and text -----------------------------------------------------------------------

    /** Adds the child to the parent, then runs the setup on it (its layout params are the parent's). */
    @JvmStatic
    fun <V : View> addChild(parent: ViewGroup, child: V, setup: (V) -> Any?): V {
        parent.addView(child)
        setup(child)
        return child
    }

    /**
     * Prepares a database that was just created. Its tables are made by createAllTables before
     * this runs, so nothing more is needed.
     */
    @JvmStatic
    fun prepareConnection(connection: SQLiteConnection) {
    }

    @JvmStatic
    fun copyText(text: CharSequence): SpannableString = SpannableString(text)

    /** A colour as "#AARRGGBB". */
    @JvmStatic
    fun toHexColor(color: Int): String = String.format("#%08X", color)

    @JvmStatic
    fun readText(reader: Reader): String = reader.readText()

    @JvmStatic
    fun readAsset(assets: AssetManager, name: String): String =
        assets.open(name).bufferedReader().use { it.readText() }
}
