package app.subtitle.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.editor.EditActivityHolder
import com.google.android.material.tabs.TabLayout
import com.dralatro.maker.publik.fragment.BaseFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.lib.rangeseekbar.RangeSeekBar

class VolumeFragment : BaseFragment() {
    @JvmField
    var applyToAllCheckBox: CheckBox? = null
    @JvmField
    var editController: EditActivityHolder? = null
    @JvmField
    var fadeIn = 0f
    @JvmField
    var fadeInLayout: LinearLayout? = null
    @JvmField
    var fadeOut = 0f
    @JvmField
    var fadeOutLayout: LinearLayout? = null
    @JvmField
    var hideApplyToAll = false
    @JvmField
    var mixFactor = 0
    @JvmField
    var mixFactorBar: RangeSeekBar? = null
    @JvmField
    var pendingFade = 0f
    @JvmField
    var pendingFadeOut = 0f
    @JvmField
    var tabLayout: TabLayout? = null
    // Fade value that corresponds to a full bar.
    @JvmField
    val volumeScale = 10f
    @JvmField
    var volumeInBar: RangeSeekBar? = null
    @JvmField
    var volumeLayout: LinearLayout? = null
    @JvmField
    var volumeOutBar: RangeSeekBar? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        this.mRoot = layoutInflater.inflate(R.layout.fragment_clipedit_volume, viewGroup, false)
        this.applyToAllCheckBox = `$`(R.id.cbVolumeApplyToAll) as CheckBox?
        this.volumeLayout = `$`(R.id.ll_volume) as LinearLayout?
        this.fadeInLayout = `$`(R.id.ll_fade_in) as LinearLayout?
        this.fadeOutLayout = `$`(R.id.ll_fade_out) as LinearLayout?
        this.mixFactorBar = `$`(R.id.sb_factor) as RangeSeekBar?
        this.volumeInBar = `$`(R.id.sb_volume_in) as RangeSeekBar?
        this.volumeOutBar = `$`(R.id.sb_volume_out) as RangeSeekBar?
        this.tabLayout = `$`(R.id.tabLayout) as TabLayout?
        this.volumeInBar?.setProgress(100f)
        this.volumeOutBar?.setProgress(100f)
        this.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == 1) {
                    try {
                        volumeLayout?.visibility = View.VISIBLE
                    } catch (unused: Exception) {
                    }
                    fadeInLayout?.visibility = View.GONE
                    fadeOutLayout?.visibility = View.GONE
                } else if (position == 2) {
                    try {
                        volumeLayout?.visibility = View.GONE
                    } catch (unused: Exception) {
                    }
                    fadeInLayout?.visibility = View.VISIBLE
                    fadeOutLayout?.visibility = View.GONE
                } else if (position == 3) {
                    try {
                        volumeLayout?.visibility = View.GONE
                    } catch (unused: Exception) {
                    }
                    fadeInLayout?.visibility = View.GONE
                    fadeOutLayout?.visibility = View.VISIBLE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        try {
            this.volumeLayout?.visibility = View.VISIBLE
        } catch (unused: Exception) {
        }
        this.fadeInLayout?.visibility = View.GONE
        this.fadeOutLayout?.visibility = View.GONE
        try {
            this.volumeLayout?.visibility = View.VISIBLE
        } catch (unused: Exception) {
        }
        this.fadeInLayout?.visibility = View.GONE
        this.fadeOutLayout?.visibility = View.GONE
        (`$`(R.id.tvBottomTitle) as TextView).text = this.getText(R.string.volume)
        `$`<View>(R.id.ivCancel).setOnClickListener(
            EditorClickListener2(this, 0)
        )
        `$`<View>(R.id.ivSure).setOnClickListener(
            EditorClickListener2(this, 1)
        )
        this.mixFactorBar?.setMax(100f)
        this.mixFactorBar?.setProgress(mixFactor.toFloat())
        this.mixFactorBar?.setOnRangeChangedListener(MixRangeListener(this))
        this.volumeInBar?.let { bar -> bar.setProgress(bar.max * (fadeIn / volumeScale)) }
        this.volumeInBar?.setOnRangeChangedListener(AudioFadeRangeListener(this))
        this.volumeOutBar?.let { bar -> bar.setProgress(bar.max * (fadeOut / volumeScale)) }
        this.volumeOutBar?.setOnRangeChangedListener(FadeOutSeekListener(this))
        this.applyToAllCheckBox?.visibility = if (hideApplyToAll) View.INVISIBLE else View.VISIBLE
        return mRoot
    }

    override fun onResume() {
        super.onResume()
        mixFactorBar!!.setProgress(mixFactor.toFloat())
    }

    override fun onBackPressed(): Int {
        editController?.let { controller ->
            val editActivity = controller.activity
            editActivity.currentMedia!!.setMixFactor(mixFactor)
            editActivity.currentMedia!!.setAudioFadeIn(fadeIn)
            editActivity.currentMedia!!.setAudioFadeOut(fadeOut)
            editActivity.refreshPreview()
            editActivity.closeFragment() // the values as they were, and the panel closes (as the other overlay panels' cancel does)
        }
        return super.onBackPressed()
    }

    companion object
}
