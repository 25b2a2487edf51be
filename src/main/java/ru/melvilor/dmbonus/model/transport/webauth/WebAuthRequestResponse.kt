/*
 * Wraps a single web auth request returned in one response.
 */
package ru.melvilor.dmbonus.model.transport.webauth

data class WebAuthRequestResponse(val request: WebAuthRequest)
