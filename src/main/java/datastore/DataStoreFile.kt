/*
 * Maps a file name to a path under the app's files/datastore folder.
 */
package datastore

import android.content.Context

import java.io.File

fun Context.dataStoreFile(fileName: String): File =
    File(
        applicationContext.filesDir,
        "datastore/$fileName"
    )
