/*
 * Toolbar callback that calls pop on the given Navigator and holds no view model reference.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import ru.melvilor.dmbonus.nav.Navigator

internal class ToolbarPopFirst(
    private val nav: Navigator
) : Function0<Unit> {
    override fun invoke() {
        nav.pop()
    }
}
