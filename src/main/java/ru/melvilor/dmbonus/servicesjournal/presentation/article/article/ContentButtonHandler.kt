/*
 * Handles a content button tap with the bound receiver cast to ArticleViewModel: a CLOSE action
 * pops navigation, and a non-empty URL is routed through the deep link handler with the
 * undefined-deeplink analytics source.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import ru.melvilor.dmbonus.analytics.Analytics
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.servicesjournal.model.content.ServicesContentButton
import ru.melvilor.dmbonus.servicesjournal.ui.contentbutton.ServicesContentButtonItem

class ContentButtonHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(state: ServicesContentButtonItem.State) {
        val viewModel = receiver as ArticleViewModel
        // The CLOSE check and the URL check are independent, so a CLOSE button that also carries a
        // URL pops the screen and still handles the link.
        if (state.item.action == ServicesContentButton.ButtonAction.CLOSE) {
            viewModel.navigation.pop()
        }
        val url = state.item.url
        if (!url.isNullOrEmpty()) {
            viewModel.isNavigatedAway = true
            viewModel.deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
        }
    }
}
