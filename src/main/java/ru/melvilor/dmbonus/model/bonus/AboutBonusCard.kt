/*
 * Data class that wraps a single Info value and nothing else.
 */
package ru.melvilor.dmbonus.model.bonus

data class AboutBonusCard(
        val info: Info
)
