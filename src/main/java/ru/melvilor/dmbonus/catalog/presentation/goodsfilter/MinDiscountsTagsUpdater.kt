/*
 * Passes initial and current minimum-discount totals to putTagsBlock under the "mindiscounts" key,
 * with the discount string as title.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.MinDiscountsTotal
import ru.melvilor.dmbonus.zoo.R

internal class MinDiscountsTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (
    List<MinDiscountsTotal>,
    List<MinDiscountsTotal>
) -> Unit {

    /**
     * Unlike the brands, categories, sizes and other blocks, this one sets no limit or plural
     * labels, so putTagsBlock's defaults decide how it collapses.
     */
    override fun invoke(
        initMinDiscounts: List<MinDiscountsTotal>,
        currentMinDiscounts: List<MinDiscountsTotal>
    ) = viewModel.putTagsBlock(
        "mindiscounts",
        title = viewModel.resManager.getString(R.string.discount),
        items = items,
        initList = initMinDiscounts,
        currentList = currentMinDiscounts
    )
}
