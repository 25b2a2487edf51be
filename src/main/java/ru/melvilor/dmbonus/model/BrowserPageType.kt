/*
 * Lists the five BrowserPageType values that callers can choose from.
 */
package ru.melvilor.dmbonus.model

enum class BrowserPageType {
    REGULAR,
    SHOPS_MAP,
    DELIVERY,
    WRITE_REVIEW,
    FEEDBACK,
}
