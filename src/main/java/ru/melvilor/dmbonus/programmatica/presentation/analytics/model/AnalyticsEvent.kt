/*
 * Enumerates analytics events, each carrying the name string stored in eventName.
 */
package ru.melvilor.dmbonus.programmatica.presentation.analytics.model

enum class AnalyticsEvent (val eventName: String) {
    PRODUCT_CARD_VIEW("product_browsing"),
    ADD_TO_FAVORITES("add_to_wishlist"),
    ADD_TO_CART("add_to_cart"),
    PURCHASE("purchase")
}
