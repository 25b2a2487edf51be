/*
 * Builds the category filter section by passing the initial and current category totals to
 * putTagsBlock under the key "categories", with a title read from resources.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.CategoryTotal

internal class CategoriesTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<CategoryTotal>, List<CategoryTotal>, Unit> {
    override fun invoke(initCategories: List<CategoryTotal>, currentCategories: List<CategoryTotal>) {
        val blockName = viewModel.app.getString(ru.melvilor.dmbonus.zoo.R.string.category)
        // There is no search here, but the block uses the show-all view type, a limit of 10 and
        // category plurals, and sets isCategory = true, which the other blocks leave at its
        // default.
        viewModel.putTagsBlock(
            key = "categories",
            viewTypeShallShowAllTagBlock = true,
            limit = 10,
            blockName = blockName,
            plurShowMore = ru.melvilor.dmbonus.ui.R.plurals.more_categories,
            plurShowLess = ru.melvilor.dmbonus.ui.R.plurals.more_categories_hide,
            items = items,
            initList = initCategories,
            currentList = currentCategories,
            isCategory = true
        )
    }
}
