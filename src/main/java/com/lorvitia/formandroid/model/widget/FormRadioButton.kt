/*
 * Pairs a button text resource with an optional id, null when unset.
 */
package com.lorvitia.formandroid.model.widget

data class FormRadioButton(val bttnTextRes: Int, val bttnId: Int? = null) {

}
