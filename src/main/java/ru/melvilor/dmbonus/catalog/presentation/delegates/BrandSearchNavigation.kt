/*
 * Function reference with a SuggestionsState receiver that opens the catalog filtered to the
 * chosen brand's id.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlin.jvm.internal.FunctionReferenceImpl

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Навигация при переходе с бренда (подсказка предпоиска бренди)
 */
class BrandSearchNavigation(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    Function4<String?, Brand, Int?, Analytics.SuggestionType2?, Any?> {

    override fun invoke(searchString: String?, selectedBrand: Brand, index: Int?, type: Analytics.SuggestionType2?) {
        // The receiver must be a SuggestionsState; its navCatalog opens the screen and its
        // goodsListState supplies the category.
        with(receiver as SuggestionsState) {
            // categoryId is null when no goods list state has been set on the receiver; both
            // analytics sources are built with a fixed 0, so every brand opened here reports the
            // same positions.
            navCatalog.openCatalog(
                filter = GoodsFilter(withBrandId = selectedBrand.id),
                previousScreenAnalytics = Analytics.GoodsViewFrom.SEARCH_HISTORY_ITEM(0),
                productViewFromAnalytics = Analytics.ProductViewFrom.Brands(0),
                categoryId = goodsListState?.categoryPrefix,
            )
        }
    }
}
