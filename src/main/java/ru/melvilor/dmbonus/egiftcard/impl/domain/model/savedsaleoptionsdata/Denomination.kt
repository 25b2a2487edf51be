/*
 * Immutable value pairing a denomination string with a floating-price flag.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata

data class Denomination(
    val value: String,
    val isFloatingPrice: Boolean
)
