/*
 * Copies a flags structure's payload into mFormFlag: length minus one bytes from currOffset,
 * clamped to the array. mFormFlag stays null only for an empty array.
 */
package com.lorvitia.formandroid.model.bluetooth.advertise

class FormBleFlagData(data: ByteArray, currOffset: Int, length: Int) {

    var mFormFlag: ByteArray? = null

    init {
        if (data.isNotEmpty()) {
            val lst = mutableListOf<Byte>()
            for (j in maxOf(currOffset, 0) until minOf(currOffset + length - 1, data.size)) {
                lst += (data[j])
            }
            mFormFlag = lst.toByteArray()
        }
    }
}
