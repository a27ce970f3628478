/*
 * Pushes a new HomeTabCheckList into the home fragment's recycler adapter when invoked, and does
 * nothing while that adapter is null.
 */
package com.lorvitia.formandroid.view.dashboard.home

import com.lorvitia.formandroid.model.user.HomeTabCheckList

internal class CheckListUpdateAction(
    private val fragment: HomeFragment,
    private val list: HomeTabCheckList
) : Function0<Unit> {

    override fun invoke() {
        if (fragment.homeRecyclerAdapter != null) {
            fragment.homeRecyclerAdapter?.updateCheckList(list)
        }
    }
}
