/*
 * Contract for opening the payment web view with the given arguments.
 */
package ru.melvilor.dmbonus.webviewpay.api

import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs

interface WebViewPayNavigator {
    fun open(args: WebViewPayArgs)
}
