// Stands in for an obfuscated JSON-name annotation (com.google.b.a.c_2) of the VPN SDK, found only on
// CityModel's fields: a = the JSON key.
package com.google.b.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface c_2
{
    String a();
}
