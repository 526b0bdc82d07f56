// Stand-in for the simple XML serializer library's XmlDeserializer (com.github.tibagni:simple-xml-serializer, not served here):
// reads an XML document into a new instance of the given class, filling its @XmlField fields from
// the root's child elements of the same name and its @XmlObject fields from nested elements.
// Elements with no matching field are skipped.
package com.tiagobagni.simplexmlserializerlib.xml;

import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlField;
import com.tiagobagni.simplexmlserializerlib.xml.annotation.XmlObject;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

import javax.xml.parsers.DocumentBuilderFactory;

public class XmlDeserializer {
    private final Class<?> type;

    public XmlDeserializer(Class<?> type) {
        this.type = type;
    }

    public Object deserialize(String xml) throws XmlDeserializationException {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml.trim()))).getDocumentElement();
            return read(root, type);
        } catch (XmlDeserializationException e) {
            throw e;
        } catch (Exception e) {
            throw new XmlDeserializationException("Cannot read " + type.getSimpleName() + " from XML", e);
        }
    }

    private Object read(Element element, Class<?> target) throws Exception {
        Constructor<?> constructor = target.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object object = constructor.newInstance();
        for (Field field : target.getDeclaredFields()) {
            XmlField text = field.getAnnotation(XmlField.class);
            XmlObject nested = field.getAnnotation(XmlObject.class);
            if (text == null && nested == null) {
                continue;
            }
            String name = (nested != null ? nested.value() : text.value());
            Element child = child(element, name.isEmpty() ? field.getName() : name);
            if (child == null) {
                continue;
            }
            field.setAccessible(true);
            field.set(object, nested != null ? read(child, field.getType()) : convert(child.getTextContent(), field));
        }
        return object;
    }

    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) {
                return (Element) n;
            }
        }
        return null;
    }

    private static Object convert(String text, Field field) throws XmlDeserializationException {
        Class<?> t = field.getType();
        String s = text.trim();
        try {
            if (t == String.class) return text;
            if (t == boolean.class || t == Boolean.class) {
                if (!s.equalsIgnoreCase("true") && !s.equalsIgnoreCase("false")) {
                    throw new IllegalArgumentException("not a boolean: " + s);
                }
                return Boolean.parseBoolean(s);
            }
            if (t == int.class || t == Integer.class) return Integer.parseInt(s);
            if (t == long.class || t == Long.class) return Long.parseLong(s);
            if (t == double.class || t == Double.class) return Double.parseDouble(s);
            if (t == float.class || t == Float.class) return Float.parseFloat(s);
        } catch (IllegalArgumentException e) {
            throw new XmlDeserializationException("Bad value for " + field.getName(), e);
        }
        throw new XmlDeserializationException("Unsupported field type " + t.getName() + " of " + field.getName(), null);
    }
}
