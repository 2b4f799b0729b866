/*
 * The reader's IOException passes through readColor unchanged.
 */
package decode;

import java.io.IOException;

import parser.JsonTokenReader;

/**
 * Reads a colour from JSON.
 */
public interface DecoderContract {
    int readColor(JsonTokenReader reader, float scale) throws IOException;
}
