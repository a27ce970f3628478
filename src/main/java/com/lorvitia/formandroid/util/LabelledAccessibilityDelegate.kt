/*
 * Adds an accessibility action with the given id and label to a view's node after the default
 * setup; by default this is the click action with an empty label.
 */
package com.lorvitia.formandroid.util

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class LabelledAccessibilityDelegate(
    private val actionId: Int = AccessibilityNodeInfo.ACTION_CLICK,
    private val label: String = "",
) : AccessibilityDelegateCompat() {

    /**
     * The super call fills in the standard node info first, so the added action sits on top of it
     * and does not replace it.
     */
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.addAction(
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(actionId, label)
        )
    }
}
