package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class SectionPagerAdapter(
    fm: FragmentManager,
    lifeCycle: Lifecycle,
    listFragments: MutableList<Fragment>
) : m4.a_2(fm, lifeCycle) {

    private var fragments: MutableList<Fragment> = listFragments

    /**
     * Returns the backing list itself, so edits change what createFragment and getItemCount report.
     */
    fun getFragments(): MutableList<Fragment> {

        return fragments
    }

    override fun createFragment(position: Int): Fragment {

        // Positions outside the list throw.
        return fragments[position]
    }

    override fun getItemCount(): Int {

        return fragments.size
    }
}
