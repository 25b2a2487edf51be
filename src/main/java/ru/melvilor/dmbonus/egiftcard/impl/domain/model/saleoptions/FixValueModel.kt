/*
 * Pairs one fixed denomination value with a flag saying if it's active.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

data class FixValueModel(
    val value: Int,
    val active: Boolean
)
