/*
 * Describes one option button: text from a resource or a literal, an optional listener and id,
 * enabled and not destructive unless set otherwise.
 */
package com.lorvitia.formandroid.model.widget

import android.view.View

data class FormVerticalOption(val bttnTextRes: Int? = null,
                              val bttnListener: View.OnClickListener? = null,
                              val bttnId: Int? = null,
                              val bttnText: CharSequence? = null,
                              val isEnabled: Boolean = true,
                              val isDestructive: Boolean = false)
