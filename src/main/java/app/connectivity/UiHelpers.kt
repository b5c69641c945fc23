/*
 * Top-level Android helpers shared across the app's screens: view visibility, dp-to-pixel math,
 * theme and night-mode checks, toasts, styled Material alert dialogs, plain-text file reads, file
 * sharing through FileProvider, media URIs, image loading, and hopping between threads. The toast
 * helpers share one mutable field, lastToast, and should run on the main thread; showToastRes and
 * showToastOnUi post themselves there when called from elsewhere. The dialog helper must show the
 * dialog before it can restyle its views. shareFile turns a File into a content URI and hands it
 * to shareImage, which opens a chooser whose pick is reported by broadcast.
 */
package app.connectivity

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.callback2.NoArgFunction
import app.media3.StorageDirs
import app.model.MediaModels
import app.view.touch.SwipeTouchListener
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.receiver.ShareCallBackQBR
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileReader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Converts the configuration's height in dp through dpToPx, e.g. 800 dp at density 2.0 gives 1600
 * px.
 */
fun Activity.getScreenHeightPx(): Int {
    return dpToPx(this.resources.configuration.screenHeightDp)
}

/**
 * False goes to hide, which uses GONE, so the view also stops taking layout space; exceptions from
 * setting visibility are swallowed.
 */
fun View.setVisible(visible: Boolean) {
    if (visible) {
        try {
            this.visibility = View.VISIBLE
        } catch (e: Exception) {

        }
    } else hide()
}

fun View.setHidden(hidden: Boolean) {
    this.setVisible(!hidden)
}

fun View.hide() {
    try {
        this.visibility = View.GONE
    } catch (e: Exception) {

    }
}

fun ViewPager2.removeOverScroll() {
    val child = getChildAt(0)
    child.overScrollMode = View.OVER_SCROLL_NEVER
}

// The home and search pagers call it by this name.
fun ViewPager2.disableOverScroll() = removeOverScroll()

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 =
 * 5, while 10 dp gives 15.5, which truncates to 15.
 */
fun Activity.dpToPx(dp: Int): Int {
    val density = this.resources.displayMetrics.density
    return (dp * density + 0.5f).toInt()
}

fun BaseActivity.isDarkMode(): Boolean {
    try {
        // Masks uiMode down to its night bits; UNDEFINED, a null resource chain or any exception
        // all fall through to false.
        when (this.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)) {
            Configuration.UI_MODE_NIGHT_YES -> {
                return true
            }

            Configuration.UI_MODE_NIGHT_NO -> {
                return false
            }
        }
    } catch (e: Exception) {
    }
    return false
}

fun Context.getThemeColor(attrResId: Int): Int {
    val typedValue = TypedValue()
    val attributes = obtainStyledAttributes(typedValue.data, intArrayOf(attrResId))
    // Index 0 is the only requested attribute; 0 is returned when it has no color, and the
    // TypedArray must be recycled before returning.
    val color = attributes.getColor(0, 0)
    attributes.recycle()
    return color
}

fun Activity.showToast(message: String, duration: Int) {
    if (!this.isDestroyed) {
        try {
            // Cancelling the previous toast keeps rapid messages from queuing behind each other;
            // the application context keeps the toast from holding this activity, and failures
            // such as a call from a thread without a Looper are swallowed.
            lastToast?.cancel()
            lastToast = Toast.makeText(applicationContext, message, duration)
            lastToast?.show()
        } catch (e: Exception) {

        }
    }
}

fun Activity.showToastRes(messageRes: Int) {
    // Unlike showToast, this path replaces lastToast without cancelling the previous one.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (!this.isDestroyed) {
            lastToast = Toast.makeText(applicationContext, messageRes, Toast.LENGTH_SHORT)
            lastToast?.show()
        }
    } else
        this.runOnUiThread(Runnable {
            // Checked again inside the runnable because the activity can be destroyed before the
            // posted block runs.
            if (!this.isDestroyed) {
                lastToast = Toast.makeText(applicationContext, messageRes, Toast.LENGTH_SHORT)
                lastToast?.show()
            }
        })
}

fun Activity.showToastOnUi(message: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        showToast(message, Toast.LENGTH_SHORT)
    } else this.runOnUiThread(Runnable {
        showToast(message, Toast.LENGTH_SHORT)
    })
}

