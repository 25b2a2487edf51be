/*
 * The address-lookup backends, each carrying its lowercase name in string.
 */
package ru.melvilor.dmbonus.domain.location

enum class LocationProvider(val string: String) {
    YANDEX("yandex"),
    DADATA("dadata")
}
