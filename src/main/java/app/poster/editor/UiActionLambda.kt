package app.poster.editor

import app.ui.actionrow.ActionItemView
import analytics.AnalyticsTracker
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import bus.EventHub
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ej
import com.inmobi.media.Hd
import com.inmobi.media.Jg
import com.inmobi.media.sm
import com.inmobi.media.ub
import com.onegravity.rteditor.effects.Effects
import com.onegravity.rteditor.effects.TypefaceEffect
import com.unity3d.ads.core.data.datasource.AndroidUnityBootConfigDataSource
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.activity.ve.TextActivity
import com.dralatro.particle.ly.lyrical.status.maker.helper.analytics.AnalyticsEvent
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.DownloadBaseActivity
import com.dralatro.sticker.container.ElementContainerView
import com.dralatro.sticker.container.TrashElementContainerView
import com.dralatro.ui.screen.home.MainActivity
import com.dralatro.ui.screen.photo.editor.PosterEditorActivity
import com.dralatro.ui.screen.share.ShareActivity
import com.dralatro.ui.screen.video.CategoryTemplateActivity
import com.dralatro.ui.screen.video.TemplateDetailsActivity
import com.dralatro.ve.activity.VideoEditActivity
import com.dralatro.ve.ip.model.AssetDataModel
import coroutines.CoroutineLauncher
import app.db.dao.ProjectDaoImpl
import app.db.dao.TemplateDaoImpl
import androidx.sqlite.SQLiteConnection as AbstractFuture
import app.ui.binding.ActivityTemplateDetailsBinding
import databinding.BannerAdHolder
import app.ui.binding.PosterEditBinding
import kotlin.jvm.internal.Ref
import app.colorpicker.dialog.PickerDialogFragment
import app.dispatch5.TaskDispatcher
import app.image.ElementType
import app.image.TextElement
import animation.transform.StickerItem
import app.events.AppEvent
import app.events.EventData
import app.activity.ExportDialog
import files.toUri
import filters.FilterHelper
import filters.FilterRegistry
import com.onegravity.rteditor.fonts.RTTypeface
import fonts.FontResources
import app.callback2.OneArgFunction
import hosts.AdHost
import java.io.File
import java.util.ArrayList
import jobs.JobTracker
import kotlin.math.cos
import kotlin.math.sin
import listeners.Listener
import lists.Lists
import nl.bryanderidder.themedtogglebuttongroup.ThemedButton
import org.json.JSONObject
import app.pattern.ColorPickerFragment
import app.pattern.PatternFragment
import app.draft.DraftVideoRecord
import app.draft.NamedCode as TemplateRecord
import richtext.RichTextEditor
import app.photo.ExportConfig
import strings.StringHelper
import style.SelectedFontState
import app.task.TaskRunnable
import app.preview.TemplateDetailsTask
import theme.getThemeColor
import app.font.FontLoader
import viewmodel.TemplateDetailsViewModel
import viewmodel.TemplateViewModel
import views.setHidden
import app.dispatch3.DispatchTask

/**
 * Several one-argument callbacks sharing a single class; [switchId] selects which one runs.
 */
