/*
 * Wraps one chunk of an OTA binary as a FileChunk of type OTA_BINARY_FILE and sends it in a data
 * envelope. The file index and reserved field are fixed at 0, and the chunk id comes from the
 * caller. The chunk bytes are stored unchanged, so splitting the binary and numbering the chunks
 * is left to the caller.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.FileTransferProto.FileChunk.FileChunkDataType

class OtaBinaryChunkMessage : DataMessage() {
    companion object {
        fun generateOtaBinaryChunkMessage(binaryChunk: ByteString, chunkId: Int): CommandMessage2? {
            val binaryChunkMessage = generateDataMessageBuilder()
                .setDataType(FileChunkDataType.OTA_BINARY_FILE)
                .setFileIndex(0)
                .setChunkId(chunkId)
                .setReservedField(0)
                .setData(binaryChunk)
                .buildPartial()
            return binaryChunkMessage?.let {
                val formMessageData: ByteString = it.toByteString()
                generateFormMessage(false, formMessageData)
            }
        }
    }
}
