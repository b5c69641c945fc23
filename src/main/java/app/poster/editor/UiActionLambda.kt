/*
 * Bundles many one-argument callbacks into one class: the constructor fixes a branch number and
 * two captured values, and invoke casts those values and its argument to the types that branch
 * expects before acting on them. Branches cover poster export and image loading, text shadow and
 * font styling, pattern and font picker results, database writes through a connection, dialog
 * dismissal after a yes/no flag, and opening or refreshing template screens. A receiver, extra or
 * argument of the wrong type makes its cast throw ClassCastException, so whoever builds an
 * instance must pair the branch number with matching objects. Every branch returns Unit.
 */
package app.poster.editor

import app.ui.actionrow.ActionItemView
import analytics.ShareAnalytics
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.graphics.Color
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity
import com.dralatro.ui.screen.home.MainActivity
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import com.dralatro.ui.screen.video.CategoryTemplateActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity
import com.dralatro.ve.activity.VideoEditActivity
import com.dralatro.ve.ip.model.AssetDataModel
import app.db.dao.ProjectDaoImpl
import app.db.dao.TemplateDaoImpl
import androidx.sqlite.SQLiteConnection as AbstractFuture
import app.ui.binding.CardAdShimmerBinding
import kotlin.jvm.internal.Ref
import app.colorpicker.dialog.PickerDialogFragment
import app.image.ElementType
import app.image.TextElement
import animation.transform.StickerItem
import app.events.AppEvent
import app.events.EventData
import app.activity.ExportDialog
import app.callback2.OneArgFunction
import app.connectivity.getThemeColor
import app.connectivity.setHidden
import app.subtitle.edit.VideoEditMenuFragment
import java.io.File
import java.util.ArrayList
import app.editor.toolbar.TextStylePanel
import app.font.FontLoader
import app.spans.EditorState
import com.onegravity.rteditor.effects.Effects
import com.onegravity.rteditor.fonts.RTTypeface
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import app.pattern.PatternFragment
import app.draft.DraftVideoRecord
import app.draft.NamedCode as TemplateRecord
import app.photo.ExportConfig
import app.preview.TemplateDetailsTask
import app.dispatch3.DispatchTask

/**
 * Several one-argument callbacks sharing a single class; [switchId] selects which one runs.
 */
