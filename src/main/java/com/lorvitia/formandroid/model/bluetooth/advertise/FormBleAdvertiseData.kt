/*
 * Parses a raw BLE advertising packet into manufacturer data, a device name and a power level as
 * soon as the object is built. The loop walks length-type-payload structures and passes each
 * payload's offset and length to FormBleManufactureData, FormBleFlagData or the companion helpers.
 * Construction throws InvalidBleAdvertiseException for null, empty or under-four-byte input, or
 * when no valid manufacturer structure is found.
 */
package com.lorvitia.formandroid.model.bluetooth.advertise

import com.lorvitia.formandroid.util.exception.InvalidBleAdvertiseException

class FormBleAdvertiseData(data: ByteArray?) {

    var mManufactureData: FormBleManufactureData? = null
    var mDeviceName: String? = null
    var mPowerLevel: ByteArray? = null

    init {
        if (data == null || data.isEmpty()) throw InvalidBleAdvertiseException("No Advertising Data")
        parseAdvertiseData(data)
    }

    private var mFlagData: FormBleFlagData? = null

    private fun parseAdvertiseData(advertiseData: ByteArray) {
        if (advertiseData.size < 4)
            throw InvalidBleAdvertiseException("Advertising byte length too small. " +
                    "It is only ${advertiseData.size} bytes long")
        var dataType: Int
        var dataLength: Int
        var i = 0
        // A structure is read only while at least three bytes remain from i. A length byte of 128
        // or more is negative as a signed Byte, so it stops the loop at the check below.
        while (i in 0..(advertiseData.size - 3)) {
            dataLength = advertiseData[i++].toInt()
            if (dataLength <= 0) {
                break
            }
            dataType = advertiseData[i++].toInt()
            // The field must fit inside the advertising data.
            if (i + dataLength - 1 > advertiseData.size) {
                break
            }
            // For example, with 02 01 06 05 FF 7D 06 AA BB, a FLAGS payload starts at 2 and i
            // moves to 3, then a MANUFACTURE payload starts at 5 and i ends at 9.
            when (dataType.toByte()) {
                MANUFACTURE -> {
                    mManufactureData = FormBleManufactureData(advertiseData, i, dataLength)
                }
                FLAGS -> {
                    mFlagData = FormBleFlagData(advertiseData, i, dataLength)
                }
                COMPLETE_LOCAL_NAME -> {
                    mDeviceName = parseLocalName(advertiseData, i, dataLength)
                }
                // A complete name always overwrites, while a short name is kept only if no name
                // was set yet, so the complete name wins in either order.
                SHORT_LOCAL_NAME -> {
                    if (mDeviceName == null)
                        mDeviceName = parseLocalName(advertiseData, i, dataLength) // If full local name doesn't exist.
                }
                POWER_LEVEL -> {
                    mPowerLevel = parsePowerLevel(advertiseData, i, dataLength)
                }
            }
            // The length byte counts the type byte, which has already been skipped.
            i += --dataLength
        }

        if (mManufactureData == null) throw InvalidBleAdvertiseException("No Manufacture data found")
    }

    companion object {

        /** DO NOT DELETE. These are the only types of advertising data our device uses */
        private const val MANUFACTURE: Byte = 0xff.toByte()
        private const val FLAGS: Byte = 0x01.toByte()
        private const val COMPLETE_LOCAL_NAME: Byte = 0x09.toByte()
        private const val SHORT_LOCAL_NAME: Byte = 0x08.toByte()
        private const val POWER_LEVEL: Byte = 0x0a.toByte()

        private val TAG: String = FormBleAdvertiseData::class.java.simpleName

        /**
         * Turns bytes currOffset until currOffset+length-1, clamped to the array, into one Char
         * each, so multibyte text is not decoded. An empty array gives null; otherwise the string
         * may be empty.
         */
        fun parseLocalName(data: ByteArray, currOffset: Int, length: Int): String? {
            var name: String? = null
            if (data.isNotEmpty()) {
                name = ""
                for (j in maxOf(currOffset, 0) until minOf(currOffset + length - 1, data.size)) {
                    name += data[j].toChar()
                }
            }
            return name
        }

        /**
         * Reads the same range as parseLocalName but keeps the raw bytes.
         */
        fun parsePowerLevel(data: ByteArray, currOffset: Int, length: Int): ByteArray? {
            var pw: ByteArray? = null
            if (data.isNotEmpty()) {
                val lst = mutableListOf<Byte>()
                for (j in maxOf(currOffset, 0) until minOf(currOffset + length - 1, data.size)) {
                    lst += (data[j])
                }
                pw = lst.toByteArray()
            }
            return pw
        }
    }
}
