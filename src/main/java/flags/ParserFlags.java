/*
 * warningShown is static, so once set it stays set for the whole process.
 */
package flags;

/**
 * Process-wide parser flags.
 */
public final class ParserFlags {
    public static boolean warningShown;
}
