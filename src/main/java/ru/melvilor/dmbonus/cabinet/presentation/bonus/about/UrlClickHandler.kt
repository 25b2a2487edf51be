/*
 * Handles a clicked link: "/feedback" opens the feedback screen, and any other string opens in a
 * web view with its close button hidden.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about

import ru.melvilor.dmbonus.webview.api.WebViewOpener
import ru.melvilor.dmbonus.webview.api.model.CloseBtnArgs

class UrlClickHandler(
    private val viewModel: AboutBonusCardBottomSheetViewModel
) : (String) -> Unit {

    override fun invoke(url: String) {
        // Only an exact match counts, so "/feedback?x" goes to the web view.
        if (url == "/feedback") {
            viewModel.navMultiFeaturesFacade.openFeedback()
        } else {
            WebViewOpener.defaults.openWebView(
                url = url,
                navFacade = viewModel.navWebView,
                showsCloseBtn = CloseBtnArgs.Hidden
            )
        }
    }
}
