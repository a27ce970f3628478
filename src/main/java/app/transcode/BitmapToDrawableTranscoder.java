/*
 * Converts a Bitmap resource into a BitmapDrawable resource by passing it, along with the
 * Resources supplied at construction, to LazyBitmapDrawableResource.obtain; the options argument
 * is ignored.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s using
 * {@link LazyBitmapDrawableResource#obtain}.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        // Rejecting null here makes a missing Resources fail when the transcoder is built, not at
        // its first transcode call.
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Resource<BitmapDrawable> transcode(Resource<Bitmap> toTranscode,
                                                    Options options) {
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
