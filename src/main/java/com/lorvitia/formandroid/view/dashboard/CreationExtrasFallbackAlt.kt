/*
 * Yields ViewModel creation extras from the optional producer, falling back to the activity's
 * defaults when the producer is null.
 */
package com.lorvitia.formandroid.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallbackAlt(internal val extrasProducer: (() -> CreationExtras)?, internal val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
