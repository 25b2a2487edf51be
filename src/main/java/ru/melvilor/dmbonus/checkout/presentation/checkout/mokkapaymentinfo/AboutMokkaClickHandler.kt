/*
 * Handles a button click by popping the current screen through the view model's navigator and then
 * opening a fixed page in a web view.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.mokkapaymentinfo

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

internal class AboutMokkaClickHandler(private val receiver: MokkaPaymentInfoViewModel) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        receiver.navigator.pop()
        // The web view's title comes from a string resource, and it is shown with the default
        // close button.
        receiver.webViewNavigator.openWebView(
            url = "https://mokka.shop.example/",
            title = receiver.resManager.getString(R.string.about_mokka),
            closeBtnArgs = CloseBtnArgs.Default
        )
    }
}
