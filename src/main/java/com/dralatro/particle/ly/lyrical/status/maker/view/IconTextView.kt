/*
 * Shows an icon and a text label from a view binding, styled once from XML attributes while the
 * view is constructed. Each constructor hands off to initAttributes, which reads the attributes
 * into fields, inflates the binding into this frame, and applies sizes, tint, text style, margin
 * and paddings. After that, setIconActiveMode swaps between the active and inactive icon and tint
 * pairs, setText replaces the label, and click listeners go to the inner container.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.callback.ViewUtils
import app.ui.binding.IconTextViewBinding
import com.dralatro.particle.ly.lyrical.status.maker.R


class IconTextView : FrameLayout {
    /**
     * Assigned in initAttributes during construction; every public method reads it.
     */
    private lateinit var binding: IconTextViewBinding
    private var containerPaddingLeft = 0

    private var textPaddingLeft = 0

    private var text: String? = null

    private var inactiveIconRes = 0
    private var activeIconRes = 0
    private var inactiveIconColor = Color.BLACK
    private var activeIconColor = Color.BLACK
    private var textColor = Color.BLACK

    private var iconWidth = ViewGroup.LayoutParams.WRAP_CONTENT
    private var iconHeight = ViewGroup.LayoutParams.WRAP_CONTENT
    /**
     * Fallback size used when the attribute is absent; it is applied with COMPLEX_UNIT_PX, so 5
     * means 5 pixels, not 5 sp.
     */
    private var textSize = 5
    private var textTopMargin = 0

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(context, attrs)
    }

    /**
     * Both icons fall back to the same home drawable and both tints to black, so with no
     * attributes set, switching modes shows no visible change.
     */
    fun setIconActiveMode(mode: Boolean) {
        binding.image.setImageResource(if (mode) activeIconRes else inactiveIconRes)
        binding.image.setColorFilter(if (mode) activeIconColor else inactiveIconColor)
    }

    /**
     * Routes the listener to the inner container instead of this frame itself.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.container.setOnClickListener(onClickListener)
    }

    fun setText(text: String) {
        this.text = text

        binding.text.text = text
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Attributes are read by index, so each number must match its position in
        // R.styleable.IconTextView.
        val t = context.obtainStyledAttributes(attrs, R.styleable.IconTextView)

        text = t.getString(5)

        inactiveIconRes =
            t.getResourceId(0, R.drawable.ic_home_24px)
        activeIconRes =
            t.getResourceId(1, R.drawable.ic_home_24px)

        inactiveIconColor = t.getColor(10, Color.BLACK)
        activeIconColor = t.getColor(11, Color.BLACK)

        textColor = t.getColor(6, Color.BLACK)

        containerPaddingLeft = t.getDimensionPixelOffset(3, 0)
        textPaddingLeft = t.getDimensionPixelOffset(8, 0)

        // WRAP_CONTENT is a negative constant used as the default, so a missing size attribute
        // makes the image wrap its drawable.
        iconWidth =
            t.getDimensionPixelOffset(4, LayoutParams.WRAP_CONTENT)
        iconHeight =
            t.getDimensionPixelOffset(2, LayoutParams.WRAP_CONTENT)

        textSize = t.getDimensionPixelSize(9, 5)

        textTopMargin = t.getDimensionPixelOffset(7, 0)

        t.recycle()

        // Inflating with this view as parent attaches the layout's views to this frame; it must
        // follow the attribute reads, since the values below are applied to the inflated views.
        binding = IconTextViewBinding.inflate(LayoutInflater.from(this.context), this)

        binding.image.setImageResource(inactiveIconRes)
        binding.image.setColorFilter(inactiveIconColor)
        // The sizes are written into the image's existing layout params in place, before the view
        // is first measured.
        binding.image.layoutParams.width = iconWidth
        binding.image.layoutParams.height = iconHeight


        binding.text.text = text
        binding.text.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            textSize.toFloat()
        )
        // The cast requires the text's parent in the layout to be a LinearLayout; reassigning the
        // params applies the new top margin.
        val textParams = binding.text.layoutParams as LinearLayout.LayoutParams
        textParams.topMargin = textTopMargin
        binding.text.layoutParams = textParams

        binding.text.setTextColor(textColor)
        // The label is gone only when the initial text is null or empty; setText does not apply
        // it again.
        ViewUtils.setGone(binding.text, text.isNullOrEmpty())

        // A zero padding attribute keeps the layout's own left padding
        containerPaddingLeft = if (containerPaddingLeft != 0) {
            containerPaddingLeft
        } else {
            binding.container.paddingLeft
        }

        binding.container.setPadding(
            containerPaddingLeft,
            binding.container.paddingTop,
            binding.container.paddingRight,
            binding.container.paddingBottom
        )

        // Same rule as the container: an attribute of 12px replaces the text's left padding, while
        // 0 keeps the layout's value; top, right and bottom padding are left as they are.
        textPaddingLeft = if (textPaddingLeft != 0) {
            textPaddingLeft
        } else {
            binding.text.paddingLeft

        }
        binding.text.setPadding(
            textPaddingLeft,
            binding.text.paddingTop,
            binding.text.paddingRight,
            binding.text.paddingBottom
        )
    }
}
