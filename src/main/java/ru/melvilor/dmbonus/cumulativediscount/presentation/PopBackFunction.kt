/*
 * Wraps AppNavigator.pop() as a no-argument function for the toolbar's back click.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackFunction(private val navigator: AppNavigator): Function0<Unit> {
    override fun invoke() {
        navigator.pop()
    }
}
