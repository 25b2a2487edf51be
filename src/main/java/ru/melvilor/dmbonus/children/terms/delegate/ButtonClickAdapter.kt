/*
 * Handles the terms button press. It reads the conditions URL from resources; if the URL is empty
 * it shows an error snackbar, otherwise it pops the current screen and opens the URL in a web view
 * with the close button hidden.
 */
package ru.melvilor.dmbonus.children.terms.delegate

import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs
import ru.melvilor.dmbonus.zoo.R

class ButtonClickAdapter(private val receiver: TermsOfPromotionsDelegate) : (ButtonItem.State) -> Unit {
    override fun invoke(it: ButtonItem.State) {
        with(receiver) {
            val urlDeepLink: String = resManager.getString(R.string.birthday_second_short_conditions_url)
            if (urlDeepLink.isEmpty()) {
                nav.showSnackbarText(resManager.getString(R.string.error_deep_link), false)
            } else {
                nav.pop()
                this.navWebView.openWebView(url = urlDeepLink, closeBtnArgs = CloseBtnArgs.Hidden)
            }
        }
    }
}
