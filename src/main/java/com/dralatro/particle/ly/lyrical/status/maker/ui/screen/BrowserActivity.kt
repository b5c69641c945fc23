/*
 * Shows a web page under a toolbar: the title and URL come from the launching intent's extras, the
 * back icon is tinted to the text colour, and the URL loads with JavaScript enabled through a
 * custom client.
 */
package com.dralatro.particle.ly.lyrical.status.maker.ui.screen

import android.os.Bundle

import com.dralatro.particle.ly.lyrical.status.maker.R

import databinding.ActivityBrowserBinding

import browser.BrowserWebViewClient

import base.BaseActivity

import drawable.DrawableTint
import drawable.DrawableWrapper

import content.CompressTask
import content.ContextHelper

class BrowserActivity : BaseActivity() {
    val binding: ActivityBrowserBinding by lazy { ActivityBrowserBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        // A missing extra falls back to an empty string rather than null.
        val title = intent.getStringExtra("t") ?: ""
        val url = intent.getStringExtra("u") ?: ""

        binding.root.let { setContentView(it) }
        binding.titleView.text = title

        // The !! throws if the drawable cannot be resolved.
        val wi = ContextHelper.getDrawable(this, R.drawable.ic_back_black)!!
        DrawableTint.setTint(DrawableWrapper.wrap(wi), CompressTask.getColor(this, R.color.textColor))

        binding.toolbar.navigationIcon = wi
        // Raises the toolbar above its sibling views, so the web view cannot cover it.
        binding.toolbar.bringToFront()
        setUpBackButton(binding.toolbar, "")

        with(binding.webView) {
            settings.javaScriptEnabled = true
            // The client is attached before loadUrl, so it already handles the first page load.
            webViewClient = BrowserWebViewClient(this@BrowserActivity)
        }
        binding.webView.loadUrl(url)
    }

    companion object
}
