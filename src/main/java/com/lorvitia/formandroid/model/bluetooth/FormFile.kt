/*
 * Reassembles a file sent in numbered chunks. The constructor sizes one slot per chunk from
 * FormFileInfo, and appendData stores each chunk in its slot. isFileValid lists empty slots as
 * missing ids and switches on missing-chunk mode, after which appendData removes arriving ids from
 * missedChunkList. Once no slot is empty, isFileValid joins the chunks into fileData and checks
 * the length. generateHashName only yields a digest once fileData is set.
 */
package com.lorvitia.formandroid.model.bluetooth

import com.lorvitia.formandroid.util.FileStorageUtil
import com.lorvitia.formandroid.util.managers.AppLogger
import com.google.protobuf.ByteString
import workouts.CommandProto

/**
 * Collects the chunks of a received file and checks whether it is complete.
 */
class FormFile(fileInfoMessage: CommandProto.Command) {
    var fileData: ByteArray? = null

    /*
    * chunks as received in protobuf messages, stored at index chunk id - 1 */
    private var byteList: Array<ByteString?>
    val fileInfo: FormFileInfo

    var isReceivingMissingChunks = false
    var missedChunkList = mutableListOf<Int>()

    init {
        fileInfo = FormFileInfo(fileInfoMessage)
        byteList = arrayOfNulls(fileInfo.numChunks)
    }

    fun appendData(chunkId: Int, chunkData: ByteString) {
        // Notice: Chunkid starts from 1
        AppLogger.logAssert(
            TAG,
            "File #" + fileInfo.fileIndex + " received chunk:" + chunkId
                    + " with data size:" + chunkData.size()
                    + ". isReceivingMissingChunks " + isReceivingMissingChunks
        )
        // Ids outside 1..numChunks are logged and dropped, so with zero chunks every chunk is
        // ignored.
        if (chunkId < 1 || chunkId > byteList.size) {
            AppLogger.logInfo(TAG, "appendData, chunk id $chunkId out of range 1..${byteList.size}")
            return
        }
        // A repeated id overwrites the earlier chunk.
        byteList[chunkId - 1] = chunkData
        if (isReceivingMissingChunks) {
            missedChunkList.remove(chunkId)
        }
    }

    fun generateHashName(): String {
        // Returns an empty string until isFileValid has assembled fileData.
        return fileData?.let { FileStorageUtil.sha256Hex(it) } ?: ""
    }

    fun isFileValid(): Boolean {
        // Rebuilt on each call, so the list holds only slots still empty now.
        missedChunkList.clear()

        byteList.forEachIndexed { index, bs ->
            if (bs == null)
                missedChunkList.add(index + 1)
        }
        if (missedChunkList.isNotEmpty()) {
            AppLogger.logInfo(TAG, "isFileValid check, missedChunkList $missedChunkList")
            isReceivingMissingChunks = true
            return false
        }
        val bs = mutableListOf<Byte>()
        for (b in byteList) {
            b?.let {
                bs += it
            }
        }
        // Set even when the length check below fails.
        fileData = bs.toByteArray()
        // For example, fileSize 1000 with four slots passes only if the chunks total exactly 1000
        // bytes.
        if (fileData?.size == fileInfo.fileSize) return true

        return false
    }

    companion object {
        val TAG: String = FormFile::class.java.simpleName
    }
}
