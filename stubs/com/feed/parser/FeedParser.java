/*
 * Part of the stand-in for the feed-path parser library (its code is not here): runs a list of
 * ElementHandlers over an XML stream. An element's path is the names from the root down, such as
 * /rss/channel/item; a name in a namespace is written [namespace-uri]local, so an Atom entry is
 * /[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry.
 */
package com.feed.parser;

import com.feed.parser.handler.ElementHandler;
import com.feed.parser.handler.HandlerType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class FeedParser {

    /**
     * Parses the stream (namespace-aware SAX) and calls every handler whose path equals the path
     * of the current element, in list order: at the start TAG (true) and ATTRIBUTE (once per
     * named attribute, in the handler's order, null when absent); at the end CHARACTER with the
     * element's text (its descendants' text included), then TAG (false). Returns the root element's
     * path, such as /rss.
     */
    public static String parse(InputStream in, List<? extends ElementHandler> handlers, Object target)
            throws IOException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        factory.setNamespaceAware(true);
        PathRunner runner = new PathRunner(handlers, target);
        try {
            factory.newSAXParser().parse(new InputSource(in), runner);
        } catch (ParserConfigurationException e) {
            throw new SAXException(e);
        }
        return runner.root;
    }

    /** "[uri]local" or "local" as a path step. */
    static String step(String uri, String local) {
        return uri == null || uri.isEmpty() ? local : "[" + uri + "]" + local;
    }

    private static final class PathRunner extends DefaultHandler {
        private final Map<String, List<ElementHandler>> byPath = new HashMap<>();
        private final Object target;
        private final List<String> paths = new ArrayList<>();
        private final List<StringBuilder> texts = new ArrayList<>();
        String root;

        PathRunner(List<? extends ElementHandler> handlers, Object target) {
            this.target = target;
            for (ElementHandler handler : handlers) {
                byPath.computeIfAbsent(handler.getPath(), p -> new ArrayList<>()).add(handler);
            }
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String parent = paths.isEmpty() ? "" : paths.get(paths.size() - 1);
            String path = parent + "/" + step(uri, localName);
            if (root == null) {
                root = path;
            }
            paths.add(path);
            List<ElementHandler> handlers = byPath.get(path);
            StringBuilder text = null;
            if (handlers != null) {
                for (ElementHandler handler : handlers) {
                    if (handler.getType() == HandlerType.TAG) {
                        handler.invokeCallback(true, target);
                    } else if (handler.getType() == HandlerType.ATTRIBUTE) {
                        String[] names = handler.getAttributes();
                        for (int i = 0; i < names.length; i++) {
                            handler.invokeCallback(i, value(attributes, names[i]), target);
                        }
                    } else {
                        text = new StringBuilder();
                    }
                }
            }
            texts.add(text);
        }

        private static String value(Attributes attributes, String name) {
            int end = name.startsWith("[") ? name.indexOf(']') : -1;
            return end < 0 ? attributes.getValue("", name)
                    : attributes.getValue(name.substring(1, end), name.substring(end + 1));
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            for (StringBuilder text : texts) {
                if (text != null) {
                    text.append(ch, start, length);
                }
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            int last = paths.size() - 1;
            List<ElementHandler> handlers = byPath.get(paths.remove(last));
            StringBuilder text = texts.remove(last);
            if (handlers != null) {
                for (ElementHandler handler : handlers) {
                    if (handler.getType() == HandlerType.CHARACTER) {
                        handler.invokeCallback(text.toString(), target);
                    }
                }
                for (ElementHandler handler : handlers) {
                    if (handler.getType() == HandlerType.TAG) {
                        handler.invokeCallback(false, target);
                    }
                }
            }
        }
    }
}
