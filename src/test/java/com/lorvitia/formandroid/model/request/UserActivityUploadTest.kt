/*
 * Builds an activity upload from gzipped bytes and checks that its fit field is one line of Base64
 * that decodes back to those exact bytes and then gunzips to the original file, and that the time
 * zone passes through unchanged.
 */
package com.lorvitia.formandroid.model.request

import android.app.Application
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An activity upload carries the gzipped FIT file as one line of Base64 and the device's time
 * zone; the server gunzips what it decodes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserActivityUploadTest {

    @Test
    fun fitIsSentAsSingleLineBase64OfTheGzippedFile() {
        // 4000 bytes of file content, so the gzipped result is long enough that a line-wrapping
        // encoder would split it.
        val fitFile = ByteArray(4000) { (it * 31 % 251).toByte() }
        // use closes the gzip stream inside also, which writes the gzip trailer before toByteArray
        // reads the buffer.
        val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(fitFile) } }.toByteArray()

        val upload = UserActivity(gzipped, "Europe/Berlin")

        // A newline anywhere in the string would mean a wrapping encoder had been used.
        assertFalse("a wrapped line would break the JSON string", upload.fit.contains('\n'))
        // The plain java.util decoder fails on characters outside the Base64 alphabet, line breaks
        // included.
        val decoded = Base64.getDecoder().decode(upload.fit)
        assertArrayEquals(gzipped, decoded)
        // Gunzipping the decoded bytes must give back the file byte for byte.
        assertArrayEquals(fitFile, GZIPInputStream(decoded.inputStream()).readBytes())
        assertEquals("Europe/Berlin", upload.timezone)
    }
}