fun Context.showConfirmDialog(
    title: Int,
    message: Int,
    positiveButtonText: Int,
    positiveButtonClick: DialogInterface.OnClickListener,
    negativeButtonText: Int?,
    negativeButtonClick: DialogInterface.OnClickListener?,
) {
    // Resolves every resource id through getString and always builds a cancelable dialog;
    // negativeButtonText must be non-null or the !! throws.
    showAlertDialog(
        getString(title),
        getString(message),
        getString(positiveButtonText),
        positiveButtonClick,
        getString(negativeButtonText!!),
        negativeButtonClick,
        true,
    )
}


fun Context.showAlertDialog(
    title: String? = null,
    message: String,
    posBtn: String,
    posOnClick: DialogInterface.OnClickListener? = null,
    negBtn: String? = null,
    negOnClick: DialogInterface.OnClickListener? = null,
    isCancelable: Boolean = true
): AlertDialog {
    val alertDialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
    val alertDialog = alertDialogBuilder.create()

    // A null title or null negBtn leaves that part out of the dialog.
    if (title != null) alertDialog.setTitle(title)
    alertDialog.setMessage(message)
    alertDialog.setCancelable(isCancelable)
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, posBtn, posOnClick)
    if (negBtn != null) {
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negBtn, negOnClick)
    }
    // Showing first creates the window content, so the findViewById lookups below can find the
    // views; each styling step is skipped through ?. when a view is missing.
    alertDialog.show()
    // Find the dialog message TextView
    val dialogMessageTextView =
        alertDialog.window?.findViewById<TextView>(android.R.id.message)
    val dialogTitleTextView =
        alertDialog.window?.findViewById<TextView>(R.id.alertTitle)

    // Find the dialog buttons (positive, negative, etc.)
    val positiveButton = alertDialog.window?.findViewById<Button>(android.R.id.button1)
    // button1 and button2 are the platform ids for the positive and negative buttons.
    val negativeButton = alertDialog.window?.findViewById<Button>(android.R.id.button2)

    val medium = ResourcesCompat.getFont(this, R.font.google_sans_medium)
    val bold = ResourcesCompat.getFont(this, R.font.googlesans_bold)

    // Set the font for the message, title and buttons
    dialogMessageTextView?.typeface = medium
    dialogTitleTextView?.typeface = bold
    positiveButton?.typeface = bold
    negativeButton?.typeface = bold

    // getDimension returns pixels, and the textSize setter takes sp, so dividing by scaledDensity
    // converts back: a 16 sp dimen at scaledDensity 2 is 32 px, and 32 / 2 sets 16 sp.
    val scaleDensity = this.resources.displayMetrics.scaledDensity
    dialogMessageTextView?.textSize = this.resources.getDimension(R.dimen.font_16) / scaleDensity
    dialogTitleTextView?.textSize = this.resources.getDimension(R.dimen.font_18) / scaleDensity
    positiveButton?.textSize = this.resources.getDimension(R.dimen.font_14) / scaleDensity
    negativeButton?.textSize = this.resources.getDimension(R.dimen.font_14) / scaleDensity
    return alertDialog
}


/**
 * True on API 30 and later.
 */
val isAndroidR: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun Context.getDataStoreFile(fileName: String): File {
    // Only builds the path under filesDir/datastore; nothing is created on disk.
    return File(applicationContext.filesDir, "datastore/$fileName")
}

fun readFileText(file: File): String {
    var text = ""
    try {
        val reader = BufferedReader(FileReader(file))
        var line = reader.readLine()
        while (line != null) {
            // Every line, including the last, gets a trailing newline, so a file holding "a\nb"
            // returns "a\nb\n"; a missing or unreadable file returns an empty string, or the text
            // read before the failure.
            text += line + "\n"
            line = reader.readLine()
        }
        reader.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return text
}

fun Activity.shareFile(file: File) {
    var fileUri: Uri? = null
    try {
        // The authority is packageName plus ".provider", and the file must sit under a path that
        // provider exposes, or getUriForFile throws.
        fileUri = FileProvider.getUriForFile(
            this,
            this.packageName + ".provider",
            file
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Fallback to default file URI generation where the platform still allows it
        fileUri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) Uri.fromFile(file) else null
    }
    if (fileUri != null) {
        this.shareImage(fileUri)
    }
}


fun Activity.shareImage(uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // The read grant lets the chosen app open the content URI without storage permission.
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    val context = this
    context.startActivity(
        Intent.createChooser(
            intent,
            "Choose one...",
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, ShareCallBackQBR::class.java),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_ONE_SHOT
            ).intentSender
        )
    )
}

