/*
 * Wraps a nullable callback so that invoking it does nothing when the callback is null.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

internal class OptionalCallback(
    val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }
}
