/*
 * Feeds a ViewPager2 from the fragment list it is given, where the page at gogglesIndex swaps
 * among three fragment types according to a GogglesState. Swaps change that list in place. Item
 * ids come from fragment hash codes, so the pager treats a swapped page as new. After each swap
 * the listener learns the new fragment and is asked to refresh.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.goggles.GogglesOtaFragment
import app.goggles2.GogglesFragment
import app.obmenix.ObmeNixFragment
import com.lorvitia.formandroid.util.GogglesState
import com.lorvitia.formandroid.util.managers.AppLogger

class DashboardPagerAdapter : FragmentStateAdapter {
    private val fragmentManager: FragmentManager
    private val dashboardFragments: MutableList<Fragment>
    private val refreshListener: DashboardRefreshListener

    /**
     * This is the fragment at gogglesIndex, both after construction and after each swap, and
     * toggleGogglesFragment checks its type.
     */
    private var currentFragment: Fragment

    constructor(
        fragmentManager: FragmentManager,
        lifeCycle: Lifecycle,
        dashboardFragments: MutableList<Fragment>,
        dashboardRefreshDataListener: DashboardRefreshListener
    ) : super(fragmentManager, lifeCycle) {
        this.fragmentManager = fragmentManager
        this.dashboardFragments = dashboardFragments
        this.refreshListener = dashboardRefreshDataListener
        // The list needs at least four fragments, or this lookup throws.
        currentFragment = dashboardFragments[gogglesIndex]
    }

    override fun getItemCount(): Int {
        return dashboardFragments.size
    }

    override fun getItemId(position: Int): Long {
        // A freshly created fragment in a slot gives a new id, so the pager builds that page anew
        // rather than reusing the old one.
        return dashboardFragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        // This is a linear search. A fragment that was replaced in the list is no longer found, so
        // the pager can discard it.
        return dashboardFragments.find { fragment -> fragment.hashCode().toLong() == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        return try {
            if (position == gogglesIndex) {
                currentFragment
            } else {
                dashboardFragments[position]
            }
        } catch (npe: NullPointerException) {
            // Fall back to the last fragment
            dashboardFragments.last()
        }
    }

    private val gogglesIndex: Int
    /**
     * With MAX_ITEMS at 8 this is 8 - (4 + 1) = 3, the fourth page.
     */
    private get() = MAX_ITEMS - (4 + 1)

    @Synchronized
    fun toggleGogglesFragment(gogglesState: GogglesState) {
        AppLogger.logInfo(TAG, "toggleGogglesFragment $gogglesState currently $currentFragment")
        if (gogglesState === GogglesState.HAS_GOGGLES && currentFragment !is GogglesFragment) {
            fragmentManager.beginTransaction().remove(currentFragment).commit()
            dashboardFragments[gogglesIndex] = GogglesFragment.newInstance()
            currentFragment = dashboardFragments[gogglesIndex]
            notifyItemChanged(gogglesIndex)
            refreshListener.onFragmentSelected(currentFragment)
            refreshListener.onRefreshData()
        } else if (gogglesState === GogglesState.NO_GOGGLES && currentFragment !is ObmeNixFragment) {
            fragmentManager.beginTransaction().remove(currentFragment).commit()
            dashboardFragments[gogglesIndex] = ObmeNixFragment.newInstance()
            currentFragment = dashboardFragments[gogglesIndex]
            notifyItemChanged(gogglesIndex)
            refreshListener.onFragmentSelected(currentFragment)
            refreshListener.onRefreshData()
        } else if (gogglesState === GogglesState.GOGGLES_OTA && currentFragment !is GogglesOtaFragment) {
            fragmentManager.beginTransaction().remove(currentFragment).commit()
            dashboardFragments[gogglesIndex] = GogglesOtaFragment.newInstance()
            currentFragment = dashboardFragments[gogglesIndex]
            notifyItemChanged(gogglesIndex)
            refreshListener.onFragmentSelected(currentFragment)
            refreshListener.onRefreshData()
        }
    }

    companion object {
        private val TAG = DashboardPagerAdapter::class.java.simpleName
        const val MAX_ITEMS = 8
    }

    interface DashboardRefreshListener {
        fun onFragmentSelected(currentFragment: Fragment)
        fun onRefreshData()
    }
}
