/*
 * A fixed set of promo origins, each holding a lowercase sourceName string.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.promo.util

enum class PromoSource(val sourceName: String) {

    MAIN("main"),
    PUSH("push"),
    DEEPLINK("deeplink"),
    SERVICES("services"),
    OTHER("other"),

}
