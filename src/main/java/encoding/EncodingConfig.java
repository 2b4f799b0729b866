/*
 * flags is static and mutable: one value shared by the whole process.
 */
package encoding;

/**
 * Encoding settings.
 */
public final class EncodingConfig {
    public static int flags;
}
