/*
 * Loads the like and unlike Lottie animations from raw resources on demand. Each composition is
 * cached in a static field once its load listener fires. The getters and preload start a load
 * while a field is still null, and because the result arrives through a listener, a getter may
 * return null until then.
 */
package com.lorvitia.formandroid.util;

import android.content.Context;

import app.resources.RawIds;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;

import com.lorvitia.formandroid.FormAndroid_Application;

/**
 * Singleton that loads and caches the like/unlike animation compositions.
 */
public final class LikeAnimations {

    public static final LikeAnimations INSTANCE = new LikeAnimations();

    private static LottieComposition likeAnimation;
    private static LottieComposition unlikeAnimation;

    private LikeAnimations() {
        // Singleton
    }

    /**
     * Reads the static application context, which must already be set, and stores the composition
     * only when the listener delivers one.
     */
    private static void loadLikeAnimation() {
        Context context = FormAndroid_Application.appContext;
        LottieCompositionFactory.fromRawRes(context, RawIds.like_animation_little)
            .addListener(composition -> {
                // Composition is loaded
                setLikeAnimation(composition);
            });
    }

    private static void setLikeAnimation(LottieComposition composition) {
        likeAnimation = composition;
    }

    private static void loadUnlikeAnimation() {
        Context context = FormAndroid_Application.appContext;
        LottieCompositionFactory.fromRawRes(context, RawIds.unlike_animation)
            .addListener(composition -> {
                // Composition is loaded
                setUnlikeAnimation(composition);
            });
    }

    private static void setUnlikeAnimation(LottieComposition composition) {
        unlikeAnimation = composition;
    }

    /**
     * Until the listener has run, this returns null, and each call in the meantime starts another
     * load. Callers must handle null, for example by calling preload early.
     */
    public static LottieComposition getLikeAnimation() {
        if (likeAnimation == null) {
            loadLikeAnimation();
        }
        return likeAnimation;
    }

    public static LottieComposition getUnlikeAnimation() {
        if (unlikeAnimation == null) {
            loadUnlikeAnimation();
        }
        return unlikeAnimation;
    }

    /**
     * Starts whichever loads are still needed without waiting for them, so later getter calls are
     * more likely to find the compositions cached.
     */
    public static void preload() {
        if (likeAnimation == null) {
            loadLikeAnimation();
        }
        if (unlikeAnimation == null) {
            loadUnlikeAnimation();
        }
    }
}
