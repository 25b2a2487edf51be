/*
 * Loads the filter's categories unless skipCategoryLoad is set and stores them on the view model;
 * outside category searches, it then loads the accordion category from those stored categories.
 */
package ru.melvilor.dmbonus.goodslist.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * Load category tree and categories accordion
 * */
internal suspend fun CoroutineScope.categoryDataLoad(viewModel: SearchGoodsListViewModel, it: GoodsFilter){
    val categories = if (viewModel.skipCategoryLoad.value) emptyList()
    else {
        viewModel.filtersDelegate.reset()
        viewModel.productCategoryInteractor.getCategories(it)
    }
    viewModel.categories = categories

    viewModel.accordionCategory = if (!viewModel.isCategorySearch()) {
        // Picks the first non-blank alias: the current category's, then initialCategoryAlias;
        // otherwise categoryAlias is used even if it is blank.
        val catalogCategoryAlias = if (!viewModel.category?.alias.isNullOrBlank()) {
            viewModel.category?.alias
        } else if (!it.initialCategoryAlias.isNullOrBlank()) {
            it.initialCategoryAlias
        } else {
            it.categoryAlias
        }
        async { accordionLoad(viewModel, it, catalogCategoryAlias) }.await()
    } else {
        null
    }
}
