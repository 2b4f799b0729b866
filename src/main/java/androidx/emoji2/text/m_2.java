/*
 * One static final object, so every lock on i uses the same monitor.
 */
package androidx.emoji2.text;

/**
 * The lock that guards the emoji state.
 */
public final class m_2 {
    public static final Object i = new Object();
}
