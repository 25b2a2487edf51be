/*
 * A URL decision that carries the URL to open in an external browser.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

internal data class OpenExternalBrowser(
    val url: String,
) : UrlDecision
