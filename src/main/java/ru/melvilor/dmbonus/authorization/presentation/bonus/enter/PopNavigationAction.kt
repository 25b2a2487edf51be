/*
 * A no-argument action that pops the current destination from the given navigator.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopNavigationAction(private val navigator: AppNavigator) : () -> Unit {

    override fun invoke() {
        navigator.pop()
    }
}
