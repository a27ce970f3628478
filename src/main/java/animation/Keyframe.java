/*
 * Models one animation keyframe: a start and end value over a frame range, with either a single
 * interpolator or separate x and y interpolators. When a LottieComposition is present, frame
 * numbers are turned into progress fractions of the composition and cached on first read. Without
 * a composition, the keyframe spans progress 0 to 1. The typed getters unbox the Object values
 * once and cache the primitive copies, so the values are expected not to change after the first
 * read.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final Object startValue;
    /**
     * Both endValue and endFrame can be reassigned. getEndProgress caches its result, though, so a
     * change to endFrame after the first read has no effect on progress.
     */
    public Object endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    private final LottieComposition composition;
    /**
     * Float.MIN_VALUE marks both progress fields as not yet computed; the getters replace it on
     * first use.
     */
    private float startProgress;
    private float endProgress;
    public final float startFrame;
    public Float endFrame;
    // Sentinel values mark the cached values as not yet read.
    private float cachedStartValueFloat;
    private float cachedEndValueFloat;
    private int cachedStartValueInt;
    private int cachedEndValueInt;
    /**
     * Every constructor sets these to null, and nothing in this class reads them.
     */
    public PointF startPathPoint;
    public PointF endPathPoint;

    /**
     * Sets only the shared interpolator; the x and y interpolators stay null.
     */
    public Keyframe(
            LottieComposition composition,
            Object startValue,
            Object endValue,
            Interpolator interpolator,
            float startFrame,
            Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.cachedEndValueFloat = -3987645.8F;
        this.cachedStartValueFloat = -3987645.8F;
        this.cachedEndValueInt = 784923401;
        this.cachedStartValueInt = 784923401;
    }

    /**
     * Sets separate x and y interpolators and leaves the shared one null; isStatic is false if
     * either is set.
     */
    public Keyframe(
            LottieComposition composition,
            Object startValue,
            Object endValue,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.cachedEndValueFloat = -3987645.8F;
        this.cachedStartValueFloat = -3987645.8F;
        this.cachedEndValueInt = 784923401;
        this.cachedStartValueInt = 784923401;
    }

    /**
     * Sets all three interpolators at once.
     */
    protected Keyframe(
            LottieComposition composition,
            Object startValue,
            Object endValue,
            Interpolator interpolator,
            Interpolator xInterpolator,
            Interpolator yInterpolator,
            float startFrame,
            Float endFrame) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.cachedEndValueFloat = -3987645.8F;
        this.cachedStartValueFloat = -3987645.8F;
        this.cachedEndValueInt = 784923401;
        this.cachedStartValueInt = 784923401;
    }

    /**
     * Builds a constant keyframe: the same value at both ends and no composition, so progress
     * covers 0 to 1 and isStatic is true.
     */
    public Keyframe(Object value) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.cachedEndValueFloat = -3987645.8F;
        this.cachedStartValueFloat = -3987645.8F;
        this.cachedEndValueInt = 784923401;
        this.cachedStartValueInt = 784923401;
    }

    /**
     * Used by create. It has no composition and no interpolators, just like the single-value
     * constructor.
     */
    private Keyframe(Object startValue, Object endValue) {
        this.startProgress = Float.MIN_VALUE;
        this.endProgress = Float.MIN_VALUE;
        this.startPathPoint = null;
        this.endPathPoint = null;
        this.composition = null;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
        this.cachedEndValueFloat = -3987645.8F;
        this.cachedStartValueFloat = -3987645.8F;
        this.cachedEndValueInt = 784923401;
        this.cachedStartValueInt = 784923401;
    }

    /**
     * Uses a half-open range [start, end). Without a composition that range is 0 <= progress < 1,
     * so a progress of exactly 1.0 is not contained.
     */
    public boolean containsProgress(float progress) {
        return progress >= this.getStartProgress() && progress < this.getEndProgress();
    }

    /**
     * Ignores this instance's frames, composition and interpolators; the result always covers
     * progress 0 to 1 and is static.
     */
    public Keyframe create(Object startValue, Object endValue) {
        return new Keyframe(startValue, endValue);
    }

    /**
     * Computes (startFrame - composition start) / duration once and then caches it. For example,
     * startFrame 30, composition start 10 and duration 40 give 0.5.
     */
    public float getStartProgress() {
        if (this.composition == null) {
            return 0.0F;
        } else {
            if (this.startProgress == Float.MIN_VALUE) {
                this.startProgress = (this.startFrame - this.composition.getStartFrame())
                        / this.composition.getDurationFrames();
            }

            return this.startProgress;
        }
    }

    /**
     * A null endFrame means the keyframe runs to the end, 1.0. Otherwise the result is start
     * progress plus the frame span over the duration. Continuing the example, endFrame 50 gives
     * 0.5 + 20/40 = 1.0.
     */
    public float getEndProgress() {
        if (this.composition == null) {
            return 1.0F;
        } else {
            if (this.endProgress == Float.MIN_VALUE) {
                if (this.endFrame == null) {
                    this.endProgress = 1.0F;
                } else {
                    float durationFrames = this.endFrame - this.startFrame;
                    float durationProgress = durationFrames / this.composition.getDurationFrames();
                    this.endProgress = this.getStartProgress() + durationProgress;
                }
            }

            return this.endProgress;
        }
    }

    /**
     * Casts startValue to Float and unboxes it. A non-Float value throws ClassCastException, and a
     * null value throws NullPointerException.
     */
    public float getStartValueFloat() {
        if (this.cachedStartValueFloat == -3987645.8F) {
            this.cachedStartValueFloat = (Float) this.startValue;
        }

        return this.cachedStartValueFloat;
    }

    public float getEndValueFloat() {
        if (this.cachedEndValueFloat == -3987645.8F) {
            this.cachedEndValueFloat = (Float) this.endValue;
        }

        return this.cachedEndValueFloat;
    }

    /**
     * Works like the float getters but casts to Integer, so startValue must be an Integer.
     */
    public int getStartValueInt() {
        if (this.cachedStartValueInt == 784923401) {
            this.cachedStartValueInt = (Integer) this.startValue;
        }

        return this.cachedStartValueInt;
    }

    public int getEndValueInt() {
        if (this.cachedEndValueInt == 784923401) {
            this.cachedEndValueInt = (Integer) this.endValue;
        }

        return this.cachedEndValueInt;
    }

    /**
     * True only when none of the three interpolators is set, as with the value-only constructors
     * and create.
     */
    public boolean isStatic() {
        return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
    }

    @Override
    public String toString() {
        // Lists only the shared interpolator; the x and y interpolators do not appear.
        return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
    }
}
