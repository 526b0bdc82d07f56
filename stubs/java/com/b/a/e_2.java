// Stands in for an obfuscated JSON-name annotation (com.b.a.e_2) of the VPN SDK, found only on
// CityModel's fields: a = the JSON key.
package com.b.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface e_2
{
    String a();
}
