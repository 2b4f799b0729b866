/*
 * An IOException, so it passes through the reader's throws IOException clauses.
 */
package parser;

import java.io.IOException;

/**
 * Malformed JSON.
 */
public class JsonParseException extends IOException {

    public JsonParseException(String message) {
        super(message);
    }
}
