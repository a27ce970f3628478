/*
 * Keeps its own copy of the id passed to setViewId, because the dimming in onBindViewHolder needs
 * to look that view up again on every bind. Until an id is set, binding leaves every alpha alone.
 */
package com.lorvitia.formandroid.model.widget

import android.content.Context
import android.util.AttributeSet

import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

/**
 * Extended Preference class that dims the view with the preference's view id in [onBindViewHolder] while disabled
 */
class DisablablePreference : Preference {

    /**
     * Null means setViewId has not been called yet, so no view is dimmed or restored.
     */
    private var viewId: Int? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs,
            defStyleAttr, defStyleRes)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context): super(context)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Alpha is written whether the preference is enabled or not, so a view dimmed on an
        // earlier bind returns to full opacity once it is enabled again.
        viewId?.let { vId ->
            holder.findViewById(vId)?.alpha = if (isEnabled) 1.0f else 0.5f
        }
    }

    override fun setViewId(viewId: Int) {
        super.setViewId(viewId)
        this.viewId = viewId
    }
}
