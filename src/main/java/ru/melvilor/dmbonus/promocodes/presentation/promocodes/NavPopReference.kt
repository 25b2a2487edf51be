/*
 * Exposes the navigator's pop as a no-argument function, for use as a callback.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.nav.AppNavigator

internal class NavPopReference(private val navigator: AppNavigator) : Function0<Unit> {
    override fun invoke() {
        navigator.pop()
    }
}
