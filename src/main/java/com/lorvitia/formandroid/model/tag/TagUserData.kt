/*
 * Holds a raw data string and display text, either of which may be null.
 */
package com.lorvitia.formandroid.model.tag

class TagUserData(var data: String?, var display: String?) {

}
