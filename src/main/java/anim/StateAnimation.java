/*
 * Pairs a state spec with its animator. Both references are fixed, though the array contents and
 * the animator can still change.
 */
package anim;

import android.animation.ValueAnimator;

/**
 * An animator and the view states it runs for.
 */
public final class StateAnimation {
    public final int[] specs;
    public final ValueAnimator animator;

    public StateAnimation(int[] specs, ValueAnimator animator) {
        this.specs = specs;
        this.animator = animator;
    }
}
