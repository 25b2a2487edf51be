/*
 * Success callback for confirming a web-auth request: shows the web_auth_confirmed snackbar
 * through the receiver's navigator.
 */
package ru.melvilor.dmbonus.notifications

import ru.melvilor.dmbonus.zoo.R

internal class WebAuthConfirmedAction(private val receiver: WebAuthReceiver) : () -> Unit {

    override fun invoke() {
        with(receiver) {
            nav.showSnackbarText(resManager.getString(R.string.web_auth_confirmed), false)
        }
    }
}
