/*
 * Carries one history entry as six plain strings, so any amounts here are kept as text, not
 * numbers.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassOperation(
    val title: String,
    val orderInfo: String,
    val note: String,
    val received: String,
    val pending: String,
    val removed: String,
)
