/*
 * Holds a position in text as an offset and length, both defaulting to zero.
 */
package com.lorvitia.formandroid.model.tag

class TagRange(var offset: Int = 0, var length: Int = 0) {

}
