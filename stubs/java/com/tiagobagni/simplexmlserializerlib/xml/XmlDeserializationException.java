// Stand-in for the simple XML serializer library's XmlDeserializationException (com.github.tibagni:simple-xml-serializer, not served here).
package com.tiagobagni.simplexmlserializerlib.xml;

public class XmlDeserializationException extends Exception {
    public XmlDeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
