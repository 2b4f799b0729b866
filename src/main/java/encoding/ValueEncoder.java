/*
 * The output goes to the given EncoderContext, not to a return value.
 */
package encoding;

/**
 * Writes a date.
 */
public interface ValueEncoder {
    void writeDate(Object value, EncoderContext encoder);
}
