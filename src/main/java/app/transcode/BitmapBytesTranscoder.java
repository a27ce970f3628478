package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/**
 * Transcodes a {@link android.graphics.Bitmap} to a byte array using
 * {@link android.graphics.Bitmap#compress(android.graphics.Bitmap.CompressFormat, int,
 *      java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Defaults to JPEG at quality 100, the top of the 0 to 100 range Bitmap.compress takes.
     */
    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Quality is passed to compress unchecked.
     */
    public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        toTranscode.get().compress(format, quality, os);
        // The resource is recycled only after compress has written every byte into os, and the
        // returned bytes do not depend on the bitmap afterwards. If compress throws, recycle is
        // skipped.
        toTranscode.recycle();
        return new BytesResource(os.toByteArray());
    }
}
