/*
 * Colors a button's drawable background in place. Subclasses pass color resource ids, or raw color
 * values, and each child gradient gets a fill and a stroke. setupButtonUI resolves colors from the
 * explicit arguments or the theme and then hands them to the single-gradient path.
 * setupButtonViewStateList walks the children of a state-list background instead. Both paths write
 * through applyFillColor and applyStrokeColor, where a 0 color leaves the drawable's existing
 * color untouched.
 */
package com.lorvitia.formandroid.widget.button

import android.content.Context
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.resources.DimenIds
import app.resources.Styleables

/**
 * Base button that colors its background drawable, either a single [GradientDrawable] or a
 * [StateListDrawable] whose children are gradients.
 */
abstract class FormButtonBase(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * Applies [backgroundColor] and [borderColor], or where they are 0 the
     * `formButtonBackgroundColor` / `formButtonStrokeColor` attributes, as fill and stroke of a
     * gradient background.
     */
    protected open fun setupButtonUI(
        attrs: AttributeSet?,
        defStyleAttr: Int,
        backgroundColor: Int = 0,
        borderColor: Int = 0,
    ) {
        // Reads the FormButton attributes through the given default style attribute, with no
        // default style resource; the array is recycled in finally even if a lookup throws.
        val ta = context.theme.obtainStyledAttributes(attrs, Styleables.FormButton, defStyleAttr, 0)
        try {
            // A non-zero argument wins; otherwise the attribute's resource id is used, and
            // getResourceId yields 0 when the attribute is unset. For example, backgroundColor 0
            // with the attribute set gives the attribute's id.
            val bgColor = backgroundColor.takeIf { it != 0 }
                ?: ta.getResourceId(Styleables.FormButton_formButtonBackgroundColor, 0)
            val strokeColor = borderColor.takeIf { it != 0 }
                ?: ta.getResourceId(Styleables.FormButton_formButtonStrokeColor, 0)
            // The gradient path runs only when the background is a single GradientDrawable; other
            // backgrounds are left as they are.
            if (background is GradientDrawable) {
                setupButtonViewGradient(bgColor, strokeColor)
            }
        } finally {
            ta.recycle()
        }
    }

    /**
     * Sets the background gradient's fill and stroke; the stroke falls back to the fill color when
     * [strokeColor] is 0.
     */
    protected fun setupButtonViewGradient(backgroundColor: Int = 0, strokeColor: Int = 0) {
        // mutate() keeps the color change from reaching other views that share this drawable's
        // state. The cast requires the background to be a GradientDrawable.
        val gradient = background.mutate() as GradientDrawable
        applyFillColor(gradient, backgroundColor)
        if (strokeColor != 0) {
            applyStrokeColor(gradient, strokeColor)
        } else {
            applyStrokeColor(gradient, backgroundColor)
        }
    }

    /**
     * Colors the gradients of the state-list background: child 0 gets [disabledColor], child 1
     * [pressedColor] and every other child [backgroundColor]; all of them get [strokeColor] as
     * stroke.
     */
    protected fun setupButtonViewStateList(
        backgroundColor: Int = 0,
        pressedColor: Int = 0,
        disabledColor: Int = 0,
        strokeColor: Int = 0,
        useColorResource: Boolean = true,
    ) {
        val stateDrawable = background.mutate() as StateListDrawable
        // The container state exposes the state list's children in the order the items were
        // declared.
        val container = stateDrawable.constantState as DrawableContainer.DrawableContainerState
        for (index in 0 until container.childCount) {
            val child = container.getChild(index)
            // For a layered child, the layer at index 1 is the one colored.
            val gradient = when (child) {
                is LayerDrawable -> child.getDrawable(1).mutate() as GradientDrawable
                is GradientDrawable -> child.mutate() as GradientDrawable
                else -> GradientDrawable()
            }
            // Child 0 is treated as disabled and child 1 as pressed, so the state-list items must
            // be declared in that order.
            when (index) {
                0 -> applyFillColor(gradient, disabledColor, useColorResource)
                1 -> applyFillColor(gradient, pressedColor, useColorResource)
                else -> applyFillColor(gradient, backgroundColor, useColorResource)
            }
            applyStrokeColor(gradient, strokeColor, useColorResource)
        }
    }

    /**
     * With useColorResource the value is a color resource id resolved against the context;
     * otherwise it is a raw ARGB value. Either way, 0 (which includes fully transparent as a raw
     * value) is skipped.
     */
    private fun applyFillColor(drawable: GradientDrawable, colorValue: Int = 0, useColorResource: Boolean = true) {
        if (colorValue != 0) {
            drawable.setColor(if (useColorResource) ContextCompat.getColor(context, colorValue) else colorValue)
        }
    }

    /**
     * The stroke width comes from the formButtonStrokeWidth dimension, truncated to whole pixels.
     */
    private fun applyStrokeColor(drawable: GradientDrawable, colorValue: Int = 0, useColorResource: Boolean = true) {
        if (colorValue != 0) {
            drawable.setStroke(
                resources.getDimension(DimenIds.formButtonStrokeWidth).toInt(),
                if (useColorResource) ContextCompat.getColor(context, colorValue) else colorValue,
            )
        }
    }

    protected fun setButtonWidth(widthDimenId: Int) {
        val width = resources.getDimension(widthDimenId).toInt()
        // Reassigning layoutParams requests a new layout, so it is done only when the width
        // actually changes.
        if (layoutParams.width != width) {
            layoutParams.width = width
            layoutParams = layoutParams
        }
    }

    companion object
}
