package ru.melvilor.dmbonus.domain.legacy.model.goods

/**
 * Each list may be null, which is distinct from empty.
 */
data class BankCalculations(
    val dolyame: List<Double>?,
    val vanta: List<Double>?,
    val mokka: List<Double>?
)
