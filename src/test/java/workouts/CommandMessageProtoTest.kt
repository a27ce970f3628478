package workouts

import com.google.protobuf.ByteString
import com.google.protobuf.DynamicMessage
import com.google.protobuf.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command
import workouts.DeviceStateProto.DeviceState
import workouts.FileRecordProto.FileRecord
import workouts.FileTransferProto.FileChunk

/**
 * The goggles' envelope: a Command or a FileChunk serialized into CommandMessage2, parsed back,
 * and read through the embedded descriptors, which must agree with the classes' own wire code.
 */
class CommandMessageProtoTest {

    @Test
    fun commandRoundTripsThroughEnvelope() {
        val command = Command.newBuilder()
            .setCommandType(Command.CommandType.FILE_TRANSFER_REQUEST)
            .setFileIndex(3)
            .setUserKey("key")
            .build()
        val envelope = CommandMessage2.newBuilder().setIsCommandMessage(true).setData(command.toByteString()).build()

        val parsed = CommandMessage2.parseFrom(envelope.toByteArray())
        assertTrue(parsed.isCommandMessage)
        val inner = Command.parseFrom(parsed.data)
        assertEquals(Command.CommandType.FILE_TRANSFER_REQUEST, inner.commandType)
        assertEquals(3, inner.fileIndex)
        assertEquals("key", inner.userKey)

        // The descriptor reads the same bytes under the same field numbers.
        val dynamic = DynamicMessage.parseFrom(Command.getDescriptor(), parsed.data)
        val fields = dynamic.allFields.entries.associate { it.key.name to it.value }
        assertEquals("FILE_TRANSFER_REQUEST", fields["commandType"].toString())
        assertEquals(3, fields["fileIndex"])
        assertEquals("key", fields["userKey"])
    }

    @Test
    fun fileChunkDescriptorMatchesWireCode() {
        val chunk = FileChunk.newBuilder()
            .setDataType(FileChunk.FileChunkDataType.OTA_BINARY_FILE)
            .setChunkId(7)
            .setReservedField(0)
            .setData(ByteString.copyFromUtf8("abc"))
            .build()
        val dynamic = DynamicMessage.parseFrom(FileChunk.getDescriptor(), chunk.toByteString())
        val byNumber = dynamic.allFields.entries.associate { it.key.number to it.value }
        assertEquals("OTA_BINARY_FILE", byNumber[1].toString())
        assertEquals(7, byNumber[3])
        assertEquals(ByteString.copyFromUtf8("abc"), byNumber[5])
        assertEquals(chunk, FileChunk.parseFrom(dynamic.toByteString()))
    }

    // Text form, field listing and a foreign message's merge go through the reflection accessor table,
    // on the message and on its builder.

    @Test
    fun envelopeReadsAndMergesByReflection() {
        val envelope = CommandMessage2.newBuilder().setIsCommandMessage(true).setData(ByteString.copyFromUtf8("abc")).build()
        assertReadsAndMergesByReflection(envelope, "isCommandMessage: true\ndata: \"abc\"\n")
    }

    @Test
    fun deviceStateReadsAndMergesByReflection() {
        val state = DeviceState.newBuilder().setOobeDone(true).setTimezoneOffset(-3600)
            .setDisplayBrightness(DeviceState.DisplayBrightness.LEVEL_50)
            .setLocationMagField(DeviceState.Location.newBuilder().setNorth(1f).build()).build()
        assertReadsAndMergesByReflection(state, "isOobeDone: true\ntimezoneOffset: -3600\ndisplayBrightness: LEVEL_50\nlocationMagField {\n  north: 1.0\n}\n")
    }

    @Test
    fun fileRecordReadsAndMergesByReflection() {
        val record = FileRecord.newBuilder().setType(FileRecord.FileRecordType.WORKOUTS_INFO).setIsEncrypted(true).build()
        assertReadsAndMergesByReflection(record, "type: WORKOUTS_INFO\nisEncrypted: true\n")
    }

    @Test
    fun fileChunkReadsAndMergesByReflection() {
        val chunk = FileChunk.newBuilder().setDataType(FileChunk.FileChunkDataType.OTA_BINARY_FILE).setChunkId(7).build()
        assertReadsAndMergesByReflection(chunk, "dataType: OTA_BINARY_FILE\nchunkID: 7\n")
    }

    /** [message]'s text is [text]; merged into a new builder from a DynamicMessage of its bytes, the builder reads the same and builds an equal message. */
    private fun assertReadsAndMergesByReflection(message: Message, text: String) {
        assertEquals(text, message.toString())
        val copy = message.newBuilderForType().mergeFrom(DynamicMessage.parseFrom(message.descriptorForType, message.toByteString()))
        assertEquals(message.toString(), copy.toString())
        assertEquals(message, copy.build())
    }
}
