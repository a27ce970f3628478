/*
 * Compresses files for upload and extracts downloaded archives. gzipCompress turns one file into a
 * gzip byte array. decompressAndExtract inflates a zlib-format buffer with Inflater, then writes
 * the tar entries it holds into a directory. The two directions use different formats, because an
 * Inflater created without nowrap expects a zlib header, not a gzip one. Most failures are logged
 * and reported through null or a shortened list rather than thrown, so callers must check the
 * return value.
 */
package com.lorvitia.formandroid.util

import com.lorvitia.formandroid.util.managers.AppLogger
import org.apache.commons.compress.archivers.ArchiveStreamFactory
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.utils.IOUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.LinkedList
import java.util.zip.DataFormatException
import java.util.zip.GZIPOutputStream
import java.util.zip.Inflater

abstract class CompressionHelper private constructor() {
    companion object {
        /**
         * The tag used to identify the source of a log message. It usually identifies
         * the class in which the log call occurs.
         */
        val tag: String = CompressionHelper::class.java.simpleName

        /**
         * Decompresses a tarred and compressed file into the specified directory.
         */
        fun decompressAndExtract(inputArray: ByteArray, outputDir: File): List<File>? {
            // A null from decompress is passed on, and untar returns null for it. So null means
            // the data could not be inflated, while a list means extraction at least started.
            val decompressed: ByteArray? = decompress(inputArray)
            return untar(decompressed, outputDir)
        }

        /**
         * Returns a compressed file
         */
        @Suppress("MemberVisibilityCanPrivate", "unused")
        fun gzipCompress(file: File): ByteArray? {
            var array: ByteArray? = null
            try {
                val byteOutputStream = ByteArrayOutputStream()
                // The whole file is read into memory before compressing, so memory use grows with
                // file size.
                val gzipOutputStream: OutputStream = GZIPOutputStream(byteOutputStream)
                gzipOutputStream.write(file.readBytes())
                // Closing the gzip stream writes its trailer, and reading the byte array before
                // this would give an incomplete gzip stream.
                gzipOutputStream.close()
                array = byteOutputStream.toByteArray()
                byteOutputStream.close()
            } catch (e: IOException) {
                // On failure null is returned, and ActivityUploader then skips the file and keeps
                // it on disk.
                AppLogger.logDebug(tag, "Error when compressing file " + e.message)
            }
            return array
        }

        private fun decompress(inputArray: ByteArray): ByteArray? {
            val decompresser = Inflater()
            try {
                decompresser.setInput(inputArray)
                // The buffer starts at the compressed size and grows as output is written.
                val output = ByteArrayOutputStream(inputArray.size)
                val buffer = ByteArray(1024)

                while (!decompresser.finished()) {
                    val numBytesDecompressed = decompresser.inflate(buffer)
                    // All input is given at once, so needing more input while producing nothing
                    // means the data was cut off. Without this throw the loop would never end.
                    // Data that needs a preset dictionary is refused the same way.
                    if (numBytesDecompressed == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                        throw DataFormatException("Incomplete compressed data")
                    }
                    output.write(buffer, 0, numBytesDecompressed)
                }

                output.close()
                val fullBuffer = output.toByteArray()
                AppLogger.logVerbose(tag, "Original size: " + inputArray.size + ". Decompressed size: " + fullBuffer.size)
                return fullBuffer
            } catch (e: DataFormatException) {
                AppLogger.logDebug(tag, "Cannot decompress " + e.message)
                return null
            } finally {
                // end() frees the Inflater's native memory on every path, including the error
                // return.
                decompresser.end()
            }
        }

        /**
         *
         * @param tarArray accepts uncompressed tar
         * @param outputDir a File reference to the unarchive directory that files will be placed
         * @return a collection of File objects that were placed into the filesystem
         * @throws IOException if the io fails
         */
        // This takes a tarred file but no gzipped
        @Suppress("BlockingMethodInNonBlockingContext")
        private fun untar(tarArray: ByteArray?, outputDir: File): List<File>? {
            var untaredFiles: MutableList<File>? = null
            // The result is null only when there was nothing to untar. An empty list means the tar
            // held no entries or failed at its first one.
            if (tarArray == null) {
                return null
            }
            AppLogger.logInfo(tag, "Untarring to dir " + outputDir.absolutePath + ".")

            untaredFiles = LinkedList()
            val inputStream = ByteArrayInputStream(tarArray)
            var tarInputStream: TarArchiveInputStream? = null
            try {
                tarInputStream = ArchiveStreamFactory().createArchiveInputStream("tar", inputStream) as TarArchiveInputStream
                var entry: TarArchiveEntry? = tarInputStream.nextEntry as TarArchiveEntry
                while (entry != null) {
                    val outputFile = File(outputDir, entry.getName())

                    // Entries must stay inside the output directory
                    val outputDirPath = outputDir.canonicalPath
                    val outputFilePath = outputFile.canonicalPath
                    // Canonical paths resolve "..". With outputDir /data/out, an entry "../x"
                    // becomes /data/x and is refused. Adding the separator stops a sibling such as
                    // /data/outer from passing the prefix test.
                    if (outputFilePath != outputDirPath && !outputFilePath.startsWith(outputDirPath + File.separator)) {
                        throw IllegalStateException("Entry " + entry.getName() + " is outside of " + outputDirPath + ".")
                    }

                    if (entry.isDirectory()) {
                        AppLogger.logInfo(tag, "Attempting to write output directory " + outputFile.absolutePath + ".")
                        if (!outputFile.exists()) {
                            AppLogger.logInfo(tag, "Attempting to create output directory " + outputFile.absolutePath + ".")
                            if (!outputFile.mkdirs()) {
                                throw IllegalStateException("Couldn't create directory " + outputFile.absolutePath + ".")
                            }
                        }
                    } else {
                        AppLogger.logInfo(tag, "Creating output file " + outputFile.absolutePath + ".")
                        val outputFileStream = FileOutputStream(outputFile)
                        try {
                            // The tar stream reads only the current entry's bytes, so this copies
                            // one file and stops at that entry's end.
                            IOUtils.copy(tarInputStream, outputFileStream)
                        } finally {
                            outputFileStream.close()
                        }
                    }

                    // Directories are added to the result as well as files.
                    untaredFiles.add(outputFile)
                    entry = tarInputStream.nextEntry as TarArchiveEntry?
                }
            } catch (e: Exception) {
                AppLogger.logDebug(tag, "Error when untarring files " + e.message)
            } finally {
                if (tarInputStream != null) {
                    tarInputStream.close()
                }
                inputStream.close()
            }
            return untaredFiles
        }
    }
}
