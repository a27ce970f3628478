/*
 * Lists three movement states, each bound to the lowercase string that getValue returns.
 */
package com.lorvitia.formandroid.util;

public enum MovementState {
    MOVING("moving"),
    TURN("turn"),
    REST("rest");

    private final String value;

    MovementState(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
