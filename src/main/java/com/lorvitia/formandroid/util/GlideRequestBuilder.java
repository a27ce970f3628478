package com.lorvitia.formandroid.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.k_2;

/**
 * Glide request builder that returns this type for method chaining
 */
public class GlideRequestBuilder extends k_2 implements Cloneable {

    GlideRequestBuilder(com.bumptech.glide.c_2 glide, com.bumptech.glide.l_2 requestManager, Class<?> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public GlideRequestBuilder X0(com.bumptech.glide.m_2 requestListener) {
        return (GlideRequestBuilder) super.X0(requestListener);
    }

    @Override
    public GlideRequestBuilder u0(boolean prevent) {
        return (GlideRequestBuilder) super.u0(prevent);
    }

    @Override
    public GlideRequestBuilder v0(g6.g_2 glideRequestListener) {
        return (GlideRequestBuilder) super.v0(glideRequestListener);
    }

    @Override
    public GlideRequestBuilder a(g6.a_2 other) {
        return (GlideRequestBuilder) super.a(other);
    }

    @Override
    public GlideRequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder clone() {
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder f(Class clazz) {
        return (GlideRequestBuilder) super.f(clazz);
    }

    @Override
    public GlideRequestBuilder h(r5.a_2 strategy) {
        return (GlideRequestBuilder) super.h(strategy);
    }

    @Override
    public GlideRequestBuilder i(com.bumptech.glide.load.resource.bitmap.o_2 strategy) {
        return (GlideRequestBuilder) super.i(strategy);
    }

    @Override
    public GlideRequestBuilder K0(g6.g_2 glideRequestListener) {
        return (GlideRequestBuilder) super.K0(glideRequestListener);
    }

    @Override
    public GlideRequestBuilder L0(Drawable drawable) {
        return (GlideRequestBuilder) super.L0(drawable);
    }

    @Override
    public GlideRequestBuilder N0(Integer resourceId) {
        return (GlideRequestBuilder) super.N0(resourceId);
    }

    @Override
    public GlideRequestBuilder O0(Object model) {
        return (GlideRequestBuilder) super.O0(model);
    }

    @Override
    public GlideRequestBuilder Q0(String string) {
        return (GlideRequestBuilder) super.Q0(string);
    }

    @Override
    public GlideRequestBuilder V() {
        return (GlideRequestBuilder) super.V();
    }

    @Override
    public GlideRequestBuilder W() {
        return (GlideRequestBuilder) super.W();
    }

    @Override
    public GlideRequestBuilder X() {
        return (GlideRequestBuilder) super.X();
    }

    @Override
    public GlideRequestBuilder Y() {
        return (GlideRequestBuilder) super.Y();
    }

    @Override
    public GlideRequestBuilder b0(int width, int height) {
        return (GlideRequestBuilder) super.b0(width, height);
    }

    @Override
    public GlideRequestBuilder c0(int resId) {
        return (GlideRequestBuilder) super.c0(resId);
    }

    @Override
    public GlideRequestBuilder d0(com.bumptech.glide.h_2 priority) {
        return (GlideRequestBuilder) super.d0(priority);
    }

    @Override
    public GlideRequestBuilder i0(p5.g_2 option, Object value) {
        return (GlideRequestBuilder) super.i0(option, value);
    }

    @Override
    public GlideRequestBuilder j0(p5.e_2 key) {
        return (GlideRequestBuilder) super.j0(key);
    }

    @Override
    public GlideRequestBuilder k0(float sizeMultiplier) {
        return (GlideRequestBuilder) super.k0(sizeMultiplier);
    }

    @Override
    public GlideRequestBuilder l0(boolean skipMemoryCache) {
        return (GlideRequestBuilder) super.l0(skipMemoryCache);
    }

    @Override
    public GlideRequestBuilder n0(Resources.Theme theme) {
        return (GlideRequestBuilder) super.n0(theme);
    }

    @Override
    public GlideRequestBuilder V0(k_2 transitionOptions) {
        return (GlideRequestBuilder) super.V0(transitionOptions);
    }

    @Override
    public GlideRequestBuilder q0(p5.l_2 transformation) {
        return (GlideRequestBuilder) super.q0(transformation);
    }

    public GlideRequestBuilder applyTransformations(p5.l_2... transformations) {
        return (GlideRequestBuilder) super.s0(transformations);
    }
}
