/*
 * Manages files in the app's internal files directory, either in a shared subfolder or in a
 * subfolder under the current user's id. getDirectory builds each path and creates the folders,
 * and getUserDirectory adds the user id in front. The delete, read, lookup, list and save helpers
 * all resolve their paths through one of these two. It also computes uppercase hex SHA-256
 * digests.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.FormAndroid_Application
import com.lorvitia.formandroid.util.managers.AppLogger
import com.lorvitia.formandroid.util.managers.UserManager
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest

object FileStorageUtil {
    private val TAG = FileStorageUtil::class.java.simpleName

    /**
     * Each digest byte becomes two uppercase hex digits, so the 32 bytes of SHA-256 give a
     * 64-character string.
     */
    private fun digestHex(algorithm: String, bytes: ByteArray): String {
        val digest = MessageDigest.getInstance(algorithm).digest(bytes)
        return digest.joinToString("") { "%02X".format(it) }
    }

    fun sha256Hex(input: ByteArray) = digestHex("SHA-256", input)

    /**
     * Removes the folder and everything in it; the next getDirectory call for that name recreates
     * it empty.
     */
    fun clearDirectory(directoryType: String) {
        getDirectory(directoryType).deleteRecursively()
    }

    fun deleteFile(directoryType: String, fileName: String) {
        val result = File(getDirectory(directoryType), fileName).delete()
        AppLogger.logInfo(TAG, "$directoryType/$fileName delete ${if (result) "success" else "failed"}")
    }

    fun deleteUserFile(directoryType: String, fileName: String) {
        val result = File(getUserDirectory(directoryType), fileName).delete()
        AppLogger.logInfo(TAG, "$directoryType/$fileName delete ${if (result) "success" else "failed"}")
    }

    /**
     * Example: user id 42 with "forms" gives filesDir/42/forms, and a null subfolder gives the
     * user's own root folder.
     */
    fun getUserDirectory(subDirectory: String?): File {
        val userId = UserManager.getInstance().currentUser.id
        return getDirectory(userId.toString() + if (subDirectory != null) "/$subDirectory" else "/")
    }

    /**
     * mkdirs runs on every call and its result is ignored, so the File comes back whether or not
     * the folder could be created.
     */
    fun getDirectory(subDirectory: String?): File {
        val path = FormAndroid_Application.appContext.filesDir.absolutePath +
                if (subDirectory != null) {
                    "/$subDirectory"
                } else {
                    "/"
                }
        val directory = File(path)
        directory.mkdirs()
        return directory
    }

    /**
     * Lists names from the current user's folder, not the shared one, and gives an empty list when
     * listFiles returns null.
     */
    fun listFiles(subDirectory: String?): MutableList<String> {
        return getUserDirectory(subDirectory).listFiles()?.map { it.name }?.toMutableList() ?: mutableListOf()
    }

    fun openInputStream(directoryType: String, fileName: String): FileInputStream {
        val file = File(getDirectory(directoryType), fileName)
        return file.inputStream()
    }

    fun findUserFile(directoryType: String, fileName: String): File? {
        val file = File(getUserDirectory(directoryType), fileName)
        return if (file.exists() && file.isFile) {
            file
        } else {
            AppLogger.logVerbose(TAG, "Could not open file $directoryType/$fileName")
            null
        }
    }

    fun saveFile(directoryType: String, fileName: String, data: ByteArray): Boolean {
        val file = File(getUserDirectory(directoryType), fileName)
        // use closes the stream after the block; an IOException during the write is logged and
        // becomes false.
        return file.outputStream().use {
            try {
                it.write(data)
                it.close()

                true
            } catch (e: IOException) {
                AppLogger.logVerbose(TAG, "Error saving file $fileName: ${e.message ?: ""}")

                false
            }
        }
    }
}
