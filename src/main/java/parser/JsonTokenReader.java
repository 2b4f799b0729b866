/*
 * Arrays are read between a beginArray and its endArray call, with nextDouble for each number.
 */
package parser;

import java.io.IOException;

/**
 * Reads JSON one token at a time; peek() tells the kind of the next token.
 */
public interface JsonTokenReader {
    int peek() throws IOException;

    void beginArray() throws IOException;

    void endArray() throws IOException;

    double nextDouble() throws IOException;
}
