package ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions

/**
 * The free-form amount: its default and the inclusive range a typed amount must fall in.
 */
data class FloatingValue(
    val defaultValue: Int,
    val min: Int,
    val max: Int,
    val active: Boolean
)
