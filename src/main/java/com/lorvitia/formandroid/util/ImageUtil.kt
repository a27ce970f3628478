/*
 * Decodes photos from a file path or file descriptor with a cap on pixel count, corrects their
 * rotation from EXIF orientation, encodes bitmaps as PNG data URLs, tints drawables and checks
 * whether a context is still usable. Decoding first reads only the image bounds, then samples down
 * by a power of two when the image is over 2073600 pixels. Orientation correction is a separate
 * call that reads EXIF from the same source and returns a rotated copy. The helpers keep no shared
 * state.
 */
package com.lorvitia.formandroid.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.util.Base64
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import base.BaseImageUtil
import com.lorvitia.formandroid.util.AppResources
import java.io.ByteArrayOutputStream
import java.io.FileDescriptor

public class ImageUtil : BaseImageUtil() {
    companion object {
        /**
         * Example: a 4000x3000 photo has 12,000,000 pixels; a size of 2 leaves 3,000,000, still
         * too many, so the loop goes on to 4, which leaves 750,000 and returns 4.
         */
        private fun calculateInSampleSize(
            height: Int,
            width: Int
        ): Int {

            var inSampleSize = 1

            // Smallest power of 2 that brings the decoded pixel count down to at most 2073600.
            while ((height * width) / (inSampleSize * inSampleSize) > 2073600) {
                inSampleSize *= 2
            }

            return inSampleSize
        }

        /**
         * Only the three pure rotation values change the image; undefined, normal and the mirrored
         * or transposed orientations return the input bitmap unchanged.
         */
        private fun applyExifOrientation(exif: ExifInterface, bitmap: Bitmap): Bitmap {
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )

            return when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 ->
                    rotateBitmap(bitmap, 90f)

                ExifInterface.ORIENTATION_ROTATE_180 ->
                    rotateBitmap(bitmap, 180f)

                ExifInterface.ORIENTATION_ROTATE_270 ->
                    rotateBitmap(bitmap, 270f)

                else -> bitmap
            }
        }

        private fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
            val matrix = Matrix().apply {
                postRotate(degrees)
            }
            // The matrix is applied over the full source rectangle, so a 90 or 270 degree turn
            // yields a new bitmap with width and height swapped; true enables filtering while
            // transforming.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true
            )
        }

        /** toBase64DataUrl under the name the profile photo presenters call. */
        public fun encodeBitmap(image: Bitmap): String = toBase64DataUrl(image)

        /**
         * PNG is lossless, so the quality value of 100 is ignored; NO_WRAP keeps the Base64 text
         * on one line so the data URL holds no line breaks.
         */
        public fun toBase64DataUrl(
            image: Bitmap
        ): String {

            val baos = ByteArrayOutputStream()
            image.compress(
                Bitmap.CompressFormat.PNG,
                100,
                baos
            )

            val base64 = Base64.encodeToString(
                baos.toByteArray(),
                Base64.NO_WRAP
            )

            return "data:image/png;base64,$base64"
        }


        public fun decodeFromFileDescriptor(
            fileDescriptor: FileDescriptor
        ): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inSampleSize = 1
                // With inJustDecodeBounds set, the decode allocates no pixels and only fills
                // outHeight and outWidth.
                inJustDecodeBounds = true
            }

            // Decode just the bounds to get dimensions
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)

            val height = options.outHeight
            val width = options.outWidth

            // Check if bitmap exceeds max allowed pixels
            return if (height * width > 2073600) {
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(height, width)
                // This must be cleared before the second decode, or it would again return only
                // bounds and no bitmap.
                options.inJustDecodeBounds = false

                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
            } else {
                // Images at or under the cap are decoded at full size with default options.
                BitmapFactory.decodeFileDescriptor(fileDescriptor)
            }
        }

        public fun decodeFromPath(
            originalPhotoPath: String
        ): Bitmap {

            // Same two-pass flow as decodeFromFileDescriptor, reading the file by path instead.
            val options = BitmapFactory.Options().apply {
                inSampleSize = 1
                inJustDecodeBounds = true
            }

            // Decode just the bounds to get dimensions
            BitmapFactory.decodeFile(originalPhotoPath, options)

            val height = options.outHeight
            val width = options.outWidth

            // Check if bitmap exceeds max allowed pixels
            return if (height * width > 2073600) {
                // Calculate inSampleSize
                options.inSampleSize = calculateInSampleSize(height, width)
                options.inJustDecodeBounds = false

                BitmapFactory.decodeFile(originalPhotoPath, options)
            } else {
                BitmapFactory.decodeFile(originalPhotoPath)
            }
        }

        public fun getTintedDrawable(context: Context, drawableResId: Int, tintColor: Int?): Drawable? {
            // A missing resource gives null instead of throwing.
            val drawable = ContextCompat.getDrawable(context, drawableResId) ?: return null
            if (tintColor != null) {
                // The drawable is wrapped so the compat tint calls work, and the colour passes
                // through AppResources.getColor before it is applied; SRC_IN keeps the drawable's
                // alpha shape and replaces its colours with the tint. A null tintColor returns the
                // drawable as loaded.
                val wrappedDrawable = DrawableCompat.wrap(drawable)
                DrawableCompat.setTint(wrappedDrawable, AppResources.getColor(tintColor))
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_IN)
                return wrappedDrawable
            }
            return drawable
        }

        /**
         * Null is invalid, an Activity is valid only while neither destroyed nor finishing, and
         * any other context counts as valid.
         */
        public fun isContextValid(context: Context?): Boolean {
            if (context == null) return false

            // If context is an Activity, check if it's active and not destroyed
            if (context is Activity) {
                return !context.isDestroyed && !context.isFinishing
            }

            return true
        }

        public fun fixOrientationFromPath(bitmap: Bitmap, photoPath: String): Bitmap {

            // EXIF is read from the file itself, so the bitmap should come from the same path, for
            // example via decodeFromPath.
            val exif = ExifInterface(photoPath)

            return applyExifOrientation(exif, bitmap)
        }

        /**
         * Unlike fixOrientationFromPath, the source comes first here and the bitmap second.
         */
        public fun fixOrientationFromDescriptor(fileDescriptor: FileDescriptor, bitmap: Bitmap): Bitmap {

            val exif = ExifInterface(fileDescriptor)

            return applyExifOrientation(exif, bitmap)
        }
    }
}
