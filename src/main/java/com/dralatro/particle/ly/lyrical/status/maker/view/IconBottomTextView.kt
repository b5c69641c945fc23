/*
 * Shows an icon above a text label, set up from XML styled attributes. Each constructor reads
 * those attributes, inflates the binding layout into this view and starts in the inactive state,
 * with the inactive icon and tint. setIconActiveMode then switches between the stored active and
 * inactive icon and tint pairs, and setText replaces the label.
 */
package com.dralatro.particle.ly.lyrical.status.maker.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.callback.ViewUtils
import app.ui.binding.IvtvItemBinding
import com.dralatro.particle.ly.lyrical.status.maker.R


class IconBottomTextView : FrameLayout {
    /**
     * Updates both the stored text and the shown label; the label's visibility is set only during
     * setup, so a label hidden there stays hidden.
     */
    fun setText(text: String) {
        this.text = text
        binding.text.text = text
    }

    lateinit var binding: IvtvItemBinding
    private var text: String? = null
    private var activeIconRes = 0
    private var inactiveIconRes = 0
    var activeColor = Color.BLACK
    private var inactiveColor = Color.BLACK
    var textColor: Int = Color.BLACK
    /**
     * Default -2 is ViewGroup.LayoutParams.WRAP_CONTENT, since this value is written straight into
     * the icon's layout params.
     */
    var iconWidth = -2
    var iconHeight = -2
    /**
     * Pixels, applied with COMPLEX_UNIT_PX rather than sp.
     */
    private var textSize = 5
    private var iconTopMargin = 0

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initAttributes(context, attrs)
    }

    fun setIconActiveMode(isActiveMode: Boolean) {
        // The icon and its tint change together, so the active and inactive pairs never mix.
        binding.image.setImageResource(if (isActiveMode) activeIconRes else inactiveIconRes)
        binding.image.setColorFilter(if (isActiveMode) activeColor else inactiveColor)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        // The numeric indices below are positions within this styleable array and must match its
        // attribute order.
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ICON_BOTTOM_TEXT_VIEW)
        text = styledAttributes.getString(5)
        inactiveIconRes = styledAttributes.getResourceId(
            0,
            R.drawable.ic_home_24px
        )
        activeIconRes = styledAttributes.getResourceId(
            1, R.drawable.ic_home_24px
        )
        inactiveColor = styledAttributes.getColor(
            10,
            Color.BLACK
        )
        activeColor =
            styledAttributes.getColor(11, Color.BLACK)
        textColor = styledAttributes.getColor(6, Color.BLACK)
        iconWidth = styledAttributes.getDimensionPixelOffset(
            4, -2
        )
        iconHeight = styledAttributes.getDimensionPixelOffset(
            2, -2
        )
        textSize = styledAttributes.getDimensionPixelSize(
            9, 5
        )
        iconTopMargin = styledAttributes.getDimensionPixelOffset(
            7, 0
        )
        // Recycled only after every value is read, because the TypedArray cannot be used after
        // recycling.
        styledAttributes.recycle()
        // Passing this as the parent attaches the inflated layout to this view; the values read
        // above are applied to it next.
        binding = IvtvItemBinding.inflate(LayoutInflater.from(getContext()), this)
        binding.image.setImageResource(inactiveIconRes)
        binding.image.setColorFilter(inactiveColor)
        binding.image.layoutParams.width = iconWidth
        binding.image.layoutParams.height = iconHeight
        binding.text.text = text
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        // Assumes the label's parent in the layout is a LinearLayout; any other parent makes this
        // cast fail.
        val layoutParams = binding.text.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin = iconTopMargin
        with(binding.text) {
            this.layoutParams = layoutParams
            setTextColor(textColor)
            // A null or empty label is hidden.
            ViewUtils.setGone(binding.text, this@IconBottomTextView.text.isNullOrEmpty())
        }
    }
}
