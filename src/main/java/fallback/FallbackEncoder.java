/*
 * Writes a date value as text through the encoder context given to it, and calls prepare() before
 * every write.
 */
package fallback;

import encoding.EncoderContext;
import encoding.ValueEncoder;

/**
 * Writes a date as its plain number of epoch milliseconds; kind tells apart the owners'
 * encoders.
 */
public final class FallbackEncoder implements ValueEncoder {
    public final int kind;

    public FallbackEncoder(int kind) {
        this.kind = kind;
    }

    @Override
    public void writeDate(Object value, EncoderContext encoder) {
        encoder.prepare();
        // String.valueOf turns a Long of 1000 into "1000" and a null value into the text "null".
        encoder.write(String.valueOf(value));
    }
}
