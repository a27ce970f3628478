package com.lorvitia.formandroid.widget.button

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import app.resources.AttrIds
import app.resources.Styleables
import com.lorvitia.formandroid.util.AppResources

/**
 * Primary button, colored from the `FormButtonPrimary` attributes.
 */
class FormButtonPrimary @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = AttrIds.formButtonPrimaryStyle,
) : FormButtonBase(context, attrs, defStyleAttr) {

    /**
     * The call goes to the override below, which ignores the 0 defaults for backgroundColor and
     * borderColor.
     */
    init {
        setupButtonUI(attrs, defStyleAttr)
    }

    /**
     * Reads the default, pressed, disabled and stroke colors of `FormButtonPrimary` and applies them
     * to a gradient or a state-list background.
     */
    override fun setupButtonUI(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        backgroundColor: Int,
        borderColor: Int,
    ) {
        // This reads FormButtonPrimary attributes, not the base FormButton ones.
        val a = context.theme.obtainStyledAttributes(attrs, Styleables.FormButtonPrimary, defStyleAttr, 0)
        try {
            val defaultColor = a.getResourceId(Styleables.FormButtonPrimary_formButtonBgColorDefault, 0)
            val strokeColor = a.getResourceId(Styleables.FormButtonPrimary_formButtonBgStrokeColor, 0)
            // Background types other than a gradient or a state list are left untouched.
            if (background is GradientDrawable) {
                // Single gradient: only the default and stroke colors apply.
                super.setupButtonUI(attrs, defStyleAttr, defaultColor, strokeColor)
            } else if (background is StateListDrawable) {
                // Pressed and disabled colors are only read for a state list, because a single
                // gradient has no per-state children.
                setupButtonViewStateList(
                    backgroundColor = defaultColor,
                    pressedColor = a.getResourceId(Styleables.FormButtonPrimary_formButtonBgColorPressed, 0),
                    disabledColor = a.getResourceId(Styleables.FormButtonPrimary_formButtonBgColorDisabled, 0),
                    strokeColor = strokeColor,
                )
            }
        } finally {
            a.recycle()
        }
    }

    /**
     * The arguments are color resource ids. No stroke is passed, so the existing stroke stays.
     */
    fun applyColors(textColorRes: Int, defaultColorRes: Int, pressedColorRes: Int, disabledColorRes: Int) {
        setTextColor(AppResources.getColor(textColorRes))
        setupButtonViewStateList(
            backgroundColor = defaultColorRes,
            pressedColor = pressedColorRes,
            disabledColor = disabledColorRes,
        )
    }

    /**
     * Uses the color value [backgroundColor] for every state and the stroke, so the button looks
     * the same whether pressed, disabled or not.
     */
    fun setSingleBackgroundColor(backgroundColor: Int) = setupButtonViewStateList(
        backgroundColor = backgroundColor,
        pressedColor = backgroundColor,
        disabledColor = backgroundColor,
        strokeColor = backgroundColor,
        useColorResource = false,
    )
}
