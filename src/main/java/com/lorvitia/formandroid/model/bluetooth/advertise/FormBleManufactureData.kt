/*
 * Checks that a manufacturer-specific payload starts with the bytes 125 and 6, and keeps the bytes
 * after them as the serial number. Throws InvalidBleAdvertiseException when the offset is out of
 * range or either byte differs.
 */
package com.lorvitia.formandroid.model.bluetooth.advertise

import com.lorvitia.formandroid.util.exception.InvalidBleAdvertiseException

class FormBleManufactureData @Throws(InvalidBleAdvertiseException::class) constructor(
    data: ByteArray,
    currOffset: Int,
    length: Int
) {

    var mFormSerialNumber: ByteArray

    init {
        if (currOffset >= 0 && currOffset + 1 < data.size &&
            data[currOffset] == VALID_FIRST_MANUFACTURE_BYTE && data[currOffset + 1] == VALID_SECOND_MANUFACTURE_BYTE) {
            val lst = mutableListOf<Byte>()
            // Takes length minus three bytes, clamped to the array. For length 5 at offset 5 this
            // is indices 7 and 8; a length below 4 leaves the serial empty.
            for (j in currOffset+2..minOf(currOffset + length - 2, data.size - 1)) {
                lst += (data[j])
            }
            mFormSerialNumber = lst.toByteArray()
        } else throw InvalidBleAdvertiseException("Manufacture data does not match FORM valid specifics")
    }

    companion object {

        private const val VALID_FIRST_MANUFACTURE_BYTE: Byte = 125

        private const val VALID_SECOND_MANUFACTURE_BYTE: Byte = 6
    }
}
