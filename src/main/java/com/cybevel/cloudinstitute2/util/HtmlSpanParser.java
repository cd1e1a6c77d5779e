/*
 * Converts HTML to styled text with Html.fromHtml, but lets an app handler see each element and
 * its attributes first. A leading unknown tag makes Html call handleTag as parsing starts. That
 * first call saves Html's own SAX handler and the output Editable, and installs this object in its
 * place. From then on, only the tags the handler declines reach Html's converter, and every other
 * event passes straight through.
 */
package com.cybevel.cloudinstitute2.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Html.fromHtml that offers every tag, with its attributes, to an HtmlTagParser.TagHandler
 * before the standard conversion (which it skips for tags the handler takes).
 */
public class HtmlSpanParser implements Html.TagHandler, ContentHandler {

    // An unknown first tag, so that Html calls handleTag before the content starts.
    private static final String INJECT = "inject";

    private final HtmlTagParser.TagHandler handler;
    /**
     * Html's own converter; it is null until the first handleTag call.
     */
    private ContentHandler wrapped;
    private Editable output;

    private HtmlSpanParser(HtmlTagParser.TagHandler handler) {
        this.handler = handler;
    }

    public static Spanned fromHtml(String html, HtmlTagParser.TagHandler handler) {
        // A null html is treated as empty, so only the empty leading tag is parsed.
        return Html.fromHtml("<" + INJECT + "/>" + (html == null ? "" : html), null, new HtmlSpanParser(handler));
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Only the first call swaps handlers; later unknown tags that Html's converter passes back
        // here are ignored.
        if (wrapped == null) {
            this.output = output;
            wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
        // The leading tag never reaches the handler. Other tags go to it by local name, and a
        // false return lets Html apply its usual styling.
        if (INJECT.equalsIgnoreCase(localName) || !handler.handleTag(true, localName, output, atts)) {
            wrapped.startElement(uri, localName, qName, atts);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // End tags carry no attributes, so the handler gets null, which HtmlTagParser.getAttribute
        // turns into a null value.
        if (INJECT.equalsIgnoreCase(localName) || !handler.handleTag(false, localName, output, null)) {
            wrapped.endElement(uri, localName, qName);
        }
    }

    @Override
    public void setDocumentLocator(Locator locator) {
        wrapped.setDocumentLocator(locator);
    }

    @Override
    public void startDocument() throws SAXException {
        wrapped.startDocument();
    }

    @Override
    public void endDocument() throws SAXException {
        wrapped.endDocument();
    }

    @Override
    public void startPrefixMapping(String prefix, String uri) throws SAXException {
        wrapped.startPrefixMapping(prefix, uri);
    }

    @Override
    public void endPrefixMapping(String prefix) throws SAXException {
        wrapped.endPrefixMapping(prefix);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        wrapped.characters(ch, start, length);
    }

    @Override
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public void processingInstruction(String target, String data) throws SAXException {
        wrapped.processingInstruction(target, data);
    }

    @Override
    public void skippedEntity(String name) throws SAXException {
        wrapped.skippedEntity(name);
    }
}
