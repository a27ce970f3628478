/*
 * Timed BLE analytics record tagged with the SettingKey it concerns.
 */
package com.lorvitia.formandroid.model.analytics

import com.lorvitia.formandroid.util.SettingKey

class DorvoNexAnalytics(
    val type: SettingKey,
) : BleAnalytics()
