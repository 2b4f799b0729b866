package sax;

import input.StreamInput;

import java.io.IOException;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XML reader front end over the platform's SAX reader.
 */
public class XmlParser {
    public final XMLReader reader;
    public ErrorListener errorListener;

    public XmlParser(XMLReader reader) {
        this.reader = reader;
    }

    public void setProperty(String name, Object value)
            throws OptionNotRecognizedException, OptionNotSupportedException {
        try {
            this.reader.setProperty(name, value);
        } catch (SAXNotRecognizedException e) {
            throw new OptionNotRecognizedException(e.getMessage());
        } catch (SAXNotSupportedException e) {
            throw new OptionNotSupportedException(e.getMessage());
        }
    }

    public void setFeature(String name, boolean value)
            throws OptionNotRecognizedException, OptionNotSupportedException {
        try {
            this.reader.setFeature(name, value);
        } catch (SAXNotRecognizedException e) {
            throw new OptionNotRecognizedException(e.getMessage());
        } catch (SAXNotSupportedException e) {
            throw new OptionNotSupportedException(e.getMessage());
        }
    }

    public void setErrorListener(ErrorListener listener) {
        this.errorListener = listener;
    }

    public void setEntityResolver(EntityResolver resolver) {
        this.reader.setEntityResolver(resolver);
    }

    // Readies the reader for a new parse with a fresh content handler.
    public void prepare() {
        this.reader.setContentHandler(new DefaultHandler());
    }

    public void parse(StreamInput input) throws IOException, SAXException {
        InputSource source = new InputSource(input.stream);
        source.setSystemId((String) input.systemId);
        this.reader.parse(source);
    }
}
