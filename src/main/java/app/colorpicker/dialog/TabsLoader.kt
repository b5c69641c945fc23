/*
 * Fetches photo categories for the fragment's category title and turns the outcome into a screen
 * state. A missing response or list shows an error and an empty list shows no data; both hide the
 * tabs. Otherwise the list feeds a pager adapter and one named tab per page.
 */
package app.colorpicker.dialog

import app.download6.PhotoCategoryLoader
import app.http.async.ResponseResult
import app.photo.PhotoCategoryDataItem
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.connectivity.hide
import app.connectivity.setHidden
import app.core.PosterApplication
import app.photo.PhotoCategoryResponse
import com.google.android.material.tabs.TabLayoutMediator
import data.state.LoadState

/**
 * Loads the photo categories and sets up the ViewPager2 tabs for them.
 */
class TabsLoader(private val fragment: PickerDialogFragment) {

    suspend fun load() {
        // The loading state is shown before the suspend call so it stays visible while the request
        // waits.
        fragment.showState(LoadState.LOADING)

        val application = fragment.activity.application as PosterApplication
        // These casts throw ClassCastException on a mismatched view model or result instead of
        // reaching the error branch.
        val result = (fragment.viewModel.value as PhotoCategoryLoader)
            .loadPhotoCategory(fragment.category.title, application) as ResponseResult?

        val categories = (result?.data as PhotoCategoryResponse?)?.responseData

        // Null is tested first, so the later isEmpty call runs only on a non-null list.
        when {
            categories == null -> {
                fragment.showState(LoadState.ERROR)
                fragment.binding.tabLayout.hide()
            }
            categories.isEmpty() -> {
                fragment.showState(LoadState.NODATA)
                fragment.binding.tabLayout.hide()
            }
            else -> {
                fragment.showState(LoadState.NONE)

                // A list that is not an ArrayList would make this cast throw.
                fragment.binding.viewPager.adapter = fragment.PagerAdapter(
                    fragment.childFragmentManager,
                    fragment.lifecycle,
                    categories as ArrayList<PhotoCategoryDataItem>
                )
                // A single category needs no tab strip
                fragment.binding.tabLayout.setHidden(categories.size <= 1)

                // Tabs are titled by position, so the tab at position 2 shows the name of
                // categories[2].
                TabLayoutMediator(
                    fragment.binding.tabLayout,
                    fragment.binding.viewPager,
                    TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position: Int ->
                        tab.text = categories[position].name
                    }
                ).attach()
            }
        }
    }

    /** Loads in the given scope (the dialog starts it this way). */
    fun start(scope: CoroutineScope) = scope.launch { load() }
}
