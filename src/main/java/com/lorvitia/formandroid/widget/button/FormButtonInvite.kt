/*
 * Invite button with two states, each setting text, text color, gradient fill and stroke, and a
 * fixed layout width. Setting buttonState runs the matching apply function, which records
 * currentState. The button uses the follow button's default style attribute.
 */
package com.lorvitia.formandroid.widget.button

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import app.resources.AttrIds
import app.resources.ColorIds
import app.resources.DimenIds
import app.resources.StringResourceIds

/**
 * Invite button whose text and colors follow [buttonState].
 */
class FormButtonInvite @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = AttrIds.formButtonFollowStyle,
) : FormButtonBase(context, attrs, defStyleAttr) {

    enum class InviteState { INVITE, INVITED }

    private var currentState: InviteState? = null

    init {
        setupButtonUI(attrs, defStyleAttr)
    }

    /**
     * Null and INVITE both apply INVITE, so only INVITED selects the other look.
     */
    var buttonState: InviteState?
        get() = currentState
        set(value) {
            when (value) {
                InviteState.INVITED -> applyInvitedState()
                else -> applyInviteState()
            }
        }

    private fun applyInviteState() {
        currentState = InviteState.INVITE
        setText(StringResourceIds.invite_button_text)
        setTextColor(ContextCompat.getColor(context, ColorIds.black))
        setupButtonViewGradient(backgroundColor = ColorIds.chartreuse500)
        // Changes the layout width itself, not a minimum width.
        setButtonWidth(DimenIds.formButtonFollowDefaultWidth)
    }

    private fun applyInvitedState() {
        currentState = InviteState.INVITED
        setText(StringResourceIds.invited_button_text)
        setTextColor(ContextCompat.getColor(context, ColorIds.chartreuse500))
        // The elevation9 fill is outlined by a chartreuse stroke, unlike the solid invite look.
        setupButtonViewGradient(ColorIds.elevation9, ColorIds.chartreuse500)
        setButtonWidth(DimenIds.formButtonFollowDefaultWidth)
    }
}
