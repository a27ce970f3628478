/*
 * Gives back the activity's viewModelStore on every invocation, deferring the lookup until it is
 * called.
 */
package com.lorvitia.formandroid.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProviderAlt(internal val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
