package com.dralatro.maker.l.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.dralatro.particle.ly.lyrical.status.maker.R
import android.view.LayoutInflater
import com.dralatro.ui.base.activity.BindingActivity
import app.media.LocaleHelper

open class VideoBaseActivity<B : ViewBinding>(bindingFactory: (LayoutInflater) -> B) :
    BindingActivity<B>(bindingFactory) {
    @JvmField
    var activityTag: String = "baseActivity"
    @JvmField
    var animDelayPending = false
    fun `$`(i: Int): View {
        return findViewById<View>(i)!!
    }
    open fun clickView(v: View) {
    }

    /** Shows the fragment in the container with the given id, in place of the one shown there. */
    open fun changeFragment(id: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(id, fragment).commitAllowingStateLoss()
    }
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    fun onToast(s: String?) {
        Toast.makeText(this, s + "", Toast.LENGTH_SHORT).show()
    }

    public final override fun attachBaseContext(context: Context) {
        if (LocaleHelper.preferences == null) {
            LocaleHelper.preferences = context.getSharedPreferences(
                "veLanguageConfig", Context.MODE_PRIVATE
            )
            LocaleHelper.languageMode = LocaleHelper.preferences
                .getInt("custom_language_pref_key", 0)
        }
        super.attachBaseContext(
            LocaleHelper.wrapContext(
                context,
                LocaleHelper.preferences.getInt(
                    "custom_language_pref_key", 0
                )
            )
        )
    }
    fun clearAnimDelayControl(controlView: View) {
        animDelayPending = true
        controlView.clearAnimation()
    }
    fun pauseWatermark(controlView: View) {
        startAnimDelayControl(controlView)
    }
    fun startAnimDelayControl(controlView: View) {
        clearAnimDelayControl(controlView)
        val fadeOut = AnimationUtils.loadAnimation(this, R.anim.alpha_out)
        fadeOut.startOffset = 2000L
        fadeOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                animDelayPending = false
            }

            override fun onAnimationEnd(animation: Animation) {
                if (animDelayPending) {
                    return
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        controlView.startAnimation(fadeOut)
        controlView.visibility = View.VISIBLE
    }

    private val handler = VideoBaseHandler()

    class VideoBaseHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    companion object
}
