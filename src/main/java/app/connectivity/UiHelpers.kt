package app.connectivity

import android.app.Activity
import android.app.PendingIntent
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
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
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import app.app.media3.LoadListener
import app.media3.StorageDirs
import app.base.ExceptionUtils
import app.base.UnsignedInt
import app.base.UnsignedLong
import app.blocking.InterruptibleBlock
import app.callback.ActiveState
import app.callback.CancellableCallback
import app.callback.CompletedCallback
import app.callback.DragSession
import app.callback.DragSessionImpl
import app.callback.TaskBuilders
import app.callback.TaskScope
import app.channels.CloseResumer
import app.channels.ProducerTask
import app.channels.ProducerTaskScope
import app.collections.ArrayJoining
import app.collections.ListJoining
import app.continuation.CoroutineDispatchers
import app.continuation.PersistentMap
import app.continuation.TaskContinuation
import app.database.MappedColumnsStatement
import app.diagnostics.Diagnostics
import app.dialog.AlertDialogBuilder
import app.errors.Checks
import app.fonts.FontProvider
import app.callback2.NoArgFunction
import app.callback2.TwoArgFunction
import app.imageloading.ImageLoader
import app.imagemodels.ImageModels
import app.json.CharMappings
import app.listeners.TouchActionListener
import app.lookup.IndexHelpers
import app.media.MediaEntry
import app.memory.UnsafeAccess
import app.messages.MessageBuilder
import app.reflection.TypeDescriptor
import app.runtime.ClassDescriptor
import app.runtime.TouchPointHolder
import app.runtime.TouchTimeHolder
import app.sqlite.SqlStatement
import app.strings.CharChecks
import app.strings.StringMatching
import app.tasks.ContextCombiner
import app.tasks.ContextDiagnosticException
import app.tasks.CoroutineExceptionHandlers
import app.tasks.CoroutineScopeHolder
import app.tasks.DispatchedTask
import app.tasks.ExceptionHandled
import app.tasks.MainDispatcherHolder
import app.tasks.ScopedTask
import app.tasks.TaskSymbols
import app.text.StringConcat
import app.transitions.CrossFadeTransitions
import com.google.android.gms.internal.mlkit_vision_face.zzx
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.receiver.ShareCallBackQBR
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileReader
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sun.misc.Unsafe

fun Activity.getScreenHeightPx(): Int {
    return dpToPx(this.resources.configuration.screenHeightDp)
}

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
    // The first child is the RecyclerView inside ViewPager2, which draws the over-scroll glow.
    val child = getChildAt(0)
    child.overScrollMode = View.OVER_SCROLL_NEVER
}

fun Activity.dpToPx(dp: Int): Int {
    val density = this.resources.displayMetrics.density
    // Adding 0.5 rounds to the nearest pixel. For example, 3dp at density 1.5 is 4.5 + 0.5, which
    // truncates to 5.
    return (dp * density + 0.5f).toInt()
}

