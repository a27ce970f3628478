/*
 * On each invoke, hands back the activity's ViewModelStore through requireActivity, which throws
 * when the fragment has no activity.
 */
package com.lorvitia.formandroid.view.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class FragmentActivityStoreSupplier(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val requireActivity = fragment.requireActivity()
        return requireActivity.viewModelStore
    }
}
