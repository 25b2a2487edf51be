/*
 * Holds four amounts of a card balance as plain double values.
 */
package ru.melvilor.dmbonus.model.family

data class Balance(
    val active: Double,
    val debt: Double,
    val inactive: Double,
    val total: Double
)
