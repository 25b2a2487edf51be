/*
 * Holds a button's text, style, action and url from a network response, each of which may be null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesProductButtonResponse(
    val text: String?,
    val style: String?,
    val action: String?,
    val url: String?
)
