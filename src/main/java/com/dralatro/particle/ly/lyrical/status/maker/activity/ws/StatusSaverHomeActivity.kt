/*
 * Hosts a two-page pager of StatusFragment and SavedStatusFragment, with custom tab headings, a
 * toolbar and an options menu. onCreate fills the adapter and attaches the TabLayoutMediator, and
 * only then puts custom views on the tabs that the mediator made. It then passes the tab colors
 * and drawables to a TabPageChangeCallback and shows or hides the WhatsApp tip views from a stored
 * flag. onCreateOptionsMenu stores the delete and WhatsApp items, and onOptionsItemSelected
 * handles back, delete confirmation, a refresh spin and launching WhatsApp.
 */
package com.dralatro.particle.ly.lyrical.status.maker.activity.ws

import adapter.ViewPagerAdapter

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import base.BaseActivity
import base.DeleteConfirmListener
import base.TabPageChangeCallback
import base.TabStrategy
import base.WhatsappTipClickListener

import com.google.android.material.tabs.TabLayoutMediator

import com.dralatro.particle.ly.lyrical.status.maker.R

import databinding.ActivityStatusSaverHomeBinding

import eqwapnzjgaoobgncehlykfeutsxmmyai.optjqnetsgivzxutmqpouawpqtuurbbk_2
import eqwapnzjgaoobgncehlykfeutsxmmyai.tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2

import extensions.ViewUtils

import sedijesdsxynswjwxvpfopgqeilyemss.msjuzgtnxqwanvhjknvsanleiztmdmpb_2

import ui.UiUtils

import utils.DialogUtils
import utils.PrefsUtils
import utils.ToastUtils

class StatusSaverHomeActivity : BaseActivity() {

    /**
     * Inflated lazily on first access, which happens in onCreate's setContentView call, so later
     * reads return the same view tree.
     */
    private val binding by lazy { ActivityStatusSaverHomeBinding.inflate(layoutInflater) }
    private val adapter by lazy { ViewPagerAdapter(this) }
    private val statusFragment by lazy { StatusFragment() }
    private val savedFragment by lazy { SavedStatusFragment() }

    /**
     * Null until onCreateOptionsMenu runs; the delete item starts hidden there.
     */
    private var deleteMenuItem: MenuItem? = null
    private var whatsappMenuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.setUpUi(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The !! below throws if this call returns null, so onCreate fails at once for a missing
        // drawable.
        val coloredDrawable =
            msjuzgtnxqwanvhjknvsanleiztmdmpb_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(this, R.drawable.ic_back_black)
        tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(
            optjqnetsgivzxutmqpouawpqtuurbbk_2.ajjdngkovrknrtwspvabgqhlxhdumcid(coloredDrawable!!),
            sedijesdsxynswjwxvpfopgqeilyemss.ajjdngkovrknrtwspvabgqhlxhdumcid_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(this, R.color.textColor)
        )
        binding.toolbar.navigationIcon = coloredDrawable

        binding.toolbar.bringToFront()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.ggyiezwxuoyjxbuioliomulpfvfdehzv()
        supportActionBar?.jcxchhkdvsxlxuuuoucnyspomopusdzg(true)

        // Both fragments get empty titles, since the tab headings come from the custom views set
        // further down.
        adapter.addFragment(statusFragment, "")
        adapter.addFragment(savedFragment, "")

        binding.viewPager.adapter = adapter

        // attach() creates one tab per adapter page, so getTabAt(0) and getTabAt(1) only return
        // tabs after this call; setting the custom views earlier would find no tabs.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabStrategy(),
        ).attach()

        val colorSelected = sedijesdsxynswjwxvpfopgqeilyemss.ajjdngkovrknrtwspvabgqhlxhdumcid_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(
            this,
            R.color.tabSelectedIconColor
        )
        val colorUnselected = sedijesdsxynswjwxvpfopgqeilyemss.ajjdngkovrknrtwspvabgqhlxhdumcid_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(
            this,
            R.color.tabUnselectedIconColor
        )

        // The layout is inflated with a null parent, so it is not attached to anything until it
        // becomes the tab's custom view.
        val firstTab = layoutInflater.inflate(R.layout.custom_tab_heading, null)
            .findViewById<TextView>(R.id.tabContent)
        firstTab.text = "Status"
        firstTab.setTextColor(colorSelected)

        val coloredDrawableFirst =
            msjuzgtnxqwanvhjknvsanleiztmdmpb_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(this, R.drawable.ic_status_tab)
        tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(
            optjqnetsgivzxutmqpouawpqtuurbbk_2.ajjdngkovrknrtwspvabgqhlxhdumcid(coloredDrawableFirst!!),
            colorSelected
        )

