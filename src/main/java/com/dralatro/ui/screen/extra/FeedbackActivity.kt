/*
 * Collects feedback: the user picks a type with one of two radio buttons and types details. Send
 * is enabled only when a type is checked and the details are not blank. onCreate builds the view,
 * and onPostCreate then attaches listeners that are each handed this activity. updateSendButton is
 * public and recomputes the button state from the current views.
 */
package com.dralatro.ui.screen.extra

import android.os.Bundle
import app.clicks.ClickDispatcher
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.ui.binding.FeedbackBinding
import app.ui.feedback.FeedbackCheckListener
import app.ui.feedback.FeedbackTextWatcher
import app.window.EdgeToEdge

class FeedbackActivity : BaseActivity() {

    val binding by lazy { 
        FeedbackBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)

        EdgeToEdge.setUp(this, binding.rootLayout)
        setContentView(binding.rootLayout)

        // Setup back button
        val upArrow = getDrawable(R.drawable.ic_arrow_back)!!
        upArrow.setTint(getColor(R.color.textColor));

        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.bringToFront()

        setUpBackButton(binding.toolbar, "")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Add checked-change listeners for the feedback types
        binding.rbSuggestion.setOnCheckedChangeListener(
            FeedbackCheckListener(
                this,
                Feedback_TYPE_SUGGESTION
            )
        )
        binding.rbReport.setOnCheckedChangeListener(
            FeedbackCheckListener(
                this,
                Feedback_TYPE_REPORT
            )
        )

        // Add text change listener for the details field
        binding.etDetails.addTextChangedListener(FeedbackTextWatcher(this))

        // Add click listener for send button
        binding.btnSend.setOnClickListener(ClickDispatcher(this, 28))
    }

    /**
     * Trimming means whitespace-only details count as empty. For example, Suggestion checked with
     * details "   " gives disabled at alpha 0.5. Details "Crash" with no type checked is also
     * disabled. Report checked with "Crash" gives enabled at alpha 1.
     */
    fun updateSendButton() {
        val isEnabled =
            (binding.rbSuggestion.isChecked || binding.rbReport.isChecked) && !binding.etDetails.text?.trim().isNullOrEmpty()
        binding.btnSend.alpha = if (isEnabled) 1f else 0.5f
        binding.btnSend.isEnabled = isEnabled
    }

    companion object {
        private const val Feedback_TYPE_SUGGESTION = 0
        private const val Feedback_TYPE_REPORT = 1
    }
}
