/*
 * Holds three integers, limit, offset and total, with data-class value equality.
 */
package ru.melvilor.dmbonus.model

data class Meta(
    val limit: Int,
    val offset: Int,
    val total: Int
)
