/*
 * Returns the hosting activity's defaultViewModelProviderFactory each time it is invoked, so
 * activity-scoped ViewModels can be created; it throws if no activity is attached.
 */
package com.lorvitia.formandroid.view.dashboard.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class FragmentActivityFactorySupplier(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val requireActivity = fragment.requireActivity()
        return requireActivity.defaultViewModelProviderFactory
    }
}
