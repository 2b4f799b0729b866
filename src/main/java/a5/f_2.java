package a5;

/**
 * The one "no value" result.
 */
public final class f_2 {
    public static final f_2 a = new f_2();
}
