/*
 * Resets the delegate's request state to idle and rebinds its submit button with the given list
 * model and categories, in a shape that fits a Flow onCompletion action.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ShowIdleLambda(
    private val viewModel: AllowedCategoriesDelegate,
    private val sourceModel: FavoriteCategoryListModel,
    private val categories: List<FavoriteCategoryModel>
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    /**
     * The cause is ignored, so normal completion, failure and cancellation all end in the idle
     * state.
     */
    override suspend fun invoke(it: FlowCollector<*>, cause: Throwable?) {
        viewModel.requestState = RequestState.Idle
        viewModel.bindSubmitButton(sourceModel, categories)
    }
}
