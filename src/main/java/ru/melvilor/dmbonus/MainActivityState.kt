/*
 * Immutable activity state holding itemsInCart (default 0) and isNeedCompleteAppUpdate (default
 * false); a change means making a new copy.
 */
package ru.melvilor.dmbonus

internal data class MainActivityState(
    val itemsInCart: Int = 0,
    val isNeedCompleteAppUpdate: Boolean = false
)
