/*
 * Enumerates six entity kinds: country, city, channels, package, group and protocol.
 */
package com.lorrovia.core.helper

enum class UpdateEntity {
    COUNTRY,
    CITY,
    CHANNELS,
    PACKAGE,
    GROUP,
    PROTOCOL

}