fun BaseActivity.isDarkMode(): Boolean {
    try {
        // An undefined night mode, a null configuration or an exception all give false.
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
    // Falls back to 0 when the attribute has no color. The array must be recycled after the read.
    val color = attributes.getColor(0, 0)
    attributes.recycle()
    return color
}

fun Activity.showToast(message: String, duration: Int) {
    if (!this.isDestroyed) {
        try {
            // Cancelling the previous toast keeps messages from queuing up. applicationContext
            // keeps the toast from being tied to this activity.
            lastToast?.cancel()
            lastToast = Toast.makeText(applicationContext, message, duration)
            lastToast?.show()
        } catch (e: Exception) {

        }
    }
}

fun Activity.showToastRes(messageRes: Int) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        if (!this.isDestroyed) {
            // Unlike showToast, this path does not cancel the previous toast.
            lastToast = Toast.makeText(applicationContext, messageRes, Toast.LENGTH_SHORT)
            lastToast?.show()
        }
    } else
        this.runOnUiThread(Runnable {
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
    // negativeButtonText must not be null even though its type allows it; !! throws otherwise.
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

@JvmField
var sharedInstance: AdRequestCallback? = null

/**
 * The lock makes concurrent first calls create a single instance. The intent is used only on the
 * first call, and later intents are ignored.
 */
@Synchronized
fun Context.getOrCreateService(intent: Intent): BaseRequestCallback {
    var instance = sharedInstance
    if (instance == null) {
        instance = AdRequestCallback(intent, applicationContext)
        // The holder and listener are set up before the instance is published in sharedInstance.
        instance.callbackHolder = CallbackHolder(instance)
        instance.registry.listeners.add(instance)
        sharedInstance = instance
    }
    return instance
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
    val alertDialogBuilder = AlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
    val alertDialog = alertDialogBuilder.create()

    if (title != null) alertDialog.setTitle(title)
    alertDialog.setMessage(message)
    alertDialog.setCancelable(isCancelable)
    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, posBtn, posOnClick)
    if (negBtn != null) {
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negBtn, negOnClick)
    }
    alertDialog.show()
    // Find the dialog message TextView
    val dialogMessageTextView =
        alertDialog.window?.findViewById<TextView>(android.R.id.message)
    val dialogTitleTextView =
        alertDialog.window?.findViewById<TextView>(R.id.alertTitle)

    // Find the dialog buttons (positive, negative, etc.)
    val positiveButton = alertDialog.window?.findViewById<Button>(android.R.id.button1)
    val negativeButton = alertDialog.window?.findViewById<Button>(android.R.id.button2)

    val medium = FontProvider.getInstance().getFont(R.font.google_sans_medium)
    val bold = FontProvider.getInstance().getFont(R.font.googlesans_bold)

    // Set the font for the message, title and buttons
    dialogMessageTextView?.typeface = medium
    dialogTitleTextView?.typeface = bold
    positiveButton?.typeface = bold
    negativeButton?.typeface = bold

    val scaleDensity = this.resources.displayMetrics.scaledDensity
    // getDimension returns pixels and setTextSize takes sp, so the value is divided by
    // scaledDensity. A 16sp dimension at scaledDensity 3 is 48px, and 48 / 3 gives 16.
    dialogMessageTextView?.textSize = this.resources.getDimension(R.dimen.font_16) / scaleDensity
    dialogTitleTextView?.textSize = this.resources.getDimension(R.dimen.font_18) / scaleDensity
    positiveButton?.textSize = this.resources.getDimension(R.dimen.font_14) / scaleDensity
    negativeButton?.textSize = this.resources.getDimension(R.dimen.font_14) / scaleDensity
    return alertDialog
}


val isAndroidR: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun Context.getDataStoreFile(fileName: String): File {
    return File(applicationContext.filesDir, "datastore/$fileName")
}

fun readFileText(file: File): String {
    var text = ""
    try {
        val reader = BufferedReader(FileReader(file))
        var line = reader.readLine()
        while (line != null) {
            // A newline follows every line, including the last. An unreadable file gives whatever
            // was read before the error, or "".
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
        fileUri = FileProvider.getUriForFile(
            this,
            this.packageName + ".provider",
            file
        )
    } catch (e: Exception) {
        e.printStackTrace()
        // Fallback to default file URI generation
        fileUri = Uri.fromFile(file)
    }
    if (fileUri != null) {
        this.shareImage(fileUri)
    }
}


fun Activity.shareImage(uri: Uri) {
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "image/*"
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    // The receiving app needs read permission on a content URI.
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
    val folder = File(StorageDirs.appDirectory, folderName)
    // Returns null only when the folder is missing and mkdirs() fails.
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
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.navigationBarColor = Color.BLACK

}

fun columnsForWidth(activity: FragmentActivity, preferredColumnWidth: Int): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    // preferredColumnWidth must be positive. A width of 1080px with 300px columns gives 3 columns,
    // and narrower screens still get 2.
    val columns = displayMetrics.widthPixels / preferredColumnWidth
    return if (columns < 2) 2 else columns
}

fun MediaEntry.toContentUri(): Uri {
    val uri = ContentUris.withAppendedId(
        if (StringMatching.startsWith(mimeType, "image", false)) MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        else MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        id
    )
    return uri
}

fun loadImage(loader: ImageLoader, path: String, placeholderColor: Int, errorColor: Int, view: ImageView) {
    val placeholder = ColorDrawable(placeholderColor)
    val error = ColorDrawable(errorColor)
    loader.load(ImageModels.fromPath(path))
        .placeholder(placeholder)
        .error(error)
        .centerCrop()
        .transition(CrossFadeTransitions.withCrossFade())
        .listener(LoadListener(null, null))
        .into(view)
}

