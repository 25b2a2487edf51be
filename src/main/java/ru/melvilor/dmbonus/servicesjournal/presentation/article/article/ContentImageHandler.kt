/*
 * Opens the link attached to a tapped content image through the view model's deep link handler,
 * tagged with the undefined-deeplink analytics source.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import ru.melvilor.dmbonus.analytics.Analytics
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.servicesjournal.ui.contentimage.ServicesContentImageItem

internal class ContentImageHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags) {
    operator fun invoke(state: ServicesContentImageItem.State) {
        val viewModel = receiver as ArticleViewModel
        val url = state.item.url
        // An image with a null or empty URL does nothing, and isNavigatedAway is left as it was.
        if (!url.isNullOrEmpty()) {
            viewModel.isNavigatedAway = true
            viewModel.deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
        }
    }
}
