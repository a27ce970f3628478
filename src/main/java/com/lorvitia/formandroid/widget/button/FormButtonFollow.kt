/*
 * Follow button that restyles itself for each FollowState: text, text color, gradient fill and
 * stroke, and minimum width. Construction first colors the background from the FormButton
 * attributes and then reads an optional width override. Every buttonState assignment routes to one
 * apply function, which records currentState and then restyles. Until the first assignment, the
 * getter returns null and no state text is set.
 */
package com.lorvitia.formandroid.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds
import app.resources.Styleables

/**
 * Follow button whose text, colors and minimum width follow [buttonState].
 */
class FormButtonFollow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = AttrIds.formButtonFollowStyle,
) : FormButtonBase(context, attrs, defStyleAttr) {

    enum class FollowState { FOLLOW, FOLLOWING, REQUESTED, FOLLOW_BACK, BLOCKED }

    /**
     * Dimension resource id from formButtonFollowWidth; 0 means no override, and the default
     * follow width is used instead.
     */
    private var buttonWidthOverrideRes = 0
    private var currentState: FollowState? = null

    /**
     * loadAttributes must run before any buttonState assignment so the width override is already
     * known.
     */
    init {
        setupButtonUI(attrs, defStyleAttr)
        loadAttributes(attrs, defStyleAttr)
    }

    private fun loadAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.theme.obtainStyledAttributes(attrs, Styleables.FormButtonFollow, defStyleAttr, 0)
        try {
            buttonWidthOverrideRes = a.getResourceId(Styleables.FormButtonFollow_formButtonFollowWidth, 0)
        } finally {
            a.recycle()
        }
    }

    /**
     * The setter stores nothing itself; the apply function records the state. Null and FOLLOW both
     * apply FOLLOW, and assigning the current state restyles the button again.
     */
    var buttonState: FollowState?
        get() = currentState
        set(value) {
            when (value) {
                FollowState.BLOCKED -> applyBlockedState()
                FollowState.FOLLOWING -> applyFollowingState()
                FollowState.REQUESTED -> applyRequestedState()
                FollowState.FOLLOW_BACK -> applyFollowBackState()
                else -> applyFollowState()
            }
        }

    /**
     * With no override (0) the minimum width falls back to formButtonFollowDefaultWidth; otherwise
     * the override dimension is used.
     */
    private fun applyFollowState() {
        currentState = FollowState.FOLLOW
        setText(StringResourceIds.follow_button_text)
        setTextColor(ContextCompat.getColor(context, ColorIds.elevation9))
        setupButtonViewGradient(backgroundColor = ColorIds.chartreuse500)
        setButtonMinimumWidth(buttonWidthOverrideRes.takeIf { it != 0 } ?: DimenIds.formButtonFollowDefaultWidth)
    }

    /**
     * Uses the long width regardless of any override.
     */
    private fun applyFollowBackState() {
        currentState = FollowState.FOLLOW_BACK
        setText(StringResourceIds.follow_button_follow_back)
        setTextColor(ContextCompat.getColor(context, ColorIds.elevation9))
        setupButtonViewGradient(backgroundColor = ColorIds.chartreuse500)
        setButtonMinimumWidth(DimenIds.formButtonFollowLongWidth)
    }

    /**
     * A transparent fill with a chartreuse stroke and chartreuse text gives an outlined look,
     * shared with the requested state.
     */
    private fun applyFollowingState() {
        currentState = FollowState.FOLLOWING
        setText(StringResourceIds.following_text)
        setTextColor(ContextCompat.getColor(context, ColorIds.chartreuse500))
        setupButtonViewGradient(ColorIds.transparent, ColorIds.chartreuse500)
        setButtonMinimumWidth(buttonWidthOverrideRes.takeIf { it != 0 } ?: DimenIds.formButtonFollowDefaultWidth)
    }

    private fun applyRequestedState() {
        currentState = FollowState.REQUESTED
        setText(StringResourceIds.follow_button_requested)
        setTextColor(ContextCompat.getColor(context, ColorIds.chartreuse500))
        setupButtonViewGradient(ColorIds.transparent, ColorIds.chartreuse500)
        setButtonMinimumWidth(buttonWidthOverrideRes.takeIf { it != 0 } ?: DimenIds.formButtonFollowDefaultWidth)
    }

    /**
     * Always uses the default width, ignoring the override.
     */
    private fun applyBlockedState() {
        currentState = FollowState.BLOCKED
        setText(StringResourceIds.follow_button_blocked)
        setTextColor(ContextCompat.getColor(context, ColorIds.elevation9))
        setupButtonViewGradient(backgroundColor = ColorIds.errorRed)
        setButtonMinimumWidth(DimenIds.formButtonFollowDefaultWidth)
    }

    /**
     * Sets only the minimum width, so content or layout params can still make the button wider;
     * the dimension is truncated to whole pixels.
     */
    private fun setButtonMinimumWidth(dimenId: Int) {
        minimumWidth = resources.getDimension(dimenId).toInt()
    }
}
