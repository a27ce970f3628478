package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import util.Preconditions;

import app.init.Provider;

import options.BaseActivityAdapter;

/**
 * An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into
 * {@link android.graphics.drawable.BitmapDrawable}s using
 * {@link LazyBitmapDrawableResource#obtain}.
 */
public class BitmapToDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
    /**
     * Kept for building every drawable this transcoder returns.
     */
    private final Resources resources;

    public BitmapToDrawableTranscoder(Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Override
    public Provider<BitmapDrawable> transcode(Provider<Bitmap> toTranscode,
                                                    BaseActivityAdapter options) {
        // Options are ignored. The result is built from the given Resources and the input
        // provider, not from a bitmap fetched here.
        return LazyBitmapDrawableResource.obtain(resources, toTranscode);
    }
}
