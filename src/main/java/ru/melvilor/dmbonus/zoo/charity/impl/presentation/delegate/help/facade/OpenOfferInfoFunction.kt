/*
 * Opens a fixed information page in a web view with the default close button, without needing an
 * attached view model.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help.facade

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class OpenOfferInfoFunction(private val facade: OfferFacade) : () -> Unit {

    override fun invoke() {
        with(facade) {
            navWebView.openWebView(
                url = "https://info.petshop.example/page79240386.html",
                closeBtnArgs = CloseBtnArgs.Default,
            )
        }
    }
}
