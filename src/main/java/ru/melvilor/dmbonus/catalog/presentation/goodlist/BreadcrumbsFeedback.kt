/*
 * Callback object that sends the current breadcrumb trail to the view model's UX feedback
 * reporter, keyed by the deep-link URI built from the filter.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class BreadcrumbsFeedback(private val viewModel: CatalogGoodsListViewModel) : Function2<List<Category>, GoodsFilter, Unit> {

    override fun invoke(
        breadcrumbs: List<Category>,
        filter: GoodsFilter,
    ) {
        // Categories without a web URL are dropped rather than passed on as null.
        val webUrls = breadcrumbs.mapNotNull { it.webUrl }
        viewModel.catalogUxFeedbackReporter.getUxSequenceFeedBack(
            viewModel.deepLink.buildUri(filter, null, false).toString(),
            webUrls
        )
    }
}
