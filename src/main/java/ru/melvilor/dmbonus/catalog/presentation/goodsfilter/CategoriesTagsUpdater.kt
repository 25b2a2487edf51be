/*
 * Feeds initial and current category totals into putTagsBlock under the "categories" key, as a
 * block that is mandatory on the goods list, with a limit of 10 and category plurals for the
 * expand and collapse labels.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.CategoryTotal
import ru.melvilor.dmbonus.zoo.R

internal class CategoriesTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (List<CategoryTotal>, List<CategoryTotal>) -> Unit {

    /**
     * This is the only updater here that passes isCategoryBlock = true, and unlike the brands
     * block it turns on no search.
     */
    override fun invoke(
        initCategories: List<CategoryTotal>,
        currentCategories: List<CategoryTotal>
    ) = viewModel.putTagsBlock(
        "categories",
        mandatoryOnGoodsList = true,
        title = viewModel.resManager.getString(R.string.category),
        expandedLimit = R.plurals.more_categories,
        collapsedLimit = R.plurals.more_categories_hide,
        limit = 10,
        items = items,
        initList = initCategories,
        currentList = currentCategories,
        isCategoryBlock = true
    )
}
