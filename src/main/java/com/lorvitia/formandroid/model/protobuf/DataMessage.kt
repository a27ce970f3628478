/*
 * Wraps file-chunk protobufs in the outer envelope with the command flag set to false, marking
 * them as data rather than commands. Each generator fills a FileChunk with a data type and a
 * payload, serializes it and passes the bytes to generateFormMessage. Subclasses reuse
 * generateDataMessage for typed payloads such as device settings and feature flags.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.FileTransferProto.FileChunk
import workouts.FileTransferProto.FileChunk.FileChunkDataType

open class DataMessage : FormMessage() {
	companion object {
		/**
		 * The data is stored as given, so callers serialize their own protobuf first, as
		 * DeviceSettingsMessage does.
		 */
		fun generateDataMessage(dataType: FileChunkDataType, data: ByteString): CommandMessage2? {
			val dataMessage = generateDataMessageBuilder()
				.setDataType(dataType)
				.setData(data)
				.buildPartial()
			return dataMessage?.let { fileChunk ->
				val formMessageData: ByteString = fileChunk.toByteString()
				generateFormMessage(false, formMessageData)
			}
		}

		internal fun generateDataMessageBuilder(): FileChunk.FileChunkBuilder {
			return FileChunk.newBuilder()
		}

		/**
		 * Fixes the type to FILE_TRANSFER and tags the chunk with chunkId; no file index is set
		 * here.
		 */
		fun generateFileTransferDataMessage(data: ByteString, chunkId: Int): CommandMessage2? {
			val dataMessage = generateDataMessageBuilder()
				.setDataType(FileChunkDataType.FILE_TRANSFER)
				.setData(data)
				.setChunkId(chunkId)
				.buildPartial()
			return dataMessage?.let { fileChunk ->
				val formMessageData: ByteString = fileChunk.toByteString()
				generateFormMessage(false, formMessageData)
			}
		}
	}
}