fun View.setTouchActions(primaryAction: NoArgFunction, secondaryAction: NoArgFunction) {
    val pointHolder = TouchPointHolder()
    val timeHolder = TouchTimeHolder()
    setOnTouchListener(TouchActionListener(pointHolder, timeHolder, primaryAction, secondaryAction))
}

// Runs the block on a new thread when called from the main thread, otherwise in place
fun runOffMainThread(block: NoArgFunction) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Thread { block.invoke() }.start()
        return
    }
    block.invoke()
}

fun addIfAbsent(value: String, list: ArrayList<String>) {
    // The membership check is a linear scan, so each call costs O(n) in the list size.
    if (list.indexOf(value) == -1) {
        list.add(value)
    }
}

fun Closeable?.closeFinally(cause: Throwable?) {
    if (this != null) {
        // Without a pending cause, a failure in close() propagates. With a cause, a close failure
        // is attached to it as suppressed, so the original exception is not lost.
        if (cause == null) {
            close()
            return
        }
        try {
            close()
        } catch (closeException: Throwable) {
            ExceptionUtils.addSuppressed(cause, closeException)
        }
    }
}

fun Cursor.requireColumnIndex(name: String): Int {
    var columnIndex = getColumnIndex(name)
    if (columnIndex < 0) {
        // If the plain name is not found, the name wrapped in backticks is tried next.
        columnIndex = getColumnIndex("`" + name + "`")
        if (columnIndex < 0) {
            columnIndex = -1
            // On API 25 and lower, also match columns reported with a table prefix
            if (Build.VERSION.SDK_INT <= 25 && name.length != 0) {
                val names = columnNames
                val dotSuffix = ".$name"
                val backtickSuffix = StringConcat.wrap('`', ".", name)
                for (index in names.indices) {
                    val columnName = names[index]
                    // The length check ensures that something precedes the ".name" suffix, such as
                    // a table name.
                    if (columnName.length >= name.length + 2 &&
                        (StringMatching.endsWith(columnName, dotSuffix, false) ||
                            columnName[0] == '`' && StringMatching.endsWith(columnName, backtickSuffix, false))
                    ) {
                        columnIndex = index
                        break
                    }
                }
            }
        }
    }
    // When no form of the name matches, the message lists the available columns, or "unknown" if
    // they cannot be read.
    if (columnIndex >= 0) {
        return columnIndex
    }
    var availableColumns = "unknown"
    try {
        availableColumns = ArrayJoining.join(columnNames)
    } catch (e: Exception) {
    }
    Checks.failArgument(StringConcat.join("column '", name, "' does not exist. Available columns: ", availableColumns))
    return 0
}

fun findColumnIndex(statement: SqlStatement, name: String): Int {
    // Mapped statements resolve names through their index map, and other statements are searched
    // in order. Names are compared exactly, and -1 means not found.
    if (statement is MappedColumnsStatement) {
        val index = statement.columnIndices.get(name) as Int?
        if (index != null) {
            return index
        }
    } else {
        val columnCount = statement.getColumnCount()
        for (i in 0 until columnCount) {
            if (name == statement.getColumnName(i)) {
                return i
            }
        }
    }
    return -1
}

fun getColumnIndexOrThrow(statement: SqlStatement, name: String): Int {
    val index = IndexHelpers.lookupColumnIndex(statement, name)
    if (index >= 0) {
        return index
    }
    val columnCount = statement.getColumnCount()
    val columnNames = ArrayList<String>(columnCount)
    for (i in 0 until columnCount) {
        columnNames.add(statement.getColumnName(i))
    }
    val joined = ListJoining.joinWithDefaults(columnNames, null, null, null, null, 63)
    throw IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + joined + "]")
}

fun requireInstance(type: TypeDescriptor, value: Any?) {
    val descriptor = type as ClassDescriptor
    if (!descriptor.isInstance(value)) {
        throw ClassCastException("Value cannot be cast to " + descriptor.qualifiedName())
    }
}

fun boxInt(value: Int): Integer {
    return Integer(value)
}

