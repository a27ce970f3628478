/*
 * Returns the activity's default ViewModelProvider.Factory, read again on each invocation rather
 * than captured once.
 */
package com.lorvitia.formandroid.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(internal val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
