/*
 * Plain mutable fields; g_2 reads them only on invalidation and on state changes.
 */
package app.compat;

import android.content.res.ColorStateList;

/**
 * The stroke state of a shape drawable: k is the width, d the colour.
 */
public final class f_2 {
    public float k;
    public ColorStateList d;
}
