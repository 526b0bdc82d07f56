// Stand-in for the simple XML serializer library's @XmlField annotation (com.github.tibagni:simple-xml-serializer, not served here).
package com.tiagobagni.simplexmlserializerlib.xml.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field written as a text element (named after the field when empty). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface XmlField {
    String value() default "";
}
