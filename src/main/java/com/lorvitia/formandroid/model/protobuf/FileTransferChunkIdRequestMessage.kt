/*
 * Builds a FILE_TRANSFER_CHUNK_ID_REQUEST command naming one chunk id and wraps it as a command
 * envelope. The id is not checked, so any Int, including a negative one, is encoded as given.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command

class FileTransferChunkIdRequestMessage : CommandMessage() {

	companion object {
		fun generateFileTransferChunkIdRequestMessage(chunkId: Int): CommandMessage2? {
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(Command.CommandType.FILE_TRANSFER_CHUNK_ID_REQUEST)
				.setChunkId(chunkId)
				.buildPartial()
			return commandMessage?.let { command ->
				val data: ByteString = command.toByteString()
				generateFormMessage(true, data)
			}
		}
	}
}
