/*
 * Shows the contact screen with a back-navigating toolbar. onCreate sets up the view, and
 * onPostCreate, which runs after it, attaches a ContactEmailListener to each of the two rows. Each
 * listener gets its own code from the companion object.
 */
package com.dralatro.ui.screen.extra

import android.os.Bundle
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.ui.binding.ContactUsBinding
import app.ui.feedback.ContactEmailListener
import app.window.EdgeToEdge

class ContactUsActivity : BaseActivity() {
    val binding by lazy {
        ContactUsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Unlike the other screens here, this one asks for white status and navigation bars.
        setUpUi(StatusBarColor.WHITE, NavBarColor.WHITE)
        super.onCreate(savedInstanceState)

        EdgeToEdge.setUp(this, binding.root)
        setContentView(binding.root)
        val upArrow = getDrawable(R.drawable.ic_arrow_back)!!
        upArrow.setTint(getColor(R.color.textColor));
        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")

    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The listeners take this activity plus a code, so the two rows differ only by
        // EMAIL_FEEDBACK (0) and EMAIL_APPLY_TEMPLATE (1).
        binding.llFeedback.setOnClickListener(ContactEmailListener(this, EMAIL_FEEDBACK))
        binding.llApplyForTemplate.setOnClickListener(
            ContactEmailListener(
                this,
                EMAIL_APPLY_TEMPLATE
            )
        )
    }

    companion object {
        private const val EMAIL_FEEDBACK = 0

        private const val EMAIL_APPLY_TEMPLATE = 1
    }

}
