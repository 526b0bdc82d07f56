// Stand-in for the simple XML serializer library's @XmlClass annotation (com.github.tibagni:simple-xml-serializer, not served here).
package com.tiagobagni.simplexmlserializerlib.xml.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the element name of the class (its simple name when empty). */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface XmlClass {
    String value() default "";
}
