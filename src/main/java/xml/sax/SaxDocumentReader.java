/*
 * Parses an XML stream with a SAX reader obtained through JAXP, or through
 * com.bumptech.glide.d_2.p() if JAXP fails, after giving it an entity resolver, a DefaultHandler
 * and a LexicalHandlerStub. The resolver is made on the first read and kept in inputSource for
 * later ones. Exceptions while parsing become a DocumentException carrying the original message
 * and cause, and throwables that escape are rethrown unchanged through rethrow.
 */
package xml.sax;

import config.ConfigurationError;
import config.ConfigurationException;

import doc.DocumentException;
import doc.DocumentSetup;

import entity.BaseEntityResolver;

import flags.ParserFlags;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import parsers.SaxParserSource;

import text.NameBuilder;

public final class SaxDocumentReader {

    /**
     * Null until the first read stores the resolver it builds; later reads reuse that resolver,
     * base path included.
     */
    public BaseEntityResolver inputSource;

    // Each option is optional; readers that reject one are used as they are.
    public static void configureReader(XMLReader xmlReader,
            LexicalHandlerStub handler) {
        // Both the legacy handlers/LexicalHandler name and the standard SAX2 lexical-handler
        // property are tried, so the stub is installed under whichever one the reader accepts.
        try {
            xmlReader.setProperty("http://xml.org/sax/handlers/LexicalHandler",
                    handler);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        try {
            xmlReader.setProperty("http://xml.org/sax/properties/lexical-handler",
                    handler);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        // namespaces on with namespace-prefixes off makes the reader report namespace URIs and
        // local names and leave xmlns declarations out of attribute lists.
        try {
            xmlReader.setFeature("http://xml.org/sax/features/namespaces",
                    true);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        try {
            xmlReader.setFeature("http://xml.org/sax/features/namespace-prefixes",
                    false);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        // string-interning asks for element and attribute names as interned strings; use-locator2
        // asks for a Locator2, which also reports encoding and XML version.
        try {
            xmlReader.setFeature("http://xml.org/sax/features/string-interning",
                    true);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        try {
            xmlReader.setFeature(
                    "http://xml.org/sax/features/use-locator2", true);
        }
        catch (SAXNotRecognizedException ignored) {
        } catch (SAXNotSupportedException ignored) {
        }
        // The error handler shares this try with the validation feature, so a reader that rejects
        // that feature does not get the error handler, and any Exception here is dropped.
        try {
            xmlReader.setFeature("http://xml.org/sax/features/validation",
                    false);
            xmlReader.setErrorHandler(handler);
        } catch (Exception ignored) {
        }
    }

    public final XMLReader createXmlReader() {
        try {
            // JAXP
            try {
                SAXParserFactory factory;
                try {
                    // The ConfigurationException thrown by this inner catch is itself caught by
                    // the Throwable catch below, so a factory lookup failure goes to the fallback
                    // like any other JAXP error.
                    factory = (SAXParserFactory) NameBuilder.consume(SaxParserSource.create());
                }
                catch (ConfigurationError configError) {
                    throw new ConfigurationException(configError.exception, configError.getMessage());
                }
                return factory.newSAXParser().getXMLReader();
            }
            catch (Throwable jaxpError) {
                // warning
                if (!ParserFlags.warningShown) {
                    // The flag is static, so the JAXP warning and stack trace print once per
                    // process, while the fallback below runs on every failure.
                    ParserFlags.warningShown = true;
                    try {
                        String str = System.getProperty("org.dom4j.verbose");
                        if (str != null) {
                            str.equalsIgnoreCase("true");
                        }
                    } catch (Exception ignored) {
                    }
                    System.out
                            .println("Warning: Caught exception attempting to use JAXP to load a SAX XMLReader");
                    System.out.println("Warning: Exception was: " + jaxpError);
                    jaxpError.printStackTrace();
                }
                // using SAX directly
                XMLReader xmlReader;
                try {
                    // If this call throws, a warning and stack trace are printed and the exception
                    // is rethrown wrapped in a SAXException; a null reader also ends in a
                    // SAXException.
                    xmlReader = com.bumptech.glide.d_2.p();
                } catch (Exception saxError) {
                    try {
                        String str = System
                                .getProperty("org.dom4j.verbose");
                        if (str != null) {
                            str.equalsIgnoreCase("true");
                        }
                    } catch (Exception ignored) {
                    }
                    System.out
                            .println("Warning: Caught exception attempting to use SAX to load a SAX XMLReader ");
                    System.out.println("Warning: Exception was: " + saxError);
                    System.out
                            .println("Warning: I will print the stack trace then carry on using the default SAX parser");
                    saxError.printStackTrace();
                    throw new SAXException(saxError);
                }
                if (xmlReader == null) {
                    throw new SAXException("Couldn't create SAX reader");
                }
                return xmlReader;
            }
        } catch (Throwable undeclared) {
            // A checked SAXException from either route leaves through rethrow without being
            // wrapped.
            throw rethrow(undeclared);
        }
    }

    /**
     * Any Exception during setup or parsing is wrapped in DocumentException; Errors and that
     * DocumentException pass through the outer catch unchanged.
     */
    public final void read(InputStream stream) {
        try {
            InputSource fastReader = new InputSource(stream);
            try {
                XMLReader xmlReader = createXmlReader();
                BaseEntityResolver resolver = inputSource;
                if (resolver == null) {
                    // Entities are resolved against the directory part of the system id
                    String systemId = fastReader.getSystemId();
                    int lastSlash;
                    String basePath;
                    if (systemId != null && systemId.length() > 0
                            && (lastSlash = systemId.lastIndexOf('/')) > 0) {
                        basePath = systemId.substring(0, lastSlash + 1);
                    } else {
                        basePath = null;
                    }
                    resolver = inputSource = new BaseEntityResolver(basePath);
                }
                xmlReader.setEntityResolver(resolver);
                DocumentSetup.init();
                LexicalHandlerStub lexicalHandler = new LexicalHandlerStub();
                // Content events go to a plain DefaultHandler whose content callbacks do nothing,
                // so this method keeps none of the parsed content.
                xmlReader.setContentHandler(new DefaultHandler());
                // Runs before parse, since SAX readers may refuse feature and property changes
                // once a parse has started.
                configureReader(xmlReader, lexicalHandler);
                xmlReader.parse(fastReader);
                return;
            } catch (Exception e) {
                throw new DocumentException(e.getMessage(), e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves exactly as given; returning
        // RuntimeException lets callers write throw rethrow(x), so the compiler treats that path
        // as ending there.
        throw (T) thrown;
    }
}
