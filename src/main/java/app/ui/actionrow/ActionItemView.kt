/*
 * Builds a clickable horizontal row with fixed padding and the theme's selectable background, then
 * adds its children in order: an image from the asset path, a spacer and a text view given the
 * title. One click listener wraps the optional callback with this row, and alignStart works only
 * once a LinearLayout parent has set the row's params.
 */
package app.ui.actionrow

import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatTextView
import app.callback2.OneArgFunction
import app.core2.CoroutineBuilders
import app.display.DisplayUtils
import app.dispatch2.ArgDispatcher
import app.poster.editor.ActionClickListener
import app.poster.editor.UiActionLambda
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import com.dralatro.particle.ly.lyrical.status.maker.view.AssetImageView

/**
 * Horizontal "icon + space + title" row; the icon is loaded from an asset path.
 */
internal class ActionItemView(
    val activity: BaseActivity,
    assetPath: String,
    title: String,
    onClick: OneArgFunction? = null
) : LinearLayout(activity) {

    init {
        orientation = HORIZONTAL
        // Left and right get 32dp, top and bottom 12dp, each converted to pixels for the screen
        // density.
        setPadding(
            DisplayUtils.dpToPx(32f),
            DisplayUtils.dpToPx(12f),
            DisplayUtils.dpToPx(32f),
            DisplayUtils.dpToPx(12f)
        )

        isClickable = true
        // The int-valued focusable setter exists only from API 26, so older devices rely on
        // isClickable alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE
        }
        val typedValue = TypedValue()
        // With resolveRefs true, resourceId holds the drawable behind selectableItemBackground,
        // giving the row the theme's pressed feedback.
        activity.theme.resolveAttribute(
            android.R.attr.selectableItemBackground,
            typedValue,
            true
        )
        // Assigned after the API 26+ focusable call, so this background is the last one set.
        background = activity.getDrawable(typedValue.resourceId)

        // Icon
        CoroutineBuilders.addChild(
            this,
            AssetImageView(activity, assetPath),
            ArgDispatcher(10)
        )

        // Space between icon & text
        CoroutineBuilders.addChild(this, Space(activity), ArgDispatcher(11))

        // Title
        CoroutineBuilders.addChild(
            this,
            AppCompatTextView(activity),
            UiActionLambda(8, this, title)
        )

        // Click
        setOnClickListener(ActionClickListener(2, onClick, this))
    }

    fun alignStart() {
        // The cast throws unless the row already has LinearLayout.LayoutParams, so call this only
        // after adding it to a LinearLayout.
        val params = layoutParams as LinearLayout.LayoutParams
        params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // Reassigning the params makes the view request layout, so the new gravity is applied.
        layoutParams = params
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
