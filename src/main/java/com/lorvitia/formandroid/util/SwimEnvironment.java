/*
 * Lists six swim environments, each bound to a lowercase string without separators that getValue
 * returns. Word order can differ: SWIM_SPA_PARTNER carries "partnerswimspa".
 */
package com.lorvitia.formandroid.util;

public enum SwimEnvironment {
    NONE("none"),
    POOL("pool"),
    OPEN_WATER("openwater"),
    OPEN_WATER_GPS("openwatergps"),
    SWIM_SPA_PARTNER("partnerswimspa"),
    SWIM_SPA_NON_PARTNER("nonpartnerswimspa");

    private final String value;

    SwimEnvironment(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
