/*
 * Callback that calls pop on the given app navigator when invoked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.nav.AppNavigator

class NavPopRef(
    private val navigator: AppNavigator
) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
