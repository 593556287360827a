/*
 * View animation helpers built on ObjectAnimator and AnimatorSet. Each public method starts its
 * animation at once and returns. The end listeners put the view back to a resting state (alpha 1,
 * translation 0, scale 1), so the same view can be animated again from where it sits. The private
 * translate method underlies the slide methods and reports the end through OnFinshListener. The
 * slide-out callers wrap that listener so the offset is reset before their own listener runs.
 */
package cn.fenritor.android.commonly.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations: fading a view in or out, sliding the city labels when they swap, and
 * flying an image onto another view.
 */
public class AnimatorUtils {
    private static final long DURATION = 300;

    /**
     * End-of-animation callback; the code here only ever passes true.
     */
    public interface OnFinshListener {
        void isFinish(boolean isfinish);
    }

    /** Fades the view in (made visible first) or out (made gone at the end). */
    public static void animateForVisableOrGone(final View view, final boolean visible, final OnFinshListener listener) {
        // A null view is ignored, and the listener is then never called.
        if (view == null) {
            return;
        }
        ObjectAnimator animator = visible ? ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                : ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(DURATION);
        // Making the view visible before the start lets the fade-in be seen; a fade-out hides the
        // view only at the end.
        if (visible) {
            view.setVisibility(View.VISIBLE);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!visible) {
                    view.setVisibility(View.GONE);
                }
                // Alpha returns to 1 after either direction, so a view faded out and later shown
                // with setVisibility alone is not left transparent.
                view.setAlpha(1f);
                if (listener != null) {
                    listener.isFinish(true);
                }
            }
        });
        animator.start();
    }

    /**
     * Animates one float property from from to to over duration ms, then calls the listener (if
     * any) with true. Android also calls onAnimationEnd after a cancel. Nothing is reset here;
     * callers decide that.
     */
    private static void translate(final View view, String property, float from, float to, long duration,
            final OnFinshListener listener) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, property, from, to);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.isFinish(true);
                }
            }
        });
        animator.start();
    }

    /** Slides the view by distance px along x (to the right when toRight), and back at the end. */
    public static void translateXCity(View view, boolean toRight, int distance) {
        translateXCity(view, toRight, distance, null, DURATION);
    }

    public static void translateXCity(final View view, boolean toRight, int distance, final OnFinshListener listener,
            long duration) {
        // The view slides to plus or minus distance, then the wrapper snaps it back to 0 before
        // the caller's listener runs. For example, toRight false with distance 120 moves it to
        // -120, then resets it to 0.
        translate(view, "translationX", 0f, toRight ? distance : -distance, duration, new OnFinshListener() {
            @Override
            public void isFinish(boolean isfinish) {
                view.setTranslationX(0f);
                if (listener != null) {
                    listener.isFinish(isfinish);
                }
            }
        });
    }

    /** Slides the view in from distance px away along x (from the right when fromRight) to its place. */
    public static void translateXCity2(View view, boolean fromRight, int distance) {
        translateXCity2(view, fromRight, distance, null, DURATION);
    }

    public static void translateXCity2(View view, boolean fromRight, int distance, OnFinshListener listener,
            long duration) {
        // The view starts displaced and ends at 0, so no reset is needed. For example, fromRight
        // true with distance 80 animates translationX from 80 down to 0.
        translate(view, "translationX", fromRight ? distance : -distance, 0f, duration, listener);
    }

    /** As translateXCity, along y (down when down). */
    public static void translateYCity(final View view, boolean down, int distance) {
        // Same snap-back as translateXCity, but no caller listener can be given.
        translate(view, "translationY", 0f, down ? distance : -distance, DURATION, new OnFinshListener() {
            @Override
            public void isFinish(boolean isfinish) {
                view.setTranslationY(0f);
            }
        });
    }

    /** As translateXCity2, along y (from below when fromBelow). */
    public static void translateYCity2(View view, boolean fromBelow, int distance) {
        translate(view, "translationY", fromBelow ? distance : -distance, 0f, DURATION, null);
    }

    /** Turns the view once round while it grows and shrinks back, over duration ms. */
    public static void rotationScaleXY(View view, long duration) {
        AnimatorSet set = new AnimatorSet();
        // Rotation from 0 to 360 and the scale path 1, 1.2, 1 run in parallel over one duration,
        // so the view ends as it began.
        set.playTogether(ObjectAnimator.ofFloat(view, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f));
        set.setDuration(duration);
        set.start();
    }

    /** Moves view onto target (shown during the move, hidden after), shrinking it on the way. */
    public static void translateXY(final View view, View target) {
        int[] from = new int[2];
        int[] to = new int[2];
        // The offset is the difference of the two screen positions. For example, a view at (40,
        // 900) and a target at (300, 120) move by translationX 260 and translationY -780.
        view.getLocationOnScreen(from);
        target.getLocationOnScreen(to);
        view.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(view, "translationX", 0f, to[0] - from[0]),
                ObjectAnimator.ofFloat(view, "translationY", 0f, to[1] - from[1]),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.3f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.3f));
        set.setDuration(600);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The view is hidden, and its translation and scale are reset, so the next call
                // starts from its own place.
                view.setVisibility(View.GONE);
                view.setTranslationX(0f);
                view.setTranslationY(0f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        });
        set.start();
    }
}
