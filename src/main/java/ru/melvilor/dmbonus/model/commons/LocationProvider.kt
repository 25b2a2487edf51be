/*
 * Lists location providers, each paired with a lowercase string; only YANDEX exists, with
 * "yandex".
 */
package ru.melvilor.dmbonus.model.commons

enum class LocationProvider(val string: String) {
    YANDEX("yandex");
}
