/*
 * Holds two nullable color strings for the web view, keyed by property name.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesProductWebViewStyleResponse(
    val backgroundColor: String?,
    val controlColor: String?
)
