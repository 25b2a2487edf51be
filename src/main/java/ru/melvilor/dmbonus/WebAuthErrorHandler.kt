/*
 * A function object that shows an error message through MainViewModel's navigator. It uses the
 * web-auth failure text for WebAuthException.Invalid and the general error text for any other
 * throwable.
 */
package ru.melvilor.dmbonus

import ru.melvilor.dmbonus.model.error.WebAuthException
import ru.melvilor.dmbonus.zoo.R

class WebAuthErrorHandler(
    private val receiver: Any
) : (Throwable) -> kotlin.Unit {
    override fun invoke(it: Throwable): kotlin.Unit {
        val vm = receiver as MainViewModel

        vm.nav.showError(
            vm.resManager.getString(
                if (it is WebAuthException.Invalid) R.string.web_auth_fail else R.string.general_toast_error
            ),
            false
        )
        return Unit
    }
}
