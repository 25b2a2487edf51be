/*
 * Holds bonus balance figures plus a mutable timestamp of their last update.
 */
package ru.melvilor.dmbonus.model.bonus

data class CachedBalance(
    val active: Double,

    val debt: Double,

    val inactive: Double,

    val total: Double,

    var balanceUpdateAt: Long
)
