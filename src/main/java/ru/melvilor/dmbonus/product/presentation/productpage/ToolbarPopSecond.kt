/*
 * Same as ToolbarPopFirst: each invocation calls pop once on the given Navigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.nav.Navigator

internal class ToolbarPopSecond(
    private val nav: Navigator
) : Function0<Unit> {
    override fun invoke() {
        nav.pop()
    }
}
