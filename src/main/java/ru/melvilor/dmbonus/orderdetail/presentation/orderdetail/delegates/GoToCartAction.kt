/*
 * Closes the basket navigator when run as a no-argument callback, taking no other action.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator

class GoToCartAction(
    private val navigator: BasketNavigator
) : Function0<Unit> {
    override fun invoke() {
        navigator.close()
    }
}
