/*
 * Supplies a scroll offset on demand through one functional method.
 */
package ru.melvilor.dmbonus.uikit.compose.appbar

fun interface ScrolledOffset {
    fun offset(): Float
}
