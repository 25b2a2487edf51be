/*
 * Forwards the filter, the alias and the view model's current categories to loadCategoryFilters
 * and returns its result.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

internal suspend inline fun accordionLoad(viewModel: SearchGoodsListViewModel, it: GoodsFilter, catalogCategoryAlias: String?) = viewModel.loadCategoryFilters(filter = it, alias = catalogCategoryAlias, categories = viewModel.categories)