class UiActionLambda(@JvmField val switchId: Int, @JvmField val receiver: Any?, @JvmField val extra: Any?) : OneArgFunction {
    /**
     * The branch is chosen by switchId. Numbers without a branch of their own, such as 3, 4, 6 or
     * 7, fall through to the download-result branch at the end.
     */
    override fun invoke(arg0: Any?): Any {
        return when (switchId) {
            0 -> {
                val activity = receiver as PosterEditorActivity
                val dialog = extra as ExportDialog
                val config = arg0 as ExportConfig
                // The export runs in the activity's lifecycle coroutine scope, so it is cancelled
                // when that lifecycle is destroyed. The returned Job is kept in jobHandle so the
                // activity can refer to the running export.
                activity.jobHandle = activity.lifecycleScope.launch {
                    activity.exportPoster(dialog, config)
                }
                Unit
            }
            1 -> {
                val activity = receiver as PosterEditorActivity
                val copyPath = extra as String
                val config = arg0 as StickerItem
                val binding = activity.binding
                // Loads the image file at copyPath into the poster's element container as an IMAGE
                // element, passing along the activity's current mIsReplaceImage flag.
                binding.elementContainerView.loadElementFromFile(
                    copyPath,
                    activity.mIsReplaceImage,
                    ElementType.IMAGE
                )
                Unit
            }
            2 -> {
                val grav = receiver as JSONObject
                // The ObjectRef must already hold a TextElement, because element!! throws
                // NullPointerException while it is still null.
                val deepLinkData = extra as Ref.ObjectRef<*>
                val textView = arg0 as TextView
                val style = grav.optJSONObject("style")
                val textElement = deepLinkData.element!! as TextElement
                // Nothing changes unless the JSON has a style object with a dropShadow whose
                // enable flag is true. Missing keys fall back to angle 0, distance 2, spread 0 and
                // colour #000000.
                if (style != null) {
                    val dropShadowEffect = style.optJSONObject("dropShadow")
                    if (dropShadowEffect != null && dropShadowEffect.optBoolean("enable", false)) {
                        val angle = dropShadowEffect.optDouble("angle", 0.0).toFloat()
                        val distance = dropShadowEffect.optDouble("distance", 2.0).toFloat()
                        // Spread is passed to setShadowLayer as the blur radius.
                        val spread = dropShadowEffect.optDouble("spread", 0.0).toFloat()
                        val colorStr = dropShadowEffect.optString("color", "#000000")
                        // Color.parseColor throws IllegalArgumentException for a colour string it
                        // cannot parse.
                        val color = Color.parseColor(colorStr)

                        // Converts degrees to radians for cos and sin, so an angle of 90 becomes
                        // π/2.
                        val radians: kotlin.Double = angle / 180 * Math.PI

                        // Turns the polar angle and distance into x and y offsets. Distance 2 at
                        // angle 90 gives offsetX ≈ 0 and offsetY 2, which puts the shadow straight
                        // below the text. Angle 0 gives offsetX 2 and offsetY 0.
                        val offsetX = (distance * cos(radians)).toFloat()
                        val offsetY = (distance * sin(radians)).toFloat()

                        (textElement.getDisplayView() as TextView).setShadowLayer(spread, offsetX, offsetY, color)
                    }
                }
                Unit
            }
            5 -> {
                val model = receiver as Ref.ObjectRef<*>
                val patternFragment = extra as PatternFragment
                val fileName = arg0 as String;
                // The picker dialog held by the ref is closed first. A null ref leaves nothing to
                // dismiss.
                val pickerDialog = model.element as PickerDialogFragment?
                pickerDialog?.dismiss()

                // The chosen file goes in at index 1, so whatever sits at index 0 stays first. The
                // adapter is told of the insertion, and then the new row is selected and redrawn.
                // If the adapter is null, nothing is added.
                patternFragment.adapter?.apply {
                    this.items.add(1, fileName)
                    notifyItemInserted(1)
                    selectPosition(1)
                    notifyItemChanged(1)
                }
                Unit
            }
            8 -> {
                val text = extra as String?
                val textView = arg0 as AppCompatTextView
                val lLayoutParams =
                    textView.layoutParams as LinearLayout.LayoutParams
                // -2 is LayoutParams.WRAP_CONTENT for both sides and 16 is
                // Gravity.CENTER_VERTICAL, so the label sizes to its text and centres vertically
                // in its row. The cast above requires the view to already carry LinearLayout
                // params.
                lLayoutParams.width = -2
                lLayoutParams.height = -2
                lLayoutParams.gravity = 16
                textView.layoutParams = lLayoutParams
                // The font, text colour and shadow colour all come from the ActionItemView's
                // activity, so the theme attributes resolve against that activity's theme.
                val f = (receiver as ActionItemView).activity

                val tff = ResourcesCompat.getFont(f, R.font.googlesans_bold)

                textView.typeface = tff
                textView.text = text
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setTextColor(f.getThemeColor(R.attr.appTextColor))
                textView.setShadowLayer(1.0f, 2.0f, 2.0f, f.getThemeColor(R.attr.appTextShadowColor))
                Unit
            }
            // Branches 9, 10 and 12 hand the connection and the captured record or record array to
            // a DAO adapter. They update one draft, insert several drafts, or insert several
            // templates.
            9 -> {
                (receiver as ProjectDaoImpl).__updateAdapterOfProject
                    .handle(
                        (arg0 as AbstractFuture),
                        extra as DraftVideoRecord
                    )
                Unit
            }
            10 -> {
                (receiver as ProjectDaoImpl).__insertionAdapterOfProject
                    .insert(
                        (arg0 as AbstractFuture),
                        extra as Array<out DraftVideoRecord>
                    )
                Unit
            }
            // The receiver is the SQL text and extra holds the values. Each value is bound as a
            // long, so a fractional Number is truncated; for example, 2.7 binds as 2.
            11 -> {
                (arg0 as AbstractFuture).prepare(receiver as String)
                    .apply {
                        try {
                            // parameter positions start at 1
                            (extra as ArrayList<Number>).forEachIndexed { index, indent -> bindLong(index + 1, indent.toLong()) }
                            // step runs only after every value has been bound. The finally
                            // block closes the statement even when a bind or step throws.
                            step()
                        } finally {
                            close()
                        }
                    }
                Unit
            }
            12 -> {
                (receiver as TemplateDaoImpl).insertionAdapter
                    .insert(
                        (arg0 as AbstractFuture),
                        extra as Array<out TemplateRecord>
                    )
                Unit
            }
            // Follows the same steps as the pattern-picker branch, but for fonts: the picker is
            // dismissed, then the chosen font file is loaded.
            18 -> {
                val model = receiver as Ref.ObjectRef<*>
                val panel = extra as TextStylePanel
                val fontPath = arg0 as String
                val fragment = model.element as PickerDialogFragment?
                fragment?.dismiss()
                val file = File(fontPath)
                val typeface = FontLoader.loadTypeface(file)
                // If FontLoader yields no typeface for the file, no effect is applied. The same
                // holds when the panel has no listener.
                if (typeface != null) {
                    val fontEntry = RTTypeface(Uri.fromFile(file), typeface)
                    fontEntry.file = File(fontPath)
                    val editor = panel.listener
                    // The listener must be an EditorState, or the cast throws. The typeface effect
                    // then goes to the editor together with its source file.
                    if (editor != null) {
                        (editor as EditorState).applyEffect(Effects.TYPEFACE, fontEntry)
                    }
                }
                Unit
            }
            19 -> {
                val showButton = arg0 as Boolean
                val activity = receiver as VideoEditActivity
                val editActivity = extra as VideoEditActivity
                // A true flag dismisses the exit dialog only when the network is available. A
                // false flag dismisses it regardless.
                if (showButton) {
                    if (activity.isNetworkAvailable()) {
                        editActivity.exitConfirmDialog?.dismiss()
                    }
                } else {
                    editActivity.exitConfirmDialog?.dismiss()
                }
                Unit
            }
            22 -> {
                val showButton = arg0 as Boolean
                val activity = receiver as BaseActivity
                val host = extra as VideoEditMenuFragment
                // This follows the same rule as above: a true flag requires a network connection
                // before closing, and a false flag closes unconditionally.
                if (showButton) {
                    if (activity.isNetworkAvailable()) {
                        host.cancelDialog?.dismiss()
                    }
                } else {
                    host.cancelDialog?.dismiss()
                }
                Unit
            }
            23 -> {
                val activity = arg0 as Boolean
                val templateDetailsTask = extra as TemplateDetailsTask
                // A true flag runs the DispatchTask from the receiver, and a false flag runs the
                // TemplateDetailsTask from extra, so exactly one of them runs.
                if (activity) {
                    (receiver as DispatchTask).invoke()
                } else {
                    (templateDetailsTask).invoke()
                }
                Unit
            }
            26 -> {
                val categoryDataItem = extra as CategoryDataItem?
                arg0 as Boolean
                val mainActivity = receiver as MainActivity
                // The flag argument is only cast, and the screen opens either way. The category,
                // serialised with the app's Gson instance, travels under the "data" extra to the
                // category template screen.
                val intent = Intent(mainActivity as Context?, CategoryTemplateActivity::class.java)
                    .putExtra("data", mainActivity.app.gson.toJson(categoryDataItem))
                mainActivity.startActivity(intent)
                Unit
            }
            27 -> {
                val activity = receiver as TemplateDetailsActivity
                val templateId = extra as String
                val b = arg0 as Boolean
                // Only a true result acts. It logs UNLOCK_PRO_TEMPLATE with "vtemp" as one of the
                // arguments and posts PRE_TEMP with the template id on the default EventBus. It
                // then refetches the template through the view model.
                if (b) {
                    ShareAnalytics.`trackEvent$default`(
                        ShareAnalytics.INSTANCE, AnalyticsEvent.UNLOCK_PRO_TEMPLATE,
                        null, null, null, null, null, null, "vtemp", null, 382
                    )
                    EventBus.getDefault().post(EventData(AppEvent.PRE_TEMP, templateId))
                    activity.viewModelHolder.value.fetchData(templateId)
                }
                Unit
            }
            28 -> {
                val binding = (receiver as CardAdShimmerBinding)
                // Only a false flag acts: the shimmer stops and the FrameLayout, if present, is
                // hidden. A true flag leaves both unchanged.
                if (!(arg0 as Boolean)) {
                    binding.shimmerContainer.stopShimmer()
                    (extra as FrameLayout?)?.setHidden(true)
                }
                Unit
            }
            else -> {
                val model = extra as AssetDataModel
                arg0 as Boolean
                val activity = receiver as DownloadBaseActivity<*>
                // A true flag opens the preview for the current template with the downloaded
                // asset, which requires currentTemplate to be non-null. A false flag shows a
                // failure toast, where duration 1 is Toast.LENGTH_LONG.
                if (arg0) {
                    activity.openPreview(activity.currentTemplate!!, model)
                } else {
                    Toast.makeText(activity, R.string.sorry_downloading_fail, 1).show()
                }
                // The request is cleared after either outcome, so the activity no longer holds a
                // download request that has finished.
                activity.downloadRequest = null
                Unit
            }
        }
    }
}
