/*
 * Lists three goggle states, each bound to the string that getValue returns.
 */
package com.lorvitia.formandroid.util;

public enum GogglesState {
    NO_GOGGLES("obmeNix"),
    HAS_GOGGLES("hasGoggles"),
    GOGGLES_OTA("gogglesOta");

    private final String value;

    GogglesState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
