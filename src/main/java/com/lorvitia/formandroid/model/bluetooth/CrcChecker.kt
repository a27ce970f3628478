/*
 * Wraps a running CRC32 fed by updateCrc; matches compares the accumulated values of two checkers,
 * so clearCrc must run before reusing one.
 */
package com.lorvitia.formandroid.model.bluetooth

import java.util.zip.CRC32

class CrcChecker {
    var currentCrc: CRC32 = CRC32()

    fun clearCrc() {
        currentCrc.reset()
    }

    val crcValue get() = currentCrc.value
    fun matches(otherCrc: CrcChecker): Boolean {
        return currentCrc.value == otherCrc.crcValue
    }

    fun updateCrc(stream: ByteArray) {
        currentCrc.update(stream)
    }
}
