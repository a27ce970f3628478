/*
 * Requests one file by index with a FILE_TRANSFER_REQUEST command, reusing generateCommandMessage
 * for serialization and for the command envelope.
 */
package com.lorvitia.formandroid.model.protobuf

import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command

class FileTransferRequestMessage : CommandMessage() {
	companion object {
		fun generateFileTransferRequestMessage(index: Int): CommandMessage2? {
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(Command.CommandType.FILE_TRANSFER_REQUEST)
				.setFileIndex(index)
				.buildPartial()
			return generateCommandMessage(commandMessage)
		}
	}
}
