package com.lorvitia.formandroid.util

import android.widget.EditText

interface FocusClearing {

    /**
     * On focus gained, if the edit text has any data in it, clear it once.
     */
    fun attachClearOnFocus(editText: EditText) {
        // This replaces any focus listener already set on the view.
        editText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus && editText.text.toString().isNotEmpty()) {
                editText.setText("")
                // Removing the listener limits clearing to the first focus that finds text.
                editText.setOnFocusChangeListener(null)
            }
        }
    }
}
