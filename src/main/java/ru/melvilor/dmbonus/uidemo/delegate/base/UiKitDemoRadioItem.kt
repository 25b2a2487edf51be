/*
 * One radio option, pairing its display title with a value of any type.
 */
package ru.melvilor.dmbonus.uidemo.delegate.base

data class UiKitDemoRadioItem(
    val title: String,
    val value: Any?,
)
