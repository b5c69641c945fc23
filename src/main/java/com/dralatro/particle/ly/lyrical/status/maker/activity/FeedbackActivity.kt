/*
 * Shows a feedback form with two checkboxes, a text field and a submit button under a toolbar
 * whose back arrow is tinted to the text colour. The back arrow is set up in onCreate, and the
 * input listeners are attached in onPostCreate, each receiving this activity. updateSubmitState
 * derives the button's state from the current inputs.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity

import android.os.Bundle

import androidx.databinding.DataBindingUtil

import com.dralatro.particle.ly.lyrical.status.maker.R

import bindings.FeedbackBinding

import drawables.CompressPresenter
import drawables.DrawableWrapHelper

import base.BaseActivity

import resources.CompressTask
import resources.DrawableLoader

import ui.CheckBox1Listener
import ui.SubmitClickListener
import ui.TaskExecutor
import ui.TextWatcherListener

class FeedbackActivity : BaseActivity() {

    /**
     * The first access inflates the feedback layout and sets it as the content view; onCreate's
     * setContentView(binding.root) is what triggers that access.
     */
    val binding by lazy {
        DataBindingUtil.setContentView<FeedbackBinding>(this, R.layout.feedback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val upArrow = DrawableLoader.getDrawable(this, R.drawable.ic_back_black)!!
        CompressPresenter.setTint(DrawableWrapHelper.wrap(upArrow), CompressTask.getColor(this, R.color.textColor))
        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")

    }


    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        binding.checkBox1.setOnCheckedChangeListener(
            CheckBox1Listener(this)
        )
        binding.checkBox2.setOnCheckedChangeListener(
            TaskExecutor(this)
        )

        binding.editText.addTextChangedListener(TextWatcherListener(this))

        binding.submitButton.setOnClickListener(SubmitClickListener(this))
    }

    // Submit is only enabled when a checkbox is ticked and the text is not blank.
    internal fun updateSubmitState() {
        // For example, with checkBox2 ticked and text "   ", the trimmed text is empty, so the
        // button stays disabled at alpha 0.5, while either box plus "ok" gives alpha 1.0.
        val enabled = (binding.checkBox1.isChecked || binding.checkBox2.isChecked) &&
                !binding.editText.text?.trim().isNullOrEmpty()
        binding.submitButton.alpha = if (enabled) 1.0f else 0.5f
        binding.submitButton.isEnabled = enabled
    }
}
