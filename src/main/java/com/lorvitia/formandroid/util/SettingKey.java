/*
 * Names setting keys as constants, each bound to the snake_case string that getValue returns.
 * Enum.valueOf takes the constant name, such as MAX_HEART_RATE, not "max_heart_rate", so stored
 * strings need a scan over values().
 */
package com.lorvitia.formandroid.util;

public enum SettingKey {
    GET_DEVICE_SETTINGS("get_device_settings"),
    ALL("all"),
    ORIENTATION("orientation"),
    BRIGHTNESS("brightness"),
    SCREEN_TRANSITION_TIME("screen_transition_time"),
    DASHBOARD("dashboard"),
    MAX_HEART_RATE("max_heart_rate"),
    SHORT_REST("short_rest"),
    WORKOUT("workout"),
    SUBSCRIPTION("subscription"),
    AUTO_SYNC("auto_sync");

    private final String value;

    SettingKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
