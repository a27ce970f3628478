package com.lorvitia.formandroid.util;

import android.content.res.Resources;

/**
 * Glide request options that return this type for method chaining
 */
public final class GlideRequestOptions extends g6.h_2 implements Cloneable {

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions f(Class clazz) {
        return (GlideRequestOptions) super.f(clazz);
    }

    @Override
    public GlideRequestOptions h(r5.a_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @Override
    public GlideRequestOptions i(com.bumptech.glide.load.resource.bitmap.o_2 strategy) {
        return (GlideRequestOptions) super.i(strategy);
    }

    @Override
    public GlideRequestOptions V() {
        return (GlideRequestOptions) super.V();
    }

    @Override
    public GlideRequestOptions W() {
        return (GlideRequestOptions) super.W();
    }

    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @Override
    public GlideRequestOptions b0(int width, int height) {
        return (GlideRequestOptions) super.b0(width, height);
    }

    @Override
    public GlideRequestOptions c0(int resId) {
        return (GlideRequestOptions) super.c0(resId);
    }

    @Override
    public GlideRequestOptions d0(com.bumptech.glide.h_2 priority) {
        return (GlideRequestOptions) super.d0(priority);
    }

    @Override
    public GlideRequestOptions i0(p5.g_2 option, Object value) {
        return (GlideRequestOptions) super.i0(option, value);
    }

    @Override
    public GlideRequestOptions j0(p5.e_2 key) {
        return (GlideRequestOptions) super.j0(key);
    }

    @Override
    public GlideRequestOptions k0(float sizeMultiplier) {
        return (GlideRequestOptions) super.k0(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions l0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.l0(skipMemoryCache);
    }

    @Override
    public GlideRequestOptions n0(Resources.Theme theme) {
        return (GlideRequestOptions) super.n0(theme);
    }

    @Override
    public GlideRequestOptions q0(p5.l_2 transformation) {
        return (GlideRequestOptions) super.q0(transformation);
    }

    @Override
    public GlideRequestOptions u0(boolean prevent) {
        return (GlideRequestOptions) super.u0(prevent);
    }

    @Override
    public GlideRequestOptions a(g6.a_2 other) {
        return (GlideRequestOptions) super.a(other);
    }
}
