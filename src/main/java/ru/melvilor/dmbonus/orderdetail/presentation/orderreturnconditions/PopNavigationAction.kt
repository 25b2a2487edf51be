/*
 * Exposes navigator.pop() as a no-argument function value, usable as a callback.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import ru.melvilor.dmbonus.nav.AppNavigator

class PopNavigationAction(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
