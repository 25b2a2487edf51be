/*
 * Adds the size filter section: the initial and current size totals go to putTagsBlock under the
 * key "sizes" with a limit of 10 and size-specific show-more and show-less plurals, but without
 * search or the show-all view type.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotal

internal class SizesTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<UniversalTotal>, List<UniversalTotal>, Unit> {
    override fun invoke(initSize: List<UniversalTotal>, currentSize: List<UniversalTotal>) {
        viewModel.putTagsBlock(
            key = "sizes",
            limit = 10,
            blockName = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.size),
            plurShowMore = ru.melvilor.dmbonus.ui.R.plurals.more_size,
            plurShowLess = ru.melvilor.dmbonus.ui.R.plurals.more_size_hide,
            items = items,
            initList = initSize,
            currentList = currentSize
        )
    }
}
