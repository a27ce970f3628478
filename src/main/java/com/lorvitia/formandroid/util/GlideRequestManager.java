package com.lorvitia.formandroid.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Glide request manager that hands out GlideRequestBuilder instances
 */
public class GlideRequestManager extends com.bumptech.glide.l_2 {

    public GlideRequestManager(com.bumptech.glide.c_2 glide, d6.j_2 treeNode, d6.p_2 requestTracker, Context context) {
        super(glide, treeNode, requestTracker, context);
    }

    /**
     * Applies the given options, making sure they are GlideRequestOptions.
     */
    @Override
    protected void A(g6.h_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.A(options);
        } else {
            // Wrap other options in our GlideRequestOptions subclass
            super.A(new GlideRequestOptions().a(options));
        }
    }

    // Overrides return GlideRequestBuilder
    // This enables method chaining with our custom type

    @Override
    public GlideRequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public GlideRequestBuilder k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public GlideRequestBuilder n(Object object) {
        return (GlideRequestBuilder) super.n(object);
    }

    @Override
    public GlideRequestBuilder o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public GlideRequestBuilder s(Drawable drawable) {
        return (GlideRequestBuilder) super.s(drawable);
    }

    @Override
    public GlideRequestBuilder t(Integer resourceId) {
        return (GlideRequestBuilder) super.t(resourceId);
    }

    @Override
    public GlideRequestBuilder u(Object model) {
        return (GlideRequestBuilder) super.u(model);
    }

    @Override
    public GlideRequestBuilder v(String string) {
        return (GlideRequestBuilder) super.v(string);
    }

    @Override
    public GlideRequestBuilder b(Class resourceClass) {
        // Return our custom builder type
        return new GlideRequestBuilder(w, this, resourceClass, x);
    }
}
