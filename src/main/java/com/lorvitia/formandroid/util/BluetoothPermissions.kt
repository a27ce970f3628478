/*
 * Reports whether the Bluetooth runtime permissions are granted, using the application context
 * when the caller passes none.
 */
package com.lorvitia.formandroid.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.lorvitia.formandroid.FormAndroid_Application

abstract class BluetoothPermissions {

    companion object {
        fun hasPermissions(
            context: Context = FormAndroid_Application.appContext
        ): Boolean {
            // From Android 12 (S), BLUETOOTH_SCAN and BLUETOOTH_CONNECT must both be granted, so
            // one denial makes the result false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val scanGranted = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED
                val connectGranted = ContextCompat.checkSelfPermission(
                    context, Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
                return scanGranted && connectGranted
            }
            // Below S no check is made and the answer is always true.
            return true
        }
    }
}
