/*
 * FallbackEncoder calls prepare() right before each write(text).
 */
package encoding;

/**
 * Where a value is written: prepare() readies it for the next value, write(text) writes it.
 */
public interface EncoderContext {
    void prepare();

    void write(String text);
}
