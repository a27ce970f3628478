/*
 * Copies the file size and index from a file-info command and derives the chunk count.
 */
package com.lorvitia.formandroid.model.bluetooth

import kotlin.math.ceil
import workouts.CommandProto

class FormFileInfo(fileInfoMessage: CommandProto.Command) {
	val fileSize: Int
	val fileIndex: Int
	val numChunks: Int

	init {
		fileSize = fileInfoMessage.fileSize
		fileIndex = fileInfoMessage.fileIndex
		// For example, 1000 / 256 = 3.9 rounds up to 4. A zero or negative size or chunk size
		// gives 0 and avoids dividing by zero.
		numChunks = if (fileSize > 0 && fileInfoMessage.maxChunkSize > 0) {
			ceil(fileSize.toDouble() / fileInfoMessage.maxChunkSize).toInt()
		} else {
			0
		}
	}

	override fun toString(): String {
		return "fileSize=$fileSize, fileIndex=$fileIndex, numChunks=$numChunks"
	}
}
