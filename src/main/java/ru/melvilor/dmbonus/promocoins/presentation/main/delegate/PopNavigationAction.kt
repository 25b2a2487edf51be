/*
 * Closes the current screen by popping the app navigator; mapItems uses it as the toolbar back
 * action.
 */
package ru.melvilor.dmbonus.promocoins.presentation.main.delegate

import ru.melvilor.dmbonus.nav.AppNavigator

internal class PopNavigationAction(
    private val navigator: AppNavigator
) : () -> Unit {

    override fun invoke() {
        navigator.pop()
    }

}
