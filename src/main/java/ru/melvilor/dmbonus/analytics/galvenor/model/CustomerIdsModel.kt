package ru.melvilor.dmbonus.analytics.galvenor.model

/**
 * This is non-null because the mapper stores an empty string when "galvenorId" is absent.
 */
data class CustomerIdsModel(
    val galvenorId: String
)
