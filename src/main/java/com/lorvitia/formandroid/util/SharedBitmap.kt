package com.lorvitia.formandroid.util

import android.graphics.Bitmap

// Static holder for a single shared bitmap
abstract class SharedBitmap {
    companion object {
        /**
         * One slot for the whole process. Setting a new bitmap replaces the reference without
         * recycling the old one.
         */
        private var bitmap: Bitmap? = null

        // Public accessors
        fun getBitmap(): Bitmap? = bitmap
        fun setBitmap(bitmap: Bitmap?) { this.bitmap = bitmap }

        /**
         * Clears the stored bitmap.
         */
        fun clearBitmap() {
            setBitmap(null)
        }
    }
}
