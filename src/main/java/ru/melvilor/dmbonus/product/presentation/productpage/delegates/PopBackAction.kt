/*
 * Pops the current screen off the app navigator when invoked.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.nav.AppNavigator

class PopBackAction(private val navigator: AppNavigator) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
