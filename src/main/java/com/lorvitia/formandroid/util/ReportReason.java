/*
 * Lists two report reasons, each bound to the lowercase string that getValue returns.
 */
package com.lorvitia.formandroid.util;

public enum ReportReason {
    REPORT_AS_INAPPROPRIATE("inappropriate"),
    REPORT_AS_SPAM("spam");

    private final String value;

    ReportReason(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
