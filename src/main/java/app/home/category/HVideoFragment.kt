/*
 * Runs the home tab: a banner carousel built from the remote config's home banner, a horizontal
 * strip of categories fetched from the server, and a pager of shelves, and asks the main activity
 * to load the home ad. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroyView, and onViewCreated registers again when the view is recreated. Each fetched-config
 * event rebuilds the banner, but only when the config string differs from the one last applied.
 * The category adapter is built on the first load and kept, so later loads only swap its items.
 */
package app.home.category

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.ads.grid.CornerRadiusBinder
import app.ads.grid.MediaListAdapter
import app.callback.ViewUtils
import app.ads6.AdLoader2
import app.clicks.ClickDispatcher
import app.home.MainActionHandler
import app.connectivity.disableOverScroll
import app.events.AppEvent
import app.events.EventData
import app.media.delete.BindingFragment
import app.poster.editor.BannerHost
import com.dralatro.ui.screen.home.MainActivity
import app.ui.binding.HVideoFragmentBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.Locale
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import transformer.AccordionTransformer
import transformer.DefaultTransformer
import transformer.DepthTransformer
import transformer.RotateTransformer
import transformer.ScaleInTransformer
import transformer.StackTransformer
import app.http.async.PhotoTempClient
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataResponse as CategoryResponse
import app.http.async.ResultStatus
import androidx.recyclerview.widget.DefaultItemAnimator
import tracking.ScrollTracker
import effects.CellAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import items.AdItem
import org.json.JSONObject
import app.ads.AdConfig2
import app.ads.AdLauncher
import app.ads.ScreenType
import app.poster.editor.UiActionLambda
import app.search.adapter.ItemActionListener
import com.dralatro.particle.ly.lyrical.status.maker.model.category.CategoryDataItem

