/*
 * Builds the reply for a file transfer: a command of type FILE_TRANSFER_SUCCESS or
 * FILE_TRANSFER_FAIL that carries the file index, wrapped as a command envelope.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command

class FileTransferAckMessage : CommandMessage() {
	companion object {
		fun generateFileTransferAckMessage(index: Int, success: Boolean): CommandMessage2? {
			// Both branches set the same index; only the command type depends on success.
			val commandMessage: Command.Builder = if (success) {
				genericCommandMessageBuilder()
					.setCommandType(Command.CommandType.FILE_TRANSFER_SUCCESS)
					.setFileIndex(index)
			} else {
				genericCommandMessageBuilder()
					.setCommandType(Command.CommandType.FILE_TRANSFER_FAIL)
					.setFileIndex(index)
			}
			return commandMessage.buildPartial()?.let { command ->
				val data: ByteString = command.toByteString()
				generateFormMessage(true, data)
			}
		}
	}
}
