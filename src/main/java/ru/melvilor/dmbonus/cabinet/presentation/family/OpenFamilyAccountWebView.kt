/*
 * Opens the family account page in a web view with its close button hidden.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class OpenFamilyAccountWebView(private val receiver: FamilyViewModel) : () -> Unit {

    override fun invoke() {
        receiver.webViewOpener.openWebView(
            "https://bonus.shop.example/familyaccount",
            closeBtnArgs = CloseBtnArgs.Hidden
        )
    }
}
