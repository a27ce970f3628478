/*
 * Supplies ViewModel creation extras: the producer's result when a producer is given, otherwise
 * the activity's default extras.
 */
package com.lorvitia.formandroid.view.dashboard

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFallback(internal val extrasProducer: (() -> CreationExtras)?, internal val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
