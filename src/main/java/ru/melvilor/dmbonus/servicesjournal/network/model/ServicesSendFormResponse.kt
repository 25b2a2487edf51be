/*
 * Wraps an optional send-form result, which may be null and must be checked before use.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

data class ServicesSendFormResponse(
    val result: ServicesSendFormResultResponse?,
)
