package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

/**
 * A span that draws an emoji in place of its text.
 */
public abstract class a0_2 extends ReplacementSpan {
}
