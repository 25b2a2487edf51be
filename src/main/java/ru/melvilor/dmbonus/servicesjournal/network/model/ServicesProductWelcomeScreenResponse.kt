/*
 * Carries a single nullable show flag, so null must be handled apart from false.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesProductWelcomeScreenResponse(
    val show: Boolean? = null
)
