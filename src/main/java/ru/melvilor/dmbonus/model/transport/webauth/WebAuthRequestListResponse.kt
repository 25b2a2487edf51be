/*
 * Wraps the list of web auth requests returned in one response.
 */
package ru.melvilor.dmbonus.model.transport.webauth

data class WebAuthRequestListResponse(
    val requests: List<WebAuthRequest>
)
