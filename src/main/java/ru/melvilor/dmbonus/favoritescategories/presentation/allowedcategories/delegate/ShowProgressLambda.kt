/*
 * Marks the delegate's request as in progress and rebinds its submit button with the given list
 * model and categories, in a shape that fits a Flow onStart action.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ShowProgressLambda(
    private val viewModel: AllowedCategoriesDelegate,
    private val sourceModel: FavoriteCategoryListModel,
    private val categories: List<FavoriteCategoryModel>
) : suspend (FlowCollector<*>) -> Unit {
    override suspend fun invoke(it: FlowCollector<*>) {
        // A fresh Progress instance is created on every call.
        viewModel.requestState = RequestState.Progress()
        viewModel.bindSubmitButton(sourceModel, categories)
    }
}
