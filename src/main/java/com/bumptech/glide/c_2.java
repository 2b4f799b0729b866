/*
 * Stateless static helpers. The only shared value is the constant q.
 */
package com.bumptech.glide;

import android.content.Context;
import android.util.TypedValue;

import app.teacher.ui.TagValue;

/**
 * Shared helpers: little-endian reads from a byte array, dp to pixels, argument checks, and the
 * placeholder stored for a null state.
 */
public final class c_2 {
    public static final TagValue q = new TagValue("NULL", 1);

    // Reads a 4-byte value at offset.
    public static int x(int offset, byte[] bytes) {
        // Little-endian: bytes 01 02 00 00 give 513. The 0xff masks stop sign extension of the low
        // bytes, but a high byte of 0x80 or more makes the int negative. offset + 3 must lie
        // inside the array, or an ArrayIndexOutOfBoundsException follows.
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8
                | (bytes[offset + 2] & 0xff) << 16 | (bytes[offset + 3] & 0xff) << 24;
    }

    // Reads an unsigned 2-byte value at offset.
    public static int A(int offset, byte[] bytes) {
        return (bytes[offset] & 0xff) | (bytes[offset + 1] & 0xff) << 8;
    }

    // Reads an unsigned 4-byte value at offset.
    public static long z(int offset, byte[] bytes) {
        // Widening with the mask turns x's -1 for FF FF FF FF into 4294967295.
        return x(offset, bytes) & 0xffffffffL;
    }

    public static float s(Context context, int dp) {
        // Scales by the display density, so 8 dp at density 2 gives 16.0. The result is not
        // rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void h(String message, boolean expression) {
        if (!expression) {
            // Throws with the given message only when expression is false.
            throw new IllegalArgumentException(message);
        }
    }
}
