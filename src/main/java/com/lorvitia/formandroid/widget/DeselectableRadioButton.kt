package com.lorvitia.formandroid.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRadioButton

/**
 * A radio button that a second tap unchecks again, unless deselecting is turned off (read-only
 * lists call setDeselectable(false)).
 */
class DeselectableRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.radioButtonStyle
) : AppCompatRadioButton(context, attrs, defStyleAttr) {

    private var isDeselectable = true

    fun setDeselectable(deselectable: Boolean) {
        isDeselectable = deselectable
    }

    override fun toggle() {
        if (isChecked && isDeselectable) {
            isChecked = false
        } else {
            super.toggle()
        }
    }
}
