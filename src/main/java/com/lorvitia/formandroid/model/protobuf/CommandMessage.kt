/*
 * Builds command protobufs and wraps each serialized command in the outer CommandMessage2 envelope
 * with the command flag set to true. Each generator starts from a blank Command builder, sets a
 * command type, builds without the required-field check, serializes the result and passes the
 * bytes to generateFormMessage from FormMessage.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto

open class CommandMessage : FormMessage() {
	companion object {
		/**
		 * Returns null when the given command is null; otherwise it serializes the command and
		 * wraps it as a command envelope.
		 */
		fun generateCommandMessage(commandMessage: CommandProto.Command?): CommandMessage2? {
			return commandMessage?.let {
				val data: ByteString = commandMessage.toByteString()
				generateFormMessage(true, data)
			}
		}

		/**
		 * Internal so that command subclasses in this module, such as FileTransferAckMessage,
		 * start from the same blank builder.
		 */
		internal fun genericCommandMessageBuilder(): CommandProto.Command.Builder {
			return CommandProto.Command.newBuilder()
		}

		fun generateDeviceSettingsRequestMessage(): CommandMessage2? {
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(CommandProto.Command.CommandType.DEVICE_SETTINGS_REQUEST)
				.buildPartial()
			return commandMessage?.let { command ->
				val data: ByteString = command.toByteString()
				generateFormMessage(true, data)
			}
		}

		/**
		 * Builds a command that carries only its type, as INCOMPLETE_ACTIVITY_INFO_REQUEST below
		 * does; buildPartial lets this otherwise empty command serialize.
		 */
		fun generateGenericCommandMessage(command: CommandProto.Command.CommandType): CommandMessage2? {
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(command)
				.buildPartial()
			return commandMessage?.let { command ->
				val data: ByteString = command.toByteString()
				generateFormMessage(true, data)
			}
		}

		fun generateIncompleteActivityInfoRequestMessage(): CommandMessage2? {
			return generateGenericCommandMessage(CommandProto.Command.CommandType.INCOMPLETE_ACTIVITY_INFO_REQUEST)
		}
	}
}
