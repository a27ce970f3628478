package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * Chooses a transcoder by the drawable's runtime class. A BitmapDrawable's bitmap is rewrapped
 * with the pool and sent to bitmapTranscoder. A GifDrawable's original resource goes to
 * gifTranscoder. Any other drawable yields null, so callers must handle a null result.
 */
public final class DrawableTranscoder implements ResourceTranscoder<Drawable, Drawable> {

    /**
     * Both delegates are held as raw ResourceTranscoder, so their input and output types are not
     * checked at compile time; the returned resource is trusted to be a Resource of Drawable.
     */
    private final ResourceTranscoder bitmapTranscoder;
    private final ResourceTranscoder gifTranscoder;
    private final BitmapPool bitmapPool;

    public DrawableTranscoder(BitmapPool bitmapPool, ResourceTranscoder bitmapTranscoder,
                              ResourceTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * The cast goes through Resource<?> because Java rejects a direct cast between
     * Resource<Drawable> and Resource<GifDrawable>. It is correct only when the caller has already
     * confirmed that the drawable is a GifDrawable.
     */
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> unwrap(Resource<Drawable> toConvert) {
        return (Resource<GifDrawable>) (Resource<?>) toConvert;
    }

    @Override
    public Resource<Drawable> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The bitmap is rewrapped with the pool so the bitmap transcoder receives a
            // Resource<Bitmap>. toTranscode itself is not passed on.
            Resource<Bitmap> bitmapResource = BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(),
                    bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {
            // Unlike the bitmap branch, the original resource is passed on, so gifTranscoder
            // receives the same object the caller supplied.
            return gifTranscoder.transcode(unwrap(toTranscode), options);
        } else {
            // We can only handle Gif and Bitmap drawables.
            return null;
        }
    }
}
