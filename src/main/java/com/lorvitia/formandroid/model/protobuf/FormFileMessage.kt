/*
 * Builds a bare FileRecord that holds a type, raw bytes and an encryption flag; unlike the other
 * builders, it returns the record itself and adds no envelope. isDataEncrypted defaults to false
 * and only labels the data, since nothing here encrypts it.
 */
package com.lorvitia.formandroid.model.protobuf

import com.google.protobuf.ByteString
import workouts.FileRecordProto.FileRecord
import workouts.FileRecordProto.FileRecord.FileRecordType

class FormFileMessage {

	companion object {
		fun generateFormFileMessage(fileType: FileRecordType, formFileData: ByteString, isDataEncrypted: Boolean = false): FileRecord {
			val formFile = FileRecord.newBuilder()
				.apply {
					setType(fileType)
					setData(formFileData)
					setIsEncrypted(isDataEncrypted)
				}
				.buildPartial()
			return formFile
		}
	}
}
