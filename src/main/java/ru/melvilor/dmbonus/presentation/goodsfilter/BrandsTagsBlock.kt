/*
 * Builds the brand filter section: on invoke it reads a search hint and a block title from
 * resources, then passes the initial and current brand totals to putTagsBlock under the key
 * "brands".
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.BrandTotal

internal class BrandsTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<BrandTotal>, List<BrandTotal>, Unit> {
    override fun invoke(initBrands: List<BrandTotal>, currentBrands: List<BrandTotal>) {
        val hint = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.search_hint_brands)
        val blockName = viewModel.app.getString(ru.melvilor.dmbonus.zoo.R.string.brand)
        // Unlike the age and sex blocks, brands get a searchable block with the show-all view
        // type, a limit of 5, and brand-specific plurals for the show-more and show-less labels.
        viewModel.putTagsBlock(
            key = "brands",
            viewTypeShallShowAllTagBlock = true,
            canSearch = true,
            searchHint = hint,
            limit = 5,
            blockName = blockName,
            plurShowMore = ru.melvilor.dmbonus.ui.R.plurals.more_brands,
            plurShowLess = ru.melvilor.dmbonus.ui.R.plurals.more_brands_hide,
            items = items,
            initList = initBrands,
            currentList = currentBrands
        )
    }
}
