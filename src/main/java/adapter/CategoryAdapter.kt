/*
 * Feeds ViewPager2 from a fragment list plus a title list kept alongside it by index. addFragment
 * appends to both, so pages and titles line up only when pages are added through it.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pager adapter over a list of fragments, each with a tab title; pages are added in order.
 */
class CategoryAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val items: ArrayList<Fragment> = ArrayList()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val titles = ArrayList<String>()

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity.lifecycle)

    constructor(fragment: Fragment) : this(fragment.childFragmentManager, fragment.lifecycle)

    fun addFragment(fragment: Fragment, title: String) {
        items.add(fragment)
        titles.add(title)
        // Reports just the new last position, so the fourth fragment added gives position 3.
        notifyItemInserted(items.size - 1)
    }

    /**
     * A position with no title gives an empty string instead of throwing.
     */
    fun getTitle(position: Int): String = titles.getOrElse(position) { "" }

    fun fragmentAt(position: Int): Fragment = items[position]

    override fun getItemCount(): Int = items.size

    /**
     * Hands back the held instance, not a new fragment.
     */
    override fun createFragment(position: Int): Fragment = items[position]
}
