package ru.melvilor.dmbonus.model.basket

/**
 * Either count may be null, so callers must handle absent values.
 */
data class Weight(
        val total: Int?,
        val available: Int?
)