        // This drawable is tinted with the selected color but is not put on a tab here; it is only
        // passed to the page change callback, along with the first tab's drawable.
        val coloredDrawableFirstSecond =
            msjuzgtnxqwanvhjknvsanleiztmdmpb_2.msjuzgtnxqwanvhjknvsanleiztmdmpb(this, R.drawable.ic_saved_status_tab_selected)
        tjtiaudoeqdeuqjtfnewjrmdeoqpzrwo_2.zhmhbsshxfvoudmdslvxchpxkbruafkc(
            optjqnetsgivzxutmqpouawpqtuurbbk_2.ajjdngkovrknrtwspvabgqhlxhdumcid(coloredDrawableFirstSecond!!),
            colorSelected
        )

        firstTab.setCompoundDrawablesWithIntrinsicBounds(coloredDrawableFirst, null, null, null)
        // Page initialTab (0) is the page the pager shows first, so this heading starts with the
        // selected color while the second starts unselected.
        binding.tabLayout.getTabAt(initialTab)?.let {
            it.customView = firstTab
        }

        val secondTab = layoutInflater.inflate(R.layout.custom_tab_heading, null)
            .findViewById<TextView>(R.id.tabContent)
        secondTab.text = "Saved"
        secondTab.setTextColor(colorUnselected)
        secondTab.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.ic_saved_status_tab,
            0,
            0,
            0
        )
        binding.tabLayout.getTabAt(1)?.let {
            it.customView = secondTab
        }

        binding.viewPager.registerOnPageChangeCallback(
            TabPageChangeCallback(
                this,
                colorSelected,
                coloredDrawableFirst,
                colorUnselected,
                coloredDrawableFirstSecond
            )
        )

        val myView = binding.viewWhatsappTip

        val remoteConfig =
            PrefsUtils.getPrefs(this@StatusSaverHomeActivity)

        // Both the tip view and its layout follow the same stored showWhatsappTip flag, so they
        // are shown or hidden together.
        val showTip: Boolean = remoteConfig.showWhatsappTip
        ViewUtils.setVisibleIf(myView, showTip)
        val clWhatsappTip = binding.clWhatsappTip

        val remoteConfig1 =
            PrefsUtils.getPrefs(this@StatusSaverHomeActivity)

        val showTipLayout: Boolean = remoteConfig1.showWhatsappTip
        ViewUtils.setVisibleIf(clWhatsappTip, showTipLayout)
        binding.btnWhatsappTip.setOnClickListener(
            WhatsappTipClickListener(this@StatusSaverHomeActivity)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The delete item is hidden as soon as the menu is built, so it is not visible until other
        // code changes deleteMenuItem.
        menuInflater.inflate(R.menu.delete_menu, menu)
        deleteMenuItem = menu.findItem(R.id.action_delete)
        deleteMenuItem?.isVisible = false

        try {
            val menuItem = deleteMenuItem
            val itemIcon = menuItem?.icon
            // BlendModeColorFilter exists only from API 29 (Q), so older devices use the
            // PorterDuff form of setColorFilter with the same color and SRC_ATOP mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                itemIcon?.let {
                    it.colorFilter = BlendModeColorFilter(-0x1, BlendMode.SRC_ATOP)
                }
            } else {
                itemIcon?.setColorFilter(-0x1, PorterDuff.Mode.SRC_ATOP)
            }

        } catch (e: Exception) {
        }

        menu.findItem(R.id.action_refrash)
        whatsappMenuItem = menu.findItem(R.id.action_wa)

        // Returning true makes the inflated menu appear.
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // Consumed here so super does not also handle the up button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            R.id.action_delete -> {
                DialogUtils.showConfirmDialog(
                    this,
                    "Delete",
                    "Are you sure to delete this status?",
                    "Yes",
                    DeleteConfirmListener(this),
                    "No"
                )
                return true
            }

            R.id.action_refrash -> {
                val viewReferesh: View = findViewById(R.id.action_refrash)
                // Resetting to 0 lets each tap spin again: after the first tap the view stays at
                // -360, and animating from -360 to -360 would show no motion. From 0 it turns one
                // full counterclockwise circle in 500 ms.
                viewReferesh.rotation = 0f
                viewReferesh.animate().rotation(-360f).setDuration(500L).start()
            }

            R.id.action_wa -> {
                try {
                    // Returns null when no launchable WhatsApp package is installed; the !! then
                    // throws, and the catch shows the install message.
                    val intent = packageManager.getLaunchIntentForPackage("com.whatsapp")
                    startActivity(intent!!)
                } catch (e: Exception) {
                    // The toast is shown directly on the main thread, and is otherwise posted
                    // through runOnUiThread.
                    if (Looper.myLooper() == Looper.getMainLooper()
                    ) ToastUtils.showToast(
                        this@StatusSaverHomeActivity,
                        "Please install whatsapp", 1
                    ) else {
                        runOnUiThread {
                            ToastUtils.showToast(
                                this@StatusSaverHomeActivity,
                                "Please install whatsapp", 1
                            )
                        }
                    }
                }
            }
        }
        // Refresh and WhatsApp do not return early, so they also reach super, whose result is
        // returned.
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        /**
         * Index of the tab that gets the first, selected heading.
         */
        const val initialTab = 0
    }
}
