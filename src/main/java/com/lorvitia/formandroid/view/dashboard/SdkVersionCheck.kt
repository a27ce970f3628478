/*
 * Returns true when the device runs API level 28 or higher.
 */
package com.lorvitia.formandroid.view.dashboard

import android.os.Build

internal object SdkVersionCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return Build.VERSION.SDK_INT >= 28
    }
}
