/*
 * Announces a form-file transfer with a FILE_TRANSFER_START command that carries the file size and
 * the maximum chunk size, then wraps it through generateCommandMessage. The file type is always
 * FORM_FILE.
 */
package com.lorvitia.formandroid.model.protobuf

import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command

class FileTransferStartMessage : CommandMessage() {
	companion object {
		fun generateFormFileFileTransferMessage(maxChunkSize: Int, fileSize: Int): CommandMessage2? {
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(Command.CommandType.FILE_TRANSFER_START)
				.setFileType(Command.FileType.FORM_FILE)
				.setMaxChunkSize(maxChunkSize)
				.setFileSize(fileSize)
				.buildPartial()
			return generateCommandMessage(commandMessage)
		}
	}
}
