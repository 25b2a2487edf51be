/*
 * Zero-argument callback that opens the family-account page in a web view with its close button
 * hidden.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class OpenFamilyAccountHandler(
    private val viewModel: FamilyViewModel,
) : Function0<Unit> {
    override fun invoke() = viewModel.webViewOpener.openWebView(
        "https://bonus.shop.example/familyaccount",
        closeBtnArgs = CloseBtnArgs.Hidden,
    )
}
