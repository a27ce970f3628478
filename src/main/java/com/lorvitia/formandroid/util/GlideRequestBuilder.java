/*
 * Narrows the return type of Glide's chained request-building calls to this subclass, so callers
 * can keep chaining without casting. Every override, and applyTransformations, delegates to the
 * RequestBuilder method of the same purpose and casts the result back. GlideRequestManager.as
 * creates instances through the package-private constructor. The class adds no state of its own,
 * so all configuration lives in the inherited builder.
 */
package com.lorvitia.formandroid.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestBuilder;

/**
 * Glide request builder that returns this type for method chaining
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so builders are created from within this package, as GlideRequestManager.as
     * does. The raw RequestBuilder supertype leaves the resource type unchecked by the compiler.
     */
    GlideRequestBuilder(com.bumptech.glide.Glide glide, com.bumptech.glide.RequestManager requestManager, Class<?> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each cast below relies on the superclass returning this same builder. If it returned a
     * different RequestBuilder object, the cast would throw ClassCastException at the call site,
     * so check this whenever a new override is added.
     */
    @Override
    public GlideRequestBuilder transition(com.bumptech.glide.TransitionOptions requestListener) {
        return (GlideRequestBuilder) super.transition(requestListener);
    }

    @Override
    public GlideRequestBuilder useAnimationPool(boolean prevent) {
        return (GlideRequestBuilder) super.useAnimationPool(prevent);
    }

    @Override
    public GlideRequestBuilder addListener(com.bumptech.glide.request.RequestListener glideRequestListener) {
        return (GlideRequestBuilder) super.addListener(glideRequestListener);
    }

    @Override
    public GlideRequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions other) {
        return (GlideRequestBuilder) super.apply(other);
    }

    @Override
    public GlideRequestBuilder centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    /**
     * Returns a separate copy whose options can be changed without touching this builder, which
     * makes one configured builder reusable as a template.
     */
    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder decode(Class clazz) {
        return (GlideRequestBuilder) super.decode(clazz);
    }

    @Override
    public GlideRequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestBuilder downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.downsample(strategy);
    }

    @Override
    public GlideRequestBuilder listener(com.bumptech.glide.request.RequestListener glideRequestListener) {
        return (GlideRequestBuilder) super.listener(glideRequestListener);
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    /**
     * With an int argument, Java boxes to Integer and picks this overload over load(Object) as the
     * more specific one, so load(5) lands here. A bare null matches Drawable, Integer and String
     * equally and fails to compile.
     */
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

    @Override
    public GlideRequestBuilder optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public GlideRequestBuilder optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public GlideRequestBuilder optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public GlideRequestBuilder optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public GlideRequestBuilder override(int width, int height) {
        return (GlideRequestBuilder) super.override(width, height);
    }

    @Override
    public GlideRequestBuilder placeholder(int resId) {
        return (GlideRequestBuilder) super.placeholder(resId);
    }

    @Override
    public GlideRequestBuilder priority(com.bumptech.glide.Priority priority) {
        return (GlideRequestBuilder) super.priority(priority);
    }

    @Override
    public GlideRequestBuilder set(com.bumptech.glide.load.Option option, Object value) {
        return (GlideRequestBuilder) super.set(option, value);
    }

    @Override
    public GlideRequestBuilder signature(com.bumptech.glide.load.Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public GlideRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder theme(Resources.Theme theme) {
        return (GlideRequestBuilder) super.theme(theme);
    }

    /**
     * Takes a separate RequestBuilder for the thumbnail. The value returned is this builder cast
     * back, not the argument.
     */
    @Override
    public GlideRequestBuilder thumbnail(RequestBuilder transitionOptions) {
        return (GlideRequestBuilder) super.thumbnail(transitionOptions);
    }

    @Override
    public GlideRequestBuilder transform(com.bumptech.glide.load.Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    /**
     * Not an override: it calls the varargs transform overload under a distinct name, so it is
     * never confused with the single-argument transform above. The result is cast back like the
     * others.
     */
    public GlideRequestBuilder applyTransformations(com.bumptech.glide.load.Transformation... transformations) {
        return (GlideRequestBuilder) super.transform(transformations);
    }
}
