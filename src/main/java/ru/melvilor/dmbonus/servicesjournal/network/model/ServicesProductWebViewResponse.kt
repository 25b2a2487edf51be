/*
 * Groups the web view's buttons with its style. JSON keys must match the property names, since no
 * SerializedName is given.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesProductWebViewResponse(
    val buttons: List<ServicesProductButtonResponse>?,
    val style: ServicesProductWebViewStyleResponse?
)
