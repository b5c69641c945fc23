/*
 * Shows saved statuses full screen, one per page. onCreate reads the list selector and starting
 * index from the intent, sets up an edge-to-edge layout with a hidden toolbar, then calls
 * loadStatuses for that selector. setUpViewPager attaches a pager adapter and binds the three
 * action buttons. statusItems is indexed by pager position, so it must cover the current page
 * before getCurrentItemData runs.
 */
package com.dralatro.ui.screen.ws

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.ads.grid.StatusPagerAdapter
import app.statussaver.PageCounterCallback
import app.statussaver.StatusActionClickListener
import app.delayed.reveal.CoroutineCollectorAction
import app.ui.binding.WhatsappFullScreenBinding
import app.window.EdgeToEdge
import com.dralatro.particle.ly.lyrical.status.maker.R
import com.dralatro.particle.ly.lyrical.status.maker.ui.screen.base.BaseActivity
import items.AdItem

class StatusSaverViewActivity : BaseStatusSaverActivity() {

    val binding by lazy { WhatsappFullScreenBinding.inflate(LayoutInflater.from(this)) }
    @JvmField
    var selectedValue = 0
    lateinit var pagerAdapter: StatusPagerAdapter
    @JvmField
    var position = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        setUpUi(BaseActivity.StatusBarColor.BLACK, BaseActivity.NavBarColor.WHITE)
        super.onCreate(savedInstanceState)
        EdgeToEdge.setUp(this, binding.root)
        setContentView(binding.root)

        val bundle: Bundle? = intent.extras
        if (bundle != null) {
            // When the extra is missing, selectedValue falls back to defaultSelection (0) and the
            // start position falls back to 0.
            selectedValue = bundle.getInt("selectedValue", defaultSelection)
            position = bundle.getInt("pos", 0)
        }
        val upArrow = getDrawable(R.drawable.arrow_back_ios_new_24px)
        // The !! throws if the drawable cannot be resolved.
        upArrow!!.setTint(getColor(R.color.white))
        binding.toolbar.navigationIcon = upArrow
        binding.toolbar.bringToFront()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.hide()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The loaded statuses fill the pager, which shows the one tapped on the status screen.
        loadStatuses(selectedValue, CoroutineCollectorAction(this, 2))
    }

    @JvmField
    val statusItems = ArrayList<AdItem>()

    fun getCurrentItemData(): Any {
        val currentPosition = binding.viewPager.currentItem
        // Throws IndexOutOfBoundsException if statusItems is shorter than the current page index,
        // e.g. an empty list while page 0 is shown.
        return statusItems[currentPosition].data
    }

    fun setUpViewPager() {
        // The adapter starts with an empty list; selectedValue is passed so it knows which list it
        // shows.
        pagerAdapter = StatusPagerAdapter(this, ArrayList(), selectedValue)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(PageCounterCallback(this))
        // The download button appears only for selector 0, the default list.
        if (selectedValue == 0) {
            try {
                binding.clDownload.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        } else {
            binding.clDownload.visibility = View.GONE
        }

        // A single listener class serves all three buttons, told apart by the index 0, 1 or 2.
        binding.clShareOption.setOnClickListener(StatusActionClickListener(this, 0))
        binding.clWhatsappShare.setOnClickListener(StatusActionClickListener(this, 1))
        binding.clDownload.setOnClickListener(StatusActionClickListener(this, 2))
    }

    companion object {
        const val defaultSelection = 0
    }

}
