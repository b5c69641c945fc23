/*
 * Fills a view pager with a video tab and a photo tab on the first resume and links the tab strip
 * to it. The lazily made adapter and the loaded flag outlive each resume, so the tabs are added
 * once; later resumes only reattach the adapter when the pager has none.
 */
package app.media.scan

import android.os.Bundle
import android.view.View
import adapter.CategoryPagerAdapter
import app.media.delete.BindingFragment
import com.dralatro.particle.ly.lyrical.status.maker.R
import app.ui.binding.HsaveFragmentBinding

class ToolTabsFragment : BindingFragment<HsaveFragmentBinding>(HsaveFragmentBinding::inflate) {

    @JvmField
    val adapter = lazy { CategoryPagerAdapter(childFragmentManager) }

    @JvmField
    var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (loaded) {
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = adapter.value
                binding.tabLayout.setupWithViewPager(binding.viewPager)
            }
            return
        }
        // Set before the tabs are added, so any later resume takes the reattach path instead of
        // adding duplicate tabs.
        loaded = true

        adapter.value.addFragment(
            VideoToolFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt("type", 11)
                    this.putString("data", "")
                }
            },
            getString(R.string.title_video)
        )

        adapter.value.addFragment(
            PhotoToolFragment().apply {
                this.arguments = Bundle().apply {
                    this.putInt("type", 12)
                    this.putString("data", "")
                }
            },
            getString(R.string.title_photo)
        )

        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // page titles.
        binding.viewPager.adapter = adapter.value
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }
}
