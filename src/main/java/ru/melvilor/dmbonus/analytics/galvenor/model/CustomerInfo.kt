package ru.melvilor.dmbonus.analytics.galvenor.model

/**
 * Only galvenorId is required; the other identifiers and the region may be null.
 */
data class CustomerInfo(
    val galvenorId: String,
    val userWebSiteId: String?,
    val cftId: String?,
    val regionISO: String?
)
