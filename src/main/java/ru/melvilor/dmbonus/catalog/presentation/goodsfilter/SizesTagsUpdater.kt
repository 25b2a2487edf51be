/*
 * Passes initial and current size totals to putTagsBlock under the "sizes" key, with the size
 * string as title.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.zoo.R

internal class SizesTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (List<UniversalTotal>, List<UniversalTotal>) -> Unit {

    /**
     * Uses a limit of 10, the same as the category block, together with size-specific plural
     * resources for the expand and collapse labels.
     */
    override fun invoke(
        initSize: List<UniversalTotal>,
        currentSize: List<UniversalTotal>
    ) = viewModel.putTagsBlock(
        "sizes",
        title = viewModel.resManager.getString(R.string.size),
        expandedLimit = R.plurals.more_size,
        collapsedLimit = R.plurals.more_size_hide,
        limit = 10,
        items = items,
        initList = initSize,
        currentList = currentSize
    )
}
