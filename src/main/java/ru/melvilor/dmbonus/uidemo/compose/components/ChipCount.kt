/*
 * Lists chip-count choices; Two relies on the constructor default of 2.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

internal enum class ChipCount(
    val count: Int = 2,
) {
    One(1),
    Two(),
}
