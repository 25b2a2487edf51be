/*
 * Lists the downtime scopes, each holding its lowercase string in value.
 */
package ru.melvilor.dmbonus.downtime.api.domain.model

enum class DowntimeScope(val value: String) {
    MAIN("main"),
    CART("cart"),
}
