/*
 * Data class that pairs a General section with an About section, and is the value AboutBonusCard
 * wraps.
 */
package ru.melvilor.dmbonus.model.bonus

data class Info(
        val general: General,
        val about: About
)
