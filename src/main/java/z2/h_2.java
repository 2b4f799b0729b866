package z2;

import c5.b_2;

/**
 * Shared empty arrays.
 */
public final class h_2 {
    public static final b_2[] i = new b_2[0];
}
