/*
 * Hosts a two-page status screen: a pager whose first page is the default StatusSaverFragment and
 * whose second lists saved statuses, joined to a tab strip with custom headers. onCreate builds
 * the lazily created views and fragments, attaches the tabs and then replaces each tab header, so
 * the page order set there decides every tab index used later. The toolbar menu holds delete,
 * refresh and messenger-launch actions, and delete answers the calling screen through the result
 * intent. A dismissible tip is shown when a stored preference is true.
 */
package com.dralatro.ui.screen.ws

import android.app.Activity
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import adapter.CategoryAdapter
import app.ads4.AppPreferences
import app.connectivity.showAlertDialog
import app.connectivity.showToast
import app.media3.MediaUtils
import app.statussaver.StatusSaverFragment
import app.statussaver.TabPageChangeCallback
import app.ui.binding.WhatsappStatusSaverBinding
import app.connectivity.setVisible
import app.window.EdgeToEdge

import com.google.android.material.tabs.TabLayoutMediator
import com.dralatro.particle.ly.lyrical.status.maker.R

class StatusSaverHomeActivity : BaseStatusSaverActivity() {


    /**
     * Each read goes through the lazy holder, so the first access, in onCreate, inflates the
     * layout and every later access returns that same binding.
     */
    val binding get() = exportConfigHolder.value
    /** The delete action, shown on the Saved tab. */
    @JvmField
    var secondMenuItem: MenuItem? = null
    /** The messenger launcher action, shown on the Status tab. */
    @JvmField
    var firstMenuItem: MenuItem? = null

    /**
     * Kept lazy because layoutInflater needs an attached context, which does not exist while
     * fields are being initialised.
     */
    private val exportConfigHolder = lazy {
        WhatsappStatusSaverBinding.inflate(layoutInflater)
    }

    /**
     * Tied to this activity's fragment manager and lifecycle. Pages appear in the order fragments
     * are added to it.
     */
    private val categoryAdapter by lazy {
        CategoryAdapter(supportFragmentManager, this.lifecycle)
    }

    /**
     * Page 0 uses the fragment's default source id, because statusSourceId is left unset.
     */
    private val assetDataModel by lazy {
        StatusSaverFragment()
    }

    private val templateId by lazy {
        // The second page lists the saved statuses.
        StatusSaverFragment().apply { statusSourceId = 1 }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi()
        super.onCreate(savedInstanceState)
        EdgeToEdge.setUp(this, binding.root)
        setContentView(binding.root)

        val toolbar = binding.toolbar

        val icon = getDrawable(R.drawable.ic_back)!!
        icon.setTint(getColor(R.color.textColor))

        toolbar.navigationIcon = icon
        toolbar.bringToFront()
        setSupportActionBar(toolbar)

        supportActionBar?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // This order fixes the indexes: page 0 is the status list and page 1 the saved list, and
        // getTabAt(0) and getTabAt(1) below depend on it.
        categoryAdapter.addFragment(assetDataModel, "")
        categoryAdapter.addFragment(templateId, "")

        // The mediator creates one tab per adapter page on attach, so the tabs fetched below exist
        // only after this call.
        binding.viewpager.adapter = categoryAdapter
        // Tab headers are set up below with custom views
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewpager
        ) { _, _ -> }.attach()

        // The same colours go to the page-change callback, so swiping keeps the headers in step
        // with the initial styling.
        val selectedColor = getColor(R.color.tabSelectedIconColor)
        val unselectedColor = getColor(R.color.tabUnselectedIconColor)

        val customTabView1 =
            layoutInflater.inflate(R.layout.custom_tab_heading, null)
        // The !! throws if the inflated header layout has no tabContent view.
        val tab1TextView = customTabView1.findViewById<TextView>(R.id.tabContent)!!
        tab1TextView.text = "Status"
        tab1TextView.setTextColor(selectedColor)


        val selectedTabIcon = getDrawable(R.drawable.youtube)!!
        selectedTabIcon.setTint(selectedColor)
        val drawableUnSelectedIcon = getDrawable(R.drawable.ic_post_editor)!!
        drawableUnSelectedIcon.setTint(selectedColor)
        tab1TextView.setCompoundDrawablesWithIntrinsicBounds(
            selectedTabIcon, null, null, null
        )
        // If the tab does not exist, the ?. skips it and that header keeps its default look.
        binding.tabLayout.getTabAt(0)?.apply {
            customView = tab1TextView
        }


