package com.lorvitia.formandroid.util;

import android.content.Context;

import com.lorvitia.formandroid.FormAndroid_Application;

/**
 * Singleton that loads and caches the like/unlike animation compositions.
 */
public final class LikeAnimations {

    public static final LikeAnimations INSTANCE = new LikeAnimations();

    private static w4.i_2 likeAnimation;
    private static w4.i_2 unlikeAnimation;

    private LikeAnimations() {
        // Singleton
    }

    private void loadLikeAnimation() {
        Context context = FormAndroid_Application.appContext;
        w4.q_2.s(context, c8.n_2.like_animation_little)
            .d(composition -> {
                // Composition is loaded
                setLikeAnimation((w4.i_2) composition);
            });
    }

    private static void setLikeAnimation(w4.i_2 composition) {
        likeAnimation = composition;
    }

    private void loadUnlikeAnimation() {
        Context context = FormAndroid_Application.appContext;
        w4.q_2.s(context, c8.n_2.unlike_animation)
            .d(composition -> {
                // Composition is loaded
                setUnlikeAnimation((w4.i_2) composition);
            });
    }

    private static void setUnlikeAnimation(w4.i_2 composition) {
        unlikeAnimation = composition;
    }

    public w4.i_2 getLikeAnimation() {
        if (likeAnimation == null) {
            loadLikeAnimation();
        }
        return likeAnimation;
    }

    public w4.i_2 getUnlikeAnimation() {
        if (unlikeAnimation == null) {
            loadUnlikeAnimation();
        }
        return unlikeAnimation;
    }

    public void preload() {
        if (likeAnimation == null) {
            loadLikeAnimation();
        }
        if (unlikeAnimation == null) {
            loadUnlikeAnimation();
        }
    }
}
