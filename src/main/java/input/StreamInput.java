package input;

import java.io.InputStream;

/**
 * A document's byte stream with its system id, if known.
 */
public final class StreamInput {
    public final InputStream stream;
    public Object systemId;

    public StreamInput(InputStream stream) {
        this.stream = stream;
    }
}
