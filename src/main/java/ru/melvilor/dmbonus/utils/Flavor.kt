/*
 * Flavor name strings; each region, Eshe included, has a plain and an HMS name.
 */
package ru.melvilor.dmbonus.utils

enum class Flavor(val value: String) {
    RU("ru"),
    ZOO("zoo"),
    KZ("kz"),
    BY("by"),

    RuHMS("ruHms"),
    KzHMS("kzHms"),
    ByHMS("byHms"),
    ZooHMS("zooHms"),

    ESHE("eshe"),
    ESHE_HMS("esheHms"),
}
