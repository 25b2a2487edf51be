/*
 * Dispatches one callback by an integer type. Type 0 casts the target to PromoCodesBlockDelegate
 * and shows a snackbar mapped from the string argument. Any other type runs the target as a
 * no-argument function.
 */
package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.uikit.button.ButtonItem

/** Routes a one-argument callback to the [target] chosen by [type]. */
internal class ActionDispatcher(
    private val target: Any,
    private val type: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val self = target as PromoCodesBlockDelegate
                val text = p1 as String
                self.nav.showDmSnackbar(self.snackbarArgsMapper.map(text))
            }
            else -> {
                val self = target as () -> Unit
                val state = p1 as ButtonItem.State
                self()
            }
        }
    }
}