        val customTabView2 =
            layoutInflater.inflate(R.layout.custom_tab_heading, null)
        val tab2TextView = customTabView2.findViewById<TextView>(R.id.tabContent)!!
        tab2TextView.text = "Saved"
        tab2TextView.setTextColor(unselectedColor)
        tab2TextView.setCompoundDrawablesWithIntrinsicBounds(
            2131231364, 0, 0, 0
        )
        binding.tabLayout.getTabAt(1)?.apply {
            customView = tab2TextView
        }

        // The callback gets the two colours and the two drawables and runs on each page change.
        binding.viewpager.registerOnPageChangeCallback(
            TabPageChangeCallback(
                this,
                selectedColor,
                selectedTabIcon,
                unselectedColor,
                drawableUnSelectedIcon
            )
        )


        val prefs = MediaUtils.getPreferences(this)
        // Reads entry 10 of the preference property list through its delegate. The cast throws if
        // the stored value is not a Boolean.
        val showTip = prefs.statusSaverTooltipStore.getValue(prefs, AppPreferences.properties[10]) as Boolean
        binding.whatsappTipView.setVisible(showTip)
        binding.tipLayout.setVisible(showTip)
        // Closing only hides the views. No preference is written here, so the tip shows again the
        // next time onCreate runs if the stored flag is still true.
        binding.closeTipImage.setOnClickListener {
            binding.whatsappTipView.setVisible(false)
            binding.tipLayout.setVisible(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.delete_menu, menu)
        secondMenuItem = menu.findItem(R.id.action_delete)
        // The delete item stays hidden until other code sets it visible through this field.
        secondMenuItem?.isVisible = false
        try {
            // Apply color to the delete icon
            val icon = secondMenuItem?.icon
            // BlendModeColorFilter needs API 29. Older versions use the PorterDuff overload
            // instead. SRC_ATOP paints white only over the icon's opaque pixels, so the icon keeps
            // its shape.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                icon?.colorFilter = BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP)
            } else {
                icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            }
        } catch (e: Exception) {
        }
        menu.findItem(R.id.action_refrash)


        firstMenuItem = menu.findItem(R.id.action_wa)

        return true
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }

            // Nothing is deleted here. A "delete" = true extra goes onto the intent that started
            // this activity and is returned with RESULT_OK, so the calling screen must do the
            // deletion.
            R.id.action_delete -> {
                // Ask for confirmation before deleting
                showAlertDialog(
                    title = "Delete",
                    message = "Are you sure to delete this status?",
                    posBtn = "Yes",
                    posOnClick = { _, _ ->
                        // Report the delete request to the caller
                        intent.putExtra("delete", true)
                        setResult(Activity.RESULT_OK, intent)
                        finish()

                    },
                    negBtn = "No"
                )
                return true
            }

            R.id.action_refrash -> {
                // Spin the refresh icon
                val refresh = findViewById<View>(R.id.action_refrash)
                // Resetting to 0 makes every tap spin. Without it, a second tap would animate from
                // -360 to -360 and nothing would move.
                refresh?.rotation = 0f
                refresh?.animate()
                    ?.rotation(-360f)  // One full turn counter-clockwise
                    ?.setDuration(500) // Duration for the animation
                    ?.start()
            }

            R.id.action_wa -> {
                // open WhatsApp app
                try {
                    // getLaunchIntentForPackage returns null when the package is not installed.
                    // The !! turns that into an exception, which the catch below reports as a
                    // toast.
                    val whatsappIntent = packageManager.getLaunchIntentForPackage("com.whatsapp")!!
                    startActivity(whatsappIntent)
                } catch (e: Exception) {
                    runOnUiThread {
                        showToast("Please install whatsapp", Toast.LENGTH_LONG)
                    }


                }
            }
        }

        // Home and delete return early. Refresh, the messenger action and any other id fall
        // through to the superclass.
        return super.onOptionsItemSelected(item)
    }


}
