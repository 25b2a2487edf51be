/*
 * Button click handler that calls pop on the navigator and then opens the payment website inside
 * the app.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.vantapaymentinfo

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class VantaOpenWebsiteAction(
    private val viewModel: VantaPaymentInfoViewModel
) : (ButtonItem.State) -> Unit {
    /**
     * The clicked button's state is ignored. pop runs before openWebView, and openExternally =
     * false keeps the page in an in-app web view.
     */
    override fun invoke(state: ButtonItem.State) {
        viewModel.navigator.pop()
        viewModel.webViewNavigator.openWebView(
            url = "https://paylater.example/",
            closeBtnArgs = CloseBtnArgs.Default,
            openExternally = false
        )
    }
}