class HVideoFragment : BindingFragment<HVideoFragmentBinding>(
	HVideoFragmentBinding::inflate
) {

	/**
	 * The cast is done once, on first access. It throws if the fragment is not attached or its
	 * host is not a MainActivity.
	 */
	val activityLazy = lazy { requireActivity() as MainActivity }

	val mainActivity: MainActivity
		get() = activityLazy.value

	/**
	 * Adapter for the category strip, not the banner. It stays null until loadCategories first
	 * runs.
	 */
	var bannerAdapter: MediaListAdapter? = null
	@JvmField
	var resumed = false
	/**
	 * Set on the first resume that installs the shelf pager adapter.
	 */
	var loaded = false
	/**
	 * The raw homeBanner string last accepted by refreshBanner. It is compared by value to skip
	 * rebuilding an unchanged banner.
	 */
	var lastConfig = ""

	fun requestAds() {
		// When offline, no ad is requested and the ad area is left as it was.
		if(ViewUtils.isNetworkConnected(requireContext())) {
			lifecycleScope.launch {
				// The home ad, through the main screen's ad loader; its result handler hides the
				// ad area again when nothing loads.
				AdLoader2.`loadScreen$default`(
					mainActivity.adLoader.value as AdLoader2, mainActivity,
					mainActivity.binding.frameLayout, mainActivity.binding.mShimmerViewContainer,
					"homeNew", MainActionHandler(mainActivity, 9), 16
				)
			}
		}
	}

	fun refreshBanner() {
		// A null remote config gives null here, which takes the same hidden-banner path as an
		// empty string.
		val currentConfig = mainActivity.app.remoteConfig?.homeBanner

		// An empty or null banner config leaves lastConfig untouched, so a later non-empty value
		// still rebuilds.
		if(currentConfig.isNullOrEmpty()) {
			binding.flBannerView.visibility = View.GONE
			return
		}

		// Only refresh if the config has changed
		if(lastConfig == currentConfig) return
		// lastConfig is stored before parsing, so if parsing returns null, the same config is not
		// parsed again.
		lastConfig = currentConfig

		val config = mainActivity.app.remoteConfig?.parseHomeBanner(mainActivity.app) ?: return
		val bannerConfig = config.view.indicator
		val animation = binding.bannerView.animationHolder.style

		animation.orientation = 2

		// Converts the configured height from dp to pixels, e.g. 180 dp at density 2.0 gives 360
		// px.
		val heightPx = Math.round(TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			config.view.height.toFloat(),
			resources.displayMetrics
		))

		binding.bannerView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)

		val currentTime = System.currentTimeMillis()
		// Both bounds are strict, so an item whose startTime or endTime equals the current
		// millisecond is dropped. The list is filtered once per rebuild and is not filtered again
		// while the banner is showing.
		val filteredItems = config.data
			.filter { it.startTime < currentTime && it.endTime > currentTime }
			.toMutableList()


		if (bannerConfig.isShow) {
			animation.visibility = View.VISIBLE
			when {
				// An unmatched style keeps the previous shape. The gravity and the page style
				// behave the same way.
				bannerConfig.style == "CIRCLE" -> animation.indicator.shape = 0
				bannerConfig.style == "DASH" -> animation.indicator.shape = 2
				bannerConfig.style == "ROUND_RECT" -> animation.indicator.shape = 4
			}
			// The slider colours need at least two entries, and Color.parseColor throws
			// IllegalArgumentException on an unparseable string.
			val selectedColor = Color.parseColor(bannerConfig.sliderColor[0])
			val unselectedColor = Color.parseColor(bannerConfig.sliderColor[1])

			animation.indicator.run {
				this.selectedColor=selectedColor
				this.unselectedColor=unselectedColor
				// Radii are doubled, e.g. radii [4, 3] give width 8 and height 6.
				width = (bannerConfig.sliderRadius[0] * 2)
				height = (bannerConfig.sliderRadius[1]) * 2
			}
			// This runs only when the indicator is shown, so a hidden indicator leaves the banner
			// view unregistered as a lifecycle observer here.
			lifecycle.addObserver(binding.bannerView)
			when {
				bannerConfig.gravity == "center" -> animation.alignment = 0
				bannerConfig.gravity == "start" -> animation.alignment = 2
				bannerConfig.gravity == "end" -> animation.alignment = 4
			}
		} else {
			animation.visibility = View.GONE
		}

		// Set transformer (with rotate support)
		val transformer = when(config.view.pageTransformer.uppercase(Locale.ROOT)) {
			"SCALE_IN" -> ScaleInTransformer(0.85f)
			"DEPTH" -> DepthTransformer()
			"STACK" -> StackTransformer()
			"ACCORDION" -> AccordionTransformer()
			"ROTATE" -> RotateTransformer()
			else -> DefaultTransformer()
		}
		// The transformer name is upper-cased, so "depth" and "DEPTH" match alike. An unknown name
		// falls back to DefaultTransformer.
		binding.bannerView.pager.setPageTransformer(transformer)

		// Transition mode handling
		when {
			// Unlike the transformer, the page style is matched case-sensitively. An unmatched
			// style leaves the previous mode, scale and padding in place.
			config.view.pageStyle == "NORMAL" -> {
				animation.transformMode = 0
				animation.transformValue = config.view.pageScale
			}
			config.view.pageStyle == "MULTI_PAGE_OVERLAP" -> {
				animation.transformMode = 4
				animation.transformValue = config.view.pageScale
				// The reveal width in dp becomes equal start and end padding, so neighbouring
				// pages show on both sides.
				val px = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					config.view.revealWidth.toFloat(),
					resources.displayMetrics
				))
				animation.paddingStart = px
				animation.paddingEnd = px
			}
			config.view.pageStyle == "MULTI_PAGE_SCALE" -> {
				animation.transformMode = 8
				animation.transformValue = config.view.pageScale
				val px = Math.round(TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					config.view.revealWidth.toFloat(),
					resources.displayMetrics
				))
				animation.paddingStart = px
				animation.paddingEnd = px
			}
		}

		// The adapter and the item list below receive the same filtered list.
		binding.bannerView.adapter = BannerHost(3, filteredItems, this)

		val cornerRadius = TypedValue.applyDimension(
			TypedValue.COMPLEX_UNIT_DIP,
			config.view.pageRadius,
			resources.displayMetrics
		)

		binding.bannerView.binder = CornerRadiusBinder(mainActivity, cornerRadius)
		binding.bannerView.setItems(filteredItems)
		// The whole banner frame is hidden when no item is active right now, even though the pager
		// was configured above.
		ViewUtils.setHidden(binding.flBannerView, filteredItems.isEmpty())
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registering here, before the view exists, lets a config fetched early still reach
		// onMessageEvent.
		EventBus.getDefault().register(this)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Unregistering with the view means no refresh can touch a destroyed binding.
		// onViewCreated re-registers for the next view.
		EventBus.getDefault().unregister(this)
	}

	/**
	 * Delivered on the main thread, because refreshBanner changes views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: EventData) {
		// Other events are ignored. The binding check guards against events that arrive while no
		// view is bound.
		if(event.event == AppEvent.APP_CONFIG_FETCHED && this.binding != null) {
			refreshBanner()
		}
	}

	override fun onResume() {
		super.onResume()
		// Ads are requested on every resume, and so is the launch on the next line.
		requestAds()
		@Suppress("UNCHECKED_CAST")
		lifecycleScope.launch(block = ResumeLoadCoroutine(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
		// The pager adapter is set once per view, while ads are requested on every
		// resume.
		if(loaded && binding.viewPager.adapter != null) return
		loaded = true
		// A new view after onDestroyView has no pager adapter, so a new ShelfPagerAdapter is
		// installed even though loaded is already true.
		binding.viewPager.adapter = ShelfPagerAdapter(this)
		binding.viewPager.disableOverScroll()
	}
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
			super.onViewCreated(view, savedInstanceState)
			binding.fabNewProject.setOnClickListener(ClickDispatcher(this, 7))
			// The isRegistered check is needed because EventBus throws when the same subscriber is
			// registered twice. onCreate has already registered on the first view.
			if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
	}

	/**
	 * A visibility change requests the ad again and passes the flag on to the shelf fragment, if
	 * one is set.
	 */
	override fun setVisibleToUser(isVisibleToUser: Boolean) {
		requestAds()
		pageScrollListener?.setVisibleToUser(isVisibleToUser)
	}

	@JvmField
	var pageScrollListener: ShelfFragment? = null

	/**
	 * Always asks for page 1 of type ALL. A failed request leaves the item list empty.
	 */
	suspend fun loadCategories() {
		val apiRes = PhotoTempClient.sendRequest(
			mainActivity.app.settings,
			mainActivity.app,
			"category_list",
			PhotoTempClient.toEntity(
				mainActivity.app,
				JSONObject().apply {
					put("type", "ALL")
					put("page", 1)
				}
			),
			CategoryResponse::class.java
		)

		val items = arrayListOf<AdItem>()
		if (apiRes.status == ResultStatus.SUCCESS) {
			(apiRes.data as CategoryResponse?)?.getResponseData()?.forEachIndexed { _, it ->
				items.add(
					AdItem(
						AdItem.TYPE_CATEGORY,
						1,
						it
					)
				)
			}
		}

		// Built only on the first call. Later calls reuse the adapter and layout manager, so they
		// are not attached twice.
		if (bannerAdapter == null) {
			bannerAdapter = MediaListAdapter(
				mainActivity,
				arrayListOf(),
				0,
				this,
				null
			)
			// A category opens its own screen (after the category-open ad, when one shows).
			bannerAdapter?.itemActionListener = ItemActionListener { _, _, position ->
				val category = (bannerAdapter?.getItem(position) as AdItem?)?.data as? CategoryDataItem
				// A non-category row, or an index with no item, gives null through the safe cast,
				// and the tap is ignored.
				if (category != null) {
					AdLauncher.showAds(mainActivity, ScreenType.CAT_OPEN, AdConfig2.catOpen, UiActionLambda(26, mainActivity, category))
				}
			}
			binding.recyclerViewCategories.apply {
				layoutManager = LinearLayoutManager(
					requireContext(),
					LinearLayoutManager.HORIZONTAL,
					false
				)
				adapter = bannerAdapter
				itemAnimator = DefaultItemAnimator()
				// attaches the scroll effect to the category list
				ScrollTracker(CellAnimator(this))
			}
		}

		// An empty or failed result skips this block, so the strip keeps any earlier items and
		// stays in whatever visibility it had.
		if (items.isNotEmpty()) {
			bannerAdapter?.setItems(items)

			binding.clCategory.let {
				try {
					it.visibility = View.VISIBLE
				} catch (_: Exception) {
				}
			}
		}
	}
}