fun String.toUnsignedLongOrNull(): UnsignedLong? {
    CharChecks.checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    var start = 0
    val firstChar = this[0]
    // A leading character below '0' is accepted only if it is '+' followed by digits. "", "+" and
    // "-5" all give null.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    }
    var result = 0L
    // Overflow guard compared as unsigned values
    var limitBeforeMultiply = 512409557603043100L
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // Xor with Long.MIN_VALUE makes a signed compare order values as unsigned. Before
        // multiplying, a result above the first limit is checked against a second bound, and if it
        // passes, the limit is relaxed once to a larger one; otherwise the text overflows.
        val flipped = result xor Long.MIN_VALUE
        if (flipped.compareTo(limitBeforeMultiply xor Long.MIN_VALUE) > 0) {
            if (limitBeforeMultiply != 512409557603043100L || flipped.compareTo(-7378697629483820647L) > 0) {
                return null
            }
            limitBeforeMultiply = 1844674407370955161L
        }
        val beforeAdding = result * 10L
        // The digit is widened without sign extension. For "123" the steps are 0, 1, 12, 123.
        result = (digit.toLong() and 0xffffffffL) + beforeAdding
        // If the sum is smaller, as unsigned, than the value before adding, it wrapped past the
        // maximum, so null is returned.
        if ((result xor Long.MIN_VALUE).compareTo(beforeAdding xor Long.MIN_VALUE) < 0) {
            return null
        }
    }
    return UnsignedLong.box(result)
}

fun String.toUnsignedIntOrNull(): UnsignedInt? {
    CharChecks.checkRadix(10)
    val length = this.length
    if (length == 0) {
        return null
    }
    var result = 0
    val firstChar = this[0]
    val start: Int
    // The sign rules are the same as in the Long version: only a '+' that is followed by digits is
    // accepted.
    if (firstChar < '0') {
        start = 1
        if (length == 1 || firstChar != '+') {
            return null
        }
    } else {
        start = 0
    }
    // Overflow guard compared as unsigned values
    var limitBeforeMultiply = 119304647
    for (i in start until length) {
        val digit = Character.digit(this[i].code, 10)
        if (digit < 0) {
            return null
        }
        // Xor with Int.MIN_VALUE gives unsigned ordering for the two-stage overflow guard before
        // multiplying by 10.
        val flipped = result xor Int.MIN_VALUE
        if (flipped.compareTo(limitBeforeMultiply xor Int.MIN_VALUE) > 0) {
            if (limitBeforeMultiply != 119304647 || flipped.compareTo(-1717986919) > 0) {
                return null
            }
            limitBeforeMultiply = 429496729
        }
        val beforeAdding = result * 10
        result = digit + beforeAdding
        // An unsigned decrease after adding the digit means the value wrapped, so null is
        // returned.
        if ((result xor Int.MIN_VALUE).compareTo(beforeAdding xor Int.MIN_VALUE) < 0) {
            return null
        }
    }
    return UnsignedInt.box(result)
}

fun charToTokenClass(c: Char): Byte {
    // Characters from '~' upward get token class 0. Lower characters index the mapping table by
    // their code.
    if (c < '~') {
        return CharMappings.CHAR_TO_TOKEN[c.code]
    }
    return 0
}

fun newParentJob(): DragSessionImpl = DragSessionImpl(null)

fun newMainScope(): CoroutineScopeHolder {
    val job = newParentJob()
    val context = ContextCombiner.combine(MainDispatcherHolder.dispatcher, job)
    return CoroutineScopeHolder(context)
}

fun handleUncaughtException(context: PersistentMap, exception: Throwable) {
    // Every registered handler runs, and ExceptionHandled from any of them stops all further
    // reporting.
    for (handler in CoroutineExceptionHandlers.handlers) {
        try {
            handler.handleException(context, exception)
        } catch (e: ExceptionHandled) {
            return
        } catch (t: Throwable) {
            // Use thread's handler if custom handler failed to handle exception
            val reported: Throwable
            // A failing handler is reported to the thread's handler. It is wrapped unless it
            // rethrew the original, and the loop continues with the next handler.
            if (exception === t) {
                reported = exception
            } else {
                reported = RuntimeException("Exception while trying to handle coroutine exception", t)
                ExceptionUtils.addSuppressed(reported, exception)
            }
            val currentThread = Thread.currentThread()
            val threadHandler = currentThread.uncaughtExceptionHandler
            try {
                threadHandler.uncaughtException(currentThread, reported)
            } catch (e: Throwable) {
            }
        }
    }
    try {
        // The coroutine context is attached as a suppressed diagnostic before the final report to
        // the thread's handler.
        ExceptionUtils.addSuppressed(exception, ContextDiagnosticException(context))
    } catch (e: Throwable) {
    }

    // use the thread's handler
    val currentThread = Thread.currentThread()
    val threadHandler = currentThread.uncaughtExceptionHandler
    try {
        threadHandler.uncaughtException(currentThread, exception)
    } catch (e: Throwable) {
    }
}