fun getOrCreateDir(dirName: String): File? {
    val folderName = dirName
    val folder = File(StorageDirs.getAppDirectory(), folderName)
    // mkdirs also creates missing parents; null is returned only when creation fails, and an
    // existing folder is returned as is.
    if (!folder.exists() && !folder.isDirectory) {
        if (!folder.mkdirs()) {
            return null
        }
    }
    return folder
}

@JvmField
var lastToast: Toast? = null

fun Activity.setTransparentNavBar() {
    // This flag lets the window draw the system bar backgrounds, which navigationBarColor needs in
    // order to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = Color.BLACK

}

fun columnsForWidth(activity: FragmentActivity, preferredColumnWidth: Int): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val columns = displayMetrics.widthPixels / preferredColumnWidth
    // Integer division with a floor of two, e.g. 1080 px / 300 gives 3, while 500 px / 300 gives 1
    // and is raised to 2.
    return if (columns < 2) 2 else columns
}

fun MediaModels.MediaItem.getMediaUri(): Uri {
    val uri = ContentUris.withAppendedId(
        if (mimeType.startsWith("image", false)) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        id
    )
    return uri
}

fun loadColorPlaceholder(loader: RequestManager, path: String, placeholderColor: Int, errorColor: Int, view: ImageView) {
    val placeholder = ColorDrawable(placeholderColor)
    val error = ColorDrawable(errorColor)
    // The color drawables show while loading and after a failed load; the loaded image is
    // center-cropped and cross-faded in.
    loader.load(path)
        .placeholder(placeholder)
        .error(error)
        .centerCrop()
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(view)
}

fun View.setTouchActions(primaryAction: NoArgFunction, secondaryAction: NoArgFunction) {
    // Fresh holders are made on each call, so every view gets its own session slot and held flag
    // inside SwipeTouchListener.
    val sessionHolder = Ref.ObjectRef<Any?>()
    val heldState = Ref.BooleanRef()
    setOnTouchListener(SwipeTouchListener(sessionHolder, heldState, primaryAction, secondaryAction))
}

/**
 * The hold behind setTouchActions: after initialDelayMs the press counts as held and the
 * action repeats every intervalMs until the returned job is cancelled on release.
 */
fun repeatWhileHeld(initialDelayMs: Long, heldState: Ref.BooleanRef, action: NoArgFunction, intervalMs: Long): Job =
    CoroutineScope(Dispatchers.Main).launch {
        delay(initialDelayMs)
        // Reached only after the full initial delay, so a release that cancels the job earlier
        // leaves this job never setting the flag.
        heldState.element = true
        // The action runs at once when the hold begins and then after each interval; cancellation
        // ends the loop at the isActive check or inside delay.
        while (isActive) {
            action.invoke()
            delay(intervalMs)
        }
    }

// Runs the block on a new thread when called from the main thread, otherwise in place
fun runOffMainThread(block: NoArgFunction) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        // Each main-thread call starts a new Thread, and the caller returns without waiting for
        // the block.
        Thread { block.invoke() }.start()
        return
    }
    block.invoke()
}

// Runs the block in place on the main thread, otherwise posts it there
fun runOnMainThread(block: NoArgFunction) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block.invoke()
        return
    }
    // Posting makes the block run later on the main looper, so the caller continues before it
    // runs.
    Handler(Looper.getMainLooper()).post { block.invoke() }
}

fun addIfAbsent(value: String, list: ArrayList<String>) {
    // indexOf compares with equals and scans the whole list, so checking each of n values costs
    // O(n) per call.
    if (list.indexOf(value) == -1) {
        list.add(value)
    }
}

/**
 * A null receiver does nothing; without a cause, a close failure is thrown, and with a cause it is
 * attached as suppressed so the original error stays primary.
 */
fun Closeable?.closeFinally(cause: Throwable?) {
    if (this != null) {
        if (cause == null) {
            close()
            return
        }
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
    }
}

/** Room's column lookup under the name the DAO loaders call it by. */
fun findColumnOrThrow(statement: androidx.sqlite.SQLiteStatement, name: String): Int =
    androidx.room.util.getColumnIndexOrThrow(statement, name)