class UiActionLambda(@JvmField val switchId: Int, @JvmField val receiver: Any?, @JvmField val extra: Any?) : OneArgFunction {
    /**
     * Each branch casts its three values to the types that branch expects. A value of any other
     * type throws ClassCastException. Each branch returns Unit or the result of the call it
     * delegates to.
     */
    override fun invoke(arg0: Any?): Any {
        return when (switchId) {
            0 -> {
                val activity = receiver as PosterEditorActivity
                val dialog = extra as ExportDialog
                val config = arg0 as ExportConfig
                // the trailing 3 marks context and start as defaulted
                activity.exportJob = CoroutineLauncher.launch(
                    CoroutineLauncher.scopeOf(activity),
                    null,
                    null,
                    ExportCoroutine(activity, dialog, config, null),
                    3
                )
                Unit
            }
            1 -> {
                val activity = receiver as PosterEditorActivity
                val copyPath = extra as String
                val config = arg0 as StickerItem
                val binding = activity.requireBinding() as PosterEditBinding
                binding.elementContainerView.replaceElement(
                    copyPath,
                    activity.replacingImage,
                    ElementType.IMAGE
                )
                Unit
            }
            2 -> {
                val grav = receiver as JSONObject
                val deepLinkData = extra as Ref.ObjectRef<*>
                val textView = arg0 as TextView
                val style = grav.optJSONObject("style")
                // This throws when the text element is null, even if the JSON has no style.
                val textElement = deepLinkData.textElement!! as TextElement
                if (style != null) {
                    val dropShadowEffect = style.optJSONObject("dropShadow")
                    // The shadow is set only when "enable" is true. A missing "style" or
                    // "dropShadow" object leaves the text view's current shadow as it was.
                    if (dropShadowEffect != null && dropShadowEffect.optBoolean("enable", false)) {
                        val angle = dropShadowEffect.optDouble("angle", 0.0).toFloat()
                        val distance = dropShadowEffect.optDouble("distance", 2.0).toFloat()
                        val spread = dropShadowEffect.optDouble("spread", 0.0).toFloat()
                        val colorStr = dropShadowEffect.optString("color", "#000000")
                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse. A missing "color" key falls back to black.
                        val color = Color.parseColor(colorStr)

                        // The angle is in degrees; Android's y axis points down. With distance 2,
                        // angle 0 gives offset (2, 0), and angle 90 gives about (0, 2), a shadow
                        // straight below the text.
                        val radians: kotlin.Double = angle / 180 * Math.PI

                        val offsetX = (distance * cos(radians)).toFloat()
                        val offsetY = (distance * sin(radians)).toFloat()

                        // The spread value is passed as the blur radius, and setShadowLayer with a
                        // radius of 0 removes the shadow layer, so an enabled shadow with the
                        // default spread of 0 leaves the text unshadowed.
                        textElement.textView.setShadowLayer(spread, offsetX, offsetY, color)
                    }
                }
                Unit
            }
            3 -> {
                val item = receiver as StickerItem
                val trashContainer: ElementContainerView = extra as TrashElementContainerView
                if (item.getElementType() === ElementType.TEXT) {
                    // A text element is handed off through post, so its work runs after the
                    // current message. If contentView is null, nothing is added to the trash
                    // container.
                    item.contentView?.post(TaskRunnable(15, trashContainer, item))
                } else {
                    trashContainer.addElement(item)
                    trashContainer.selectElement()
                }
                Unit
            }
            4 -> {
                val holder: RecyclerView.ViewHolder = extra as ColorPickerFragment.ColorAdapter.ColorViewHolder
                (receiver as ColorPickerFragment.ColorAdapter).selectedPosition =
                    holder.bindingAdapterPosition
                Unit
            }
            5 -> {
                val model = receiver as Ref.ObjectRef<*>
                val patternFragment = extra as PatternFragment
                val fileName = arg0 as String;
                val pickerDialog = model.textElement as PickerDialogFragment?;
                pickerDialog?.plwsxwnxdfejujgalorppqloktxlxjma(false, false)

                patternFragment.adapter?.apply {
                    // Inserting at index 1 keeps the entry at index 0 in place and needs at least
                    // one existing entry, otherwise add throws. The insert is announced before
                    // selecting so that position 1 already refers to the new item.
                    this.items.add(1, fileName)
                    notifyItemInserted(1)
                    selectItem(1)
                    notifyItemChanged(1)
                }
                Unit
            }
            6 -> {
                val tracker = receiver as JobTracker
                val entry = extra as JobTracker.Entry
                tracker.release(entry.key)
                Unit
            }
            7 -> {
                FilterHelper.filter(
                    (receiver as FilterRegistry.FilterKind),
                    (extra as FilterHelper),
                    (arg0 as List<*>)
                )
            }
            8 -> {
                val text = extra as String?
                val textView = arg0 as AppCompatTextView
                val lLayoutParams =
                    textView.layoutParams as LinearLayout.LayoutParams
                // -2 is WRAP_CONTENT for both sizes, and gravity 16 is Gravity.CENTER_VERTICAL.
                lLayoutParams.width = -2
                lLayoutParams.height = -2
                lLayoutParams.gravity = 16
                textView.layoutParams = lLayoutParams
                val f = (receiver as ActionItemView).activity

                val tff = FontResources.getFont(f, R.font.googlesans_bold)

                textView.typeface = tff
                textView.text = text
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                textView.setTextColor(getThemeColor(f, R.attr.appTextColor))
                // This is a 1px blur offset 2px right and 2px down, in the theme's shadow colour.
                textView.setShadowLayer(1.0f, 2.0f, 2.0f, getThemeColor(f, R.attr.appTextShadowColor))
                Unit
            }
            9 -> {
                (receiver as ProjectDaoImpl).insertionAdapter
                    .insert(
                        (arg0 as AbstractFuture),
                        extra as DraftVideoRecord
                    )
                Unit
            }
            10 -> {
                (receiver as ProjectDaoImpl).updateAdapter
                    .handleMultiple(
                        (arg0 as AbstractFuture),
                        extra as Array<out DraftVideoRecord>
                    )
                Unit
            }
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
            13 -> {
                (receiver as Listener).handler.removeCallbacks(
                    extra as TaskDispatcher?
                )
                Unit
            }
            14 -> {
                Hd.a(receiver as Hd?, extra as InMobiAdRequestStatus?, arg0 as InMobiNative?)
            }
            15 -> {
                Hd.a(receiver as Hd?, extra as AdMetaInfo?, arg0 as InMobiNative?)
            }
            16 -> {
                Hd.a(receiver as Hd?, extra as sm?, arg0 as InMobiNative?)
            }
            17 -> {
                ub.a(receiver as ub?, extra as Jg?, arg0 as Ej?)
            }
            18 -> {
                val model = receiver as Ref.ObjectRef<*>
                val state = extra as SelectedFontState
                val fontPath = arg0 as String
                val fragment = model.textElement as PickerDialogFragment?
                fragment?.plwsxwnxdfejujgalorppqloktxlxjma(false, false);
                val file = File(fontPath)
                val typeface = FontLoader.loadTypeface(file)
                // A font file that yields no typeface is skipped without any message.
                if (typeface != null) {
                    val fontEntry = RTTypeface(File(fontPath).toUri(), typeface)
                    fontEntry.file = File(fontPath)
                    val editor = state.editor
                    // The typeface effect is applied only when an editor is present.
                    if (editor != null) {
                        val typefaceEffect: TypefaceEffect = Effects.TYPEFACE
                        (editor as RichTextEditor).apply(typefaceEffect, fontEntry)
                    }
                }
                Unit
            }
            19 -> {
                val showButton = arg0 as Boolean
                val activity = receiver as VideoEditActivity
                val editActivity = extra as VideoEditActivity
                // When the flag is true, show runs only with a network connection. When it is
                // false, show runs unconditionally.
                if (showButton) {
                    if (activity.isNetworkAvailable) {
                        editActivity.lazyAdapter?.show()
                    }
                } else {
                    editActivity.lazyAdapter?.show()
                }
                Unit
            }
            20 -> {
                val text = arg0 as TextView
                val fontPath = extra as String?
                val cacheFont = receiver as ThemedButton?
                val typefaceCache = cacheFont!!.ojsfiukvzsvvpacggcepahgbzihqhwas
                // An empty path or "Roboto" maps to the system default typeface without touching
                // the cache. A null path throws here.
                if (fontPath!!.length == 0 || fontPath == "Roboto") {
                    text.typeface = Typeface.DEFAULT
                } else {
                    var path = fontPath
                    // A path containing a slash is shortened with lastPathSegment. The shortened
                    // value is both the cache key and the asset name.
                    if (StringHelper.contains(fontPath, "/", false)) {
                        path = StringHelper.lastPathSegment(fontPath)
                    }
                    val local = typefaceCache[path] ?: run {
                        // Typeface.createFromAsset throws a RuntimeException when the asset does
                        // not exist, and nothing is cached in that case.
                        Typeface.createFromAsset(cacheFont.getContext().assets, path)
                    }
                    // The typeface is stored only on a cache miss, so later lookups for the same
                    // key reuse it instead of reading the asset again.
                    if (typefaceCache[path] == null) {
                        typefaceCache[path] = local
                    }
                    text.typeface = local
                }
                Unit
            }
            21 -> {
                val activity = receiver as ShareActivity
                val uri = extra as Uri?
                activity.shareToApps(Lists.of(arrayOf("")), uri)
                Unit
            }
            22 -> {
                val showButton = arg0 as Boolean
                val activity = receiver as BaseActivity
                val host = extra as AdHost
                // This follows the same rule as above: a true flag requires a network connection
                // before showing, and a false flag shows unconditionally.
                if (showButton) {
                    if (activity.isNetworkAvailable) {
                        host.bindingLazy?.show()
                    }
                } else {
                    host.bindingLazy?.show()
                }
                Unit
            }
            23 -> {
                val activity = arg0 as Boolean
                val templateDetailsTask = extra as TemplateDetailsTask
                // True runs the receiver task, and false runs the TemplateDetailsTask instead.
                // Only one of them ever runs per call.
                if (activity) {
                    (receiver as DispatchTask).invoke()
                } else {
                    (templateDetailsTask).invoke()
                }
                Unit
            }
            24 -> {
                val activity = arg0 as Boolean
                val file = extra as File
                if (activity) {
                    (receiver as TextActivity?)!!.applyFontPath(file.absolutePath)
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(receiver as TextActivity?, R.string.sorry_somethin_went_wrong_ptal, 0).show()
                }
                (receiver as TextActivity).pendingFile = null
                Unit
            }
            25 -> {
                AndroidUnityBootConfigDataSource.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo(
                    receiver as String?,
                    extra as Ref.ObjectRef<*>?,
                    arg0 as String?
                )
            }
            26 -> {
                val categoryDataItem = extra as CategoryDataItem?
                arg0 as Boolean
                val mainActivity = receiver as MainActivity
                val intent = Intent(mainActivity as Context?, CategoryTemplateActivity::class.java)
                    .putExtra("data", mainActivity.getApp().gson().toJson(categoryDataItem))
                mainActivity.startActivity(intent)
                Unit
            }
            27 -> {
                val activity = receiver as TemplateDetailsActivity
                val cashUrl = extra as String
                val b = arg0 as Boolean
                // A false result leaves the screen unchanged.
                if (b) {
                    val playButton = (activity.requireBinding() as ActivityTemplateDetailsBinding).playButton
                    playButton.setVisibility(View.GONE)
                    val createButton =
                        (activity.requireBinding() as ActivityTemplateDetailsBinding).createButton
                    createButton.setImageUrl(cashUrl, false, null)
                    val viewModel: TemplateViewModel = activity.viewModelLazy.value as TemplateDetailsViewModel
                    // This throws if no template is set, before the null check below is reached.
                    viewModel.fetchData(activity.template!!.templateId())
                    val template = activity.template
                    if (template != null) {
                        activity.onTemplateUnlocked(template)
                        // The event is posted only after onTemplateUnlocked has run for the same
                        // template.
                        EventHub.getDefault().post(EventData(AppEvent.PRE_TEMP, template.templateId()))
                    }
                    AnalyticsTracker.instance.trackEvent(AnalyticsEvent.UNLOCK_PRO_TEMPLATE, pageCategory = "vtemp")
                }
                Unit
            }
            28 -> {
                val binding = (receiver as BannerAdHolder)
                // Only a false flag stops the shimmer and hides the container. True leaves both as
                // they are.
                if (!(arg0 as Boolean)) {
                    binding.shimmerContainer.stopShimmer()
                    (extra as FrameLayout?).setHidden()
                }
                Unit
            }
            else -> {
                val model = extra as AssetDataModel
                arg0 as Boolean
                val activity = receiver as DownloadBaseActivity
                if (arg0) {
                    activity.openPreview(activity.currentTemplate!!, model)
                } else {
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(activity, R.string.sorry_downloading_fail, 1).show()
                }
                // The download task is cleared whatever the outcome. A missing currentTemplate
                // throws before this line on the success path.
                activity.downloadTask = null
                Unit
            }
        }
    }
}
