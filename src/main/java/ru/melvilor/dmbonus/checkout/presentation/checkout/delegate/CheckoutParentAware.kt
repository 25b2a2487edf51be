/*
 * Lets a delegate receive, through one callback, the checkout listener it is attached to.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener

interface CheckoutParentAware {
    fun onCheckoutAttached(parent: CheckoutDelegateListener)
}
