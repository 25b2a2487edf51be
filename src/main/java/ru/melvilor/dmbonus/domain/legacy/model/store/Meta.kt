/*
 * Three required integers, offset, limit and total, with no defaults.
 */
package ru.melvilor.dmbonus.domain.legacy.model.store

data class Meta(
    val offset: Int,
    val limit: Int,
    val total: Int
)
