/*
 * Builds a new namespace-aware SAX XMLReader from the platform's default factory on each call.
 * Factory or parser setup errors reach the caller as checked exceptions.
 */
package com.bumptech.glide;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Makes a namespace-aware SAX reader.
 */
public final class d_2 {

    public static XMLReader p() throws ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newSAXParser().getXMLReader();
    }
}
