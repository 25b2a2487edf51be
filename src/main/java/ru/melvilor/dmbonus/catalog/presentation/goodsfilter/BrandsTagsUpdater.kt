/*
 * Feeds initial and current brand totals into putTagsBlock under the "brands" key, with more
 * options than any other block in this package: search with its own hint, the mandatory flag for
 * the goods list, and plural resources for the expand and collapse labels.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.BrandTotal
import ru.melvilor.dmbonus.zoo.R

internal class BrandsTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (List<BrandTotal>, List<BrandTotal>) -> Unit {

    /**
     * Its limit of 5 is lower than the 10 used by the category, size and other blocks.
     */
    override fun invoke(
        initBrands: List<BrandTotal>,
        currentBrands: List<BrandTotal>
    ) = viewModel.putTagsBlock(
        "brands",
        mandatoryOnGoodsList = true,
        searchEnabled = true,
        searchHint = viewModel.resManager.getString(R.string.search_hint_brands),
        title = viewModel.resManager.getString(R.string.brand),
        expandedLimit = R.plurals.more_brands,
        collapsedLimit = R.plurals.more_brands_hide,
        limit = 5,
        items = items,
        initList = initBrands,
        currentList = currentBrands
    )
}
