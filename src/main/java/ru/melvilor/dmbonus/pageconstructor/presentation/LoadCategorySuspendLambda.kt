/*
 * Looks up the category for the view model's goods filter, and returns null when there is no
 * filter or its category alias is null or empty.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import kotlinx.coroutines.CoroutineScope

class LoadCategorySuspendLambda(
    private val viewModel: PageConstructorViewModel
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.goodsFilter?.categoryAlias
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                viewModel.categoryInteractor.getCategoryListModel(categoryAlias = it).category
            }
}
