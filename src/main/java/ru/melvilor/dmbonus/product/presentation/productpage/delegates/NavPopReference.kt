/*
 * Function object with no arguments that calls pop on the given AppNavigator.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.nav.AppNavigator

class NavPopReference(private val receiver: AppNavigator) : () -> Unit {
    override fun invoke() {
        receiver.pop()
    }
}
