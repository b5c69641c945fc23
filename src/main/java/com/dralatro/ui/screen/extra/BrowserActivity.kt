/*
 * Shows a web page inside the app, with a title bar and a back arrow. Launcher.launch puts the
 * title and URL into the extras "t" and "u", and onCreate reads them back before it loads the
 * page. While a page loads, a Lottie animation plays in place of the WebView, and onPageFinished
 * swaps the two back. Links starting with tel: and mailto: go to dialer and email apps; every
 * other link keeps loading in the WebView.
 */
package com.dralatro.ui.screen.extra

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import app.ui.binding.BrowserActivityBinding
import app.window.EdgeToEdge

class BrowserActivity : BaseActivity() {

    companion object Launcher {
        /**
         * The title may be null, and onCreate then shows an empty title. The extra keys must match
         * the ones onCreate reads.
         */
        fun launch(context: Context, title: String?, url: String) {
            context.startActivity(
                Intent(
                    context,
                    BrowserActivity::class.java
                ).putExtra("t", title)
                    .putExtra("u", url)
            )
        }
    }

    val binding by lazy {
        BrowserActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)

        // A missing extra becomes an empty string, so neither value is ever null past this point.
        val title = intent.getStringExtra("t") ?: ""
        val url = intent.getStringExtra("u") ?: ""

        EdgeToEdge.setUp(this, binding.root)
        setContentView(binding.root)
        binding.titleText.text = title

        // The back arrow is tinted with the text colour before it is set as the toolbar's
        // navigation icon.
        val upArrow = getDrawable(R.drawable.ic_arrow_back)!!
        upArrow.setTint(getColor(R.color.textColor));

        binding.toolbar.navigationIcon = upArrow
        // Raises the toolbar above its sibling views in the layout's drawing order.
        binding.toolbar.bringToFront()

        setUpBackButton(binding.toolbar, "")

        binding.webView.settings.javaScriptEnabled = true

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.lottieAnimation.cancelAnimation()
                binding.lottieAnimation.visibility = View.GONE
                // The WebView stays hidden from onPageStarted until this point, so a half-loaded
                // page is never shown.
                binding.webView.apply {
                    try {
                        visibility = View.VISIBLE
                    } catch (e: Exception) {

                    }
                }

            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                try {
                    binding.lottieAnimation.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
                binding.lottieAnimation.playAnimation()
                binding.webView.visibility = View.GONE
            }


            // Returning true stops the WebView from loading the URL; returning false lets it load.
            // For example, "tel:123" opens the dialer with 123 filled in, while an https link
            // returns false.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null && url.startsWith("tel:")) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                } else if (url != null && url.startsWith("mailto:")) {
                    val email = MailTo.parse(url)
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email.to))
                    intent.putExtra(Intent.EXTRA_TEXT, email.body)
                    intent.putExtra(Intent.EXTRA_SUBJECT, email.subject)
                    intent.putExtra(Intent.EXTRA_CC, email.cc)
                    // The message/rfc822 type asks for apps that handle email messages.
                    intent.type = "message/rfc822"
                    startActivity(intent)
                    return true
                }

                return false
            }
        }
        // Loading starts only after the client is attached, so the first page also triggers the
        // loading animation.
        binding.webView.loadUrl(url)
    }

}
