/*
 * Builds a FILE_TRANSFER_INFO_REQUEST command for a file type chosen by name, adds the current
 * user's key and a compression flag, and wraps the command as a command envelope.
 */
package com.lorvitia.formandroid.model.protobuf

import com.lorvitia.formandroid.util.managers.UserManager
import com.google.protobuf.ByteString
import workouts.CommandMessageOuterClass.CommandMessage2
import workouts.CommandProto.Command

class FileTransferInfoRequestMessage : CommandMessage() {
	companion object {
		fun generateFileTransferInfoRequestMessage(fileType: String): CommandMessage2? {
			// Names must match exactly; an unknown name such as "log" yields null, and no message
			// is built.
			val fileType: Command.FileType? = when (fileType) {
				"formFile" -> Command.FileType.FORM_FILE
				"activities" -> Command.FileType.ACTIVITIES
				"logs" -> Command.FileType.LOGS
				"diagnostics" -> Command.FileType.LOG_DIAGNOSTICS
				"analytics" -> Command.FileType.ANALYTICS
				"sensors" -> Command.FileType.SENSOR_DATA
				else -> null
			}
			fileType ?: return null
			// The key is read from the current user only after the name has been recognized.
			val userKey = UserManager.getInstance().currentUser.secretKey
			// Every recognized type except SENSOR_DATA is marked compressed; for example, "logs"
			// gives true and "sensors" gives false.
			val isFileCompressed = fileType != Command.FileType.SENSOR_DATA
			val commandMessage = genericCommandMessageBuilder()
				.setCommandType(Command.CommandType.FILE_TRANSFER_INFO_REQUEST)
				.setFileType(fileType)
				.setIsCompressed(isFileCompressed)
				.setUserKey(userKey)
				.buildPartial()

			val data: ByteString = commandMessage.toByteString()
			return generateFormMessage(true, data)
		}
	}
}
