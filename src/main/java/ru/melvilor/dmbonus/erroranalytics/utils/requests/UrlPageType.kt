/*
 * Page categories that OtherUserOrderChecker assigns to matched URLs.
 */
package ru.melvilor.dmbonus.erroranalytics.utils.requests

enum class UrlPageType {
    ORDERS,
    UNKNOWN
}
