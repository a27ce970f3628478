/*
 * Feeds a ViewPager2 from a caller-supplied mutable list of fragments: createFragment returns the
 * stored instance at the position, and the page count is the list size.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class SectionPagerAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    listFragments: MutableList<Fragment>
) : FragmentStateAdapter(fm, lifeCycle) {

    /**
     * The getter is renamed on the JVM so it does not clash with getFragments().
     */
    @get:JvmName("fragmentList") var fragments: MutableList<Fragment> = listFragments

    /**
     * Returns the backing list itself, so edits change what createFragment and getItemCount report.
     */
    fun getFragments(): MutableList<Fragment> {

        return fragments
    }

    override fun createFragment(position: Int): Fragment {

        return fragments[position]
    }

    override fun getItemCount(): Int {

        return fragments.size
    }
}