fun runInScope(block: TwoArgFunction, continuation: TaskContinuation): Any? {
    val scopedTask = ScopedTask(continuation.context, continuation)
    return TaskBuilders.startUndispatched(scopedTask, true, scopedTask, block)
}

fun runBlockingTask(block: TwoArgFunction): Any? {
    return TaskBuilders.runBlocking(CoroutineDispatchers.EMPTY, block)
}

fun runSuspending(block: TwoArgFunction): Any? {
    // Clear the interrupted flag before blocking
    Thread.interrupted()
    val wrapped = InterruptibleBlock(block, null)
    return TaskBuilders.runBlocking(CoroutineDispatchers.EMPTY, wrapped)
}

public fun newCoroutineScope(context: PersistentMap): CoroutineScopeHolder =
    CoroutineScopeHolder(
        if (context.get(DragSession.Key) == null) context.plus(TaskBuilders.newJob())
        else context
    )

public fun TaskScope.plusDispatcher(context: PersistentMap): CoroutineScopeHolder =
    CoroutineScopeHolder(coroutineContext.plus(context))

public fun TaskScope.cancelScope(e: CancellationException) {
    // A scope without a job cannot be cancelled and is reported as an illegal state.
    coroutineContext[DragSession.Key]?.cancel(e) ?: run {
        Diagnostics.throwIllegalState(this, "Scope cannot be cancelled because it does not have a job: ")
    }
}

public val TaskScope.isJobActive: Boolean
    get() = coroutineContext[DragSession.Key]?.isActive ?: true

suspend fun awaitClose(scope: ProducerTaskScope, onClose: NoArgFunction) {
    // Only the producer's own job may call this. The call suspends until the channel closes, and
    // onClose runs in finally, so it also runs on cancellation.
    if (coroutineContext[DragSession.Key] !== scope) {
        Checks.failState("awaitClose() can only be invoked from the producer context")
        return
    }
    try {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            val callback = CancellableCallback(continuation.intercepted(), 1)
            callback.initCancellability()
            (scope as ProducerTask).invokeOnClose(CloseResumer(callback))
            callback.getResult()
        }
    } finally {
        onClose.invoke()
    }
}

// Claims the reusable callback of a dispatched task when possible, otherwise creates a new one
fun getOrCreateCancellableCallback(delegate: TaskContinuation): CancellableCallback? {
    if (delegate !is DispatchedTask) {
        return CancellableCallback(delegate, 1)
    }
    val dispatched = delegate
    val reusableOffset = DispatchedTask.REUSABLE_OFFSET
    var unsafe: Unsafe = UnsafeAccess.UNSAFE
    var reusable: CancellableCallback? = null
    var claimed: CancellableCallback? = null
    outer@ while (true) {
        unsafe = UnsafeAccess.UNSAFE
        // The loop reads the reusable slot of the dispatched task. An empty slot is marked as
        // claimed with nothing to reuse, and control falls through to a new callback in mode 2.
        val state = unsafe.getObjectVolatile(dispatched, reusableOffset)
        if (state == null) {
            unsafe.putObjectVolatile(dispatched, reusableOffset, TaskSymbols.REUSABLE_CLAIMED)
            claimed = null
            break
        }
        // A parked callback is claimed with a compare-and-swap. If another thread changes the slot
        // first, the inner loop stops retrying and the outer loop reads the new state.
        if (state is CancellableCallback) {
            val claimedMarker = TaskSymbols.REUSABLE_CLAIMED
            do {
                unsafe = UnsafeAccess.UNSAFE
                if (unsafe.compareAndSwapObject(dispatched, DispatchedTask.REUSABLE_OFFSET, state, claimedMarker)) {
                    claimed = state
                    break@outer
                }
            } while (unsafe.getObjectVolatile(dispatched, reusableOffset) === state)
            continue
        }
        // A slot that is already claimed, or that holds a Throwable, loops again. Any other state
        // is inconsistent.
        if (state !== TaskSymbols.REUSABLE_CLAIMED && state !is Throwable) {
            Diagnostics.throwIllegalState(state, "Inconsistent state ")
            return null
        }
    }
    if (claimed != null) {
        // A claimed callback that already completed with a resume token is detached and replaced.
        // Otherwise its decision and state are reset to active so the same object can be reused.
        val stateOffset = CancellableCallback.STATE_OFFSET
        val callbackState = unsafe.getObjectVolatile(claimed, stateOffset)
        if (callbackState is CompletedCallback && callbackState.resumeToken != null) {
            claimed.detachChild()
        } else {
            unsafe.putIntVolatile(claimed, CancellableCallback.DECISION_OFFSET, 536870911)
            unsafe.putObjectVolatile(claimed, stateOffset, ActiveState.INSTANCE)
            reusable = claimed
        }
        if (reusable != null) {
            return reusable
        }
    }
    return CancellableCallback(delegate, 2)
}

