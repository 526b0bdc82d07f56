// Stand-in for the simple XML serializer library's XmlSerializer (com.github.tibagni:simple-xml-serializer, not served here):
// writes an @XmlClass object as an XML document, its @XmlField fields as text elements and its
// @XmlObject fields as nested elements. Null fields are left out.
package com.tiagobagni.simplexmlserializerlib.xml;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlClass;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlObject;

import java.lang.reflect.Field;

public class XmlSerializer {
    static final String DECLARATION = "<?xml version=\"1.0\"?>";

    public String serialize(Object object) throws IllegalAccessException {
        StringBuilder out = new StringBuilder(DECLARATION);
        write(out, elementName(object.getClass(), null), object);
        return out.toString();
    }

    private void write(StringBuilder out, String name, Object object) throws IllegalAccessException {
        out.append('<').append(name).append('>');
        for (Field field : object.getClass().getDeclaredFields()) {
            XmlField text = field.getAnnotation(XmlField.class);
            XmlObject nested = field.getAnnotation(XmlObject.class);
            if (text == null && nested == null) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(object);
            if (value == null) {
                continue;
            }
            if (nested != null) {
                write(out, nested.value().isEmpty() ? field.getName() : nested.value(), value);
            } else {
                String child = text.value().isEmpty() ? field.getName() : text.value();
                out.append('<').append(child).append('>').append(escape(String.valueOf(value)))
                        .append("</").append(child).append('>');
            }
        }
        out.append("</").append(name).append('>');
    }

    static String elementName(Class<?> type, String given) {
        if (given != null && !given.isEmpty()) {
            return given;
        }
        XmlClass xmlClass = type.getAnnotation(XmlClass.class);
        return xmlClass != null && !xmlClass.value().isEmpty() ? xmlClass.value() : type.getSimpleName();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }
}
