/*
 * Holds fields only. Each instance builds its own w0_2 when created, and the other fields start as
 * null or false.
 */
package androidx.fragment.app;

/**
 * A fragment as its store sees it: its unique who, whether it is added and retained, and its
 * child fragment manager.
 */
public class d0_2 {
    public String j;
    public boolean p;
    public boolean G;
    public final w0_2 z_3 = new w0_2();
}
