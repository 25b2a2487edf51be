/*
 * A parameterless function object whose kind picks the action. With kind 0, the receiver is a
 * MainViewModel that shows the web-auth confirmed success message. With any other kind, it is a
 * CartProductsDelegate that calls its parent listener's onSuccess.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.cart.delegates.CartProductsDelegate
import ru.melvilor.dmbonus.zoo.R

// Kind 0: MainViewModel.showConfirmedSuccess, otherwise CartProductsDelegate.updateView
class DelegateFunctionRef(
    private val receiver: Any,
    val kind: Int
) : () -> kotlin.Unit {
    override fun invoke(): kotlin.Unit {
        if (kind == 0) {
            val vm = receiver as MainViewModel
            vm.nav.showSuccess(vm.resManager.getString(R.string.web_auth_confirmed), false)
        } else {
            val delegate = receiver as CartProductsDelegate
            delegate.parentListener?.onSuccess()
        }
        return Unit
    }
}
