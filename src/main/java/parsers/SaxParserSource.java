/*
 * Wraps SAXParserFactory.newInstance and turns the JAXP FactoryConfigurationError into
 * ConfigurationError.
 */
package parsers;

import config.ConfigurationError;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.SAXParserFactory;

/**
 * Finds the platform's SAX parser factory.
 */
public final class SaxParserSource {

    public static SAXParserFactory create() {
        try {
            return SAXParserFactory.newInstance();
        } catch (FactoryConfigurationError e) {
            // The message and the error's own exception, possibly null, are both carried over.
            throw new ConfigurationError(e.getMessage(), e.getException());
        }
    }
}
