/*
 * Parses a one-element XML document with SaxDocumentReader and then checks that the static
 * ParserFlags.warningShown flag is still false.
 */
package xml.sax;

import static org.junit.Assert.assertFalse;

import flags.ParserFlags;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class SaxDocumentReaderTest {

    @Test
    public void wellFormedDocumentIsReadThroughJaxp() {
        new SaxDocumentReader().read(new ByteArrayInputStream("<notes><note id=\"1\">Quiz</note></notes>".getBytes()));
        // The JAXP reader is used, so no fallback warning is printed.
        assertFalse(ParserFlags.warningShown);
    }
}
