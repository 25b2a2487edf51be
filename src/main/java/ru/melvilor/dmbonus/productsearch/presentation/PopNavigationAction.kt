/*
 * Wraps the navigator's pop as a no-argument function, so it can be passed where a callback is
 * expected.
 */
package ru.melvilor.dmbonus.productsearch.presentation

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopNavigationAction(
    private val navigator: AppNavigator
) : Function0<Unit> {
    override fun invoke() {
        navigator.pop()
    }
}
