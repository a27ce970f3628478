/*
 * Hands out GlideRequestBuilder instances instead of plain builders. The as method creates the
 * subclass directly, and the as* and load overrides cast what the superclass returns.
 * setRequestOptions makes sure the stored default options are a GlideRequestOptions, wrapping any
 * other RequestOptions before passing them up.
 */
package com.lorvitia.formandroid.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Glide request manager that hands out GlideRequestBuilder instances
 */
public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    public GlideRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle treeNode, com.bumptech.glide.manager.RequestManagerTreeNode requestTracker, Context context) {
        super(glide, treeNode, requestTracker, context);
    }

    /**
     * Applies the given options, making sure they are GlideRequestOptions.
     */
    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Any other RequestOptions, for example a plain one with a placeholder, is copied into a
        // new GlideRequestOptions via apply. The object handed up is then that new instance, not
        // the caller's.
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // Wrap other options in our GlideRequestOptions subclass
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    // Overrides return GlideRequestBuilder
    // This enables method chaining with our custom type

    @Override
    public GlideRequestBuilder asBitmap() {
        // These casts hold only if the superclass obtains its builder through as, which is
        // overridden below to return GlideRequestBuilder.
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder asDrawable() {
        return (GlideRequestBuilder) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder download(Object object) {
        return (GlideRequestBuilder) super.download(object);
    }

    @Override
    public GlideRequestBuilder downloadOnly() {
        return (GlideRequestBuilder) super.downloadOnly();
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    /**
     * Passes this manager together with the inherited glide and context, so every builder made
     * here is tied to this manager.
     */
    @Override
    public GlideRequestBuilder as(Class resourceClass) {
        // Return our custom builder type
        return new GlideRequestBuilder(glide, this, resourceClass, context);
    }
}
