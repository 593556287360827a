/*
 * Turns an animation fraction into a value along a back ease-out curve. Because t/d equals the
 * fraction, any positive duration gives the same curve, while a duration of zero or less returns
 * the end value at once.
 */
package cn.fenritor.android.approval.anim;

import android.animation.TypeEvaluator;

/**
 * Evaluator that overshoots its end value a little and settles back on it (back ease-out), over
 * a duration in milliseconds set with setDuration.
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    /** How far past the end the motion swings; larger is a stronger kick. */
    private static final float OVERSHOOT = 1.70158f;

    private float mDuration = 0f;

    public void setDuration(float duration) {
        mDuration = duration;
    }

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float t = mDuration * fraction;
        float b = startValue;
        float c = endValue - startValue;
        float d = mDuration;
        if (d <= 0) {
            return endValue;
        }
        return backEaseOut(t, b, c, d);
    }

    /** Value at time t of a motion from b by c lasting d, overshooting by OVERSHOOT. */
    private float backEaseOut(float t, float b, float c, float d) {
        // At fraction 0, p is -1 and the bracket is 1·(-1)+1 = 0, giving b. At fraction 1, p is 0
        // and the bracket is 1, giving b + c.
        float p = t / d - 1;
        return c * (p * p * ((OVERSHOOT + 1) * p + OVERSHOOT) + 1) + b;
    }
}
