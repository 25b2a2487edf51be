/*
 * Carries a nullable status string, so callers must handle null before reading it.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesSendFormResultResponse(
    val status: String?
)
