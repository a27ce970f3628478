/*
 * Builds the command that opens an over-the-air file transfer: an OTA_TRANSFER_START Command
 * carrying the current BLE MTU size as the maximum chunk size, the file size and the compression
 * flag, wrapped by CommandMessage.generateCommandMessage.
 */
package com.lorvitia.formandroid.model.protobuf

import app.bluetooth2.BleDeviceManager
import workouts.CommandMessageOuterClass
import workouts.CommandProto

class OtaTransferStartMessage : CommandMessage() {

    companion object {

        private fun generateOtaTransferStartMessageBuilder(): CommandProto.Command.Builder {
            return CommandProto.Command.newBuilder()
        }

        fun generateOtaTransferStartMessage(fileSize: Long, isCompressed: Boolean): CommandMessageOuterClass.CommandMessage2? {
            // The Long file size is narrowed with toInt(), which keeps only the low 32 bits, so
            // sizes above Int.MAX_VALUE do not arrive intact; buildPartial() returns the Command
            // without checking initialization.
            val otaTransferStartMessageBuilder = generateOtaTransferStartMessageBuilder()
                .setCommandType(CommandProto.Command.CommandType.OTA_TRANSFER_START)
                .setMaxChunkSize(BleDeviceManager.getMtuSize())
                .setFileSize(fileSize.toInt())
                .setIsCompressed(isCompressed)
                .buildPartial()

            return CommandMessage.generateCommandMessage(otaTransferStartMessageBuilder)
        }
    }
}
