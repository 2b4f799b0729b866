/*
 * Overrides nothing, so every animator callback keeps the empty behaviour of
 * AnimatorListenerAdapter; kind and owner are only stored here.
 */
package androidx.appcompat.widget;

import android.animation.AnimatorListenerAdapter;

/**
 * The animator listener an owner attaches to its animators; kind tells the owners apart.
 */
public final class d_2 extends AnimatorListenerAdapter {
    public final int kind;
    public final Object owner;

    public d_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }
}
