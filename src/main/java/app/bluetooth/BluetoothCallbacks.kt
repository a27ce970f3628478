package app.bluetooth

import com.lorvitia.formandroid.view.dashboard.DashboardNavigator

/**
 * The dashboard as the goggles screens reach it: navigation and the firmware-update popup.
 */
interface BluetoothCallbacks : DashboardNavigator
