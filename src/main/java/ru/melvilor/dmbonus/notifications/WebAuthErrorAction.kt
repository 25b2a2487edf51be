/*
 * Error callback for web-auth confirm and decline calls. It shows a snackbar through the
 * receiver's navigator, with the web_auth_fail text for WebAuthException.Invalid and the general
 * error text for any other throwable.
 */
package ru.melvilor.dmbonus.notifications

import ru.melvilor.dmbonus.model.error.WebAuthException
import ru.melvilor.dmbonus.zoo.R

internal class WebAuthErrorAction(private val receiver: WebAuthReceiver) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        with(receiver) {
            nav.showSnackbarText(
                resManager.getString(
                    if (error is WebAuthException.Invalid) {
                        R.string.web_auth_fail
                    } else {
                        R.string.general_toast_error
                    }
                ),
                false
            )
        }
    }
}
