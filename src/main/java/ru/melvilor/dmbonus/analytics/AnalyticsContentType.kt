package ru.melvilor.dmbonus.analytics

/** The kind of content an [Analytics.AnalyticsObject] describes. */
enum class AnalyticsContentType(val value: String) {
    PRODUCT_CARD("product_card")
}