// Removes the matching entry from a compact hash table and returns its index, or -1
fun removeHashEntry(
    key: Any?,
    value: Any?,
    mask: Int,
    table: Any?,
    entries: IntArray,
    keys: Array<Any?>,
    values: Array<Any?>?
): Int {
    val hash = IndexHelpers.smearedHash(key)
    val tableIndex = hash and mask
    // The table holds 1-based entry indices per bucket, and 0 means the bucket is empty. Each
    // entry packs the next index into the bits under mask and a hash prefix into the bits above
    // it.
    var next = getArrayValue(tableIndex, table)
    if (next != 0) {
        val hashPrefixMask = mask.inv()
        val hashPrefix = hash and hashPrefixMask
        var lastEntryIndex = -1
        while (true) {
            val entryIndex = next - 1
            val entry = entries[entryIndex]
            // When values is null, only keys are compared.
            if ((entry and hashPrefixMask) == hashPrefix && zzx.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(key, keys[entryIndex])
                && (values == null || zzx.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(value, values[entryIndex]))
            ) {
                val newNext = entry and mask
                // A match at the head of the chain is unlinked by pointing the bucket at the next
                // entry.
                if (lastEntryIndex == -1) {
                    setArrayValue(tableIndex, newNext, table)
                    return entryIndex
                }
                // A match further down is unlinked by giving its predecessor the next index while
                // keeping the predecessor's own hash prefix bits.
                entries[lastEntryIndex] = (newNext and mask) or (entries[lastEntryIndex] and hashPrefixMask)
                return entryIndex
            }
            next = entry and mask
            if (next == 0) {
                return -1
            }
            lastEntryIndex = entryIndex
        }
    }
    return -1
}

fun createHashTable(capacity: Int): Any? {
    // Capacity must be a power of two from 2 to 2^30, for example 64 or 1024, but not 0, 1 or 100.
    if (capacity < 2 || capacity > 1 shl 30 || Integer.highestOneBit(capacity) != capacity) {
        Checks.failArgument(MessageBuilder.format(capacity, "must be power of 2 between 2^1 and 2^30: "))
        return null
    }
    return when {
        // The narrowest array that can hold every index is used: bytes up to 256 slots, shorts up
        // to 65536.
        capacity <= (1 shl 8) -> ByteArray(capacity)
        capacity <= (1 shl 16) -> ShortArray(capacity)
        else -> IntArray(capacity)
    }
}

fun getArrayValue(index: Int, array: Any?): Int {
    // Masking reads stored values as unsigned. A byte holding 200 is stored as -56, and 200 comes
    // back out.
    if (array is ByteArray) return array[index].toInt() and 0xFF
    if (array is ShortArray) return array[index].toInt() and 0xFFFF
    return (array as IntArray)[index]
}

fun setArrayValue(index: Int, value: Int, array: Any?) {
    if (array is ByteArray) array[index] = value.toByte()
    else if (array is ShortArray) array[index] = value.toShort()
    else (array as IntArray)[index] = value
}

fun describeToken(c: Byte): String = when (c.toInt()) {
    1 -> "quotation mark '\"'"
    2 -> "string escape sequence '\\'"
    4 -> "comma ','"
    5 -> "colon ':'"
    6 -> "start of the object '{'"
    7 -> "end of the object '}'"
    8 -> "start of the array '['"
    9 -> "end of the array ']'"
    10 -> "end of the input"
    127 -> "invalid token"
    else -> "valid token"
}
