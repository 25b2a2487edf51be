/*
 * Loads the Category for the view model's alias by awaiting the categories interactor's Rx result,
 * and skips the GOODSDM alias by returning null. A failure sets an error requestState whose retry
 * calls viewModel.load, then returns null.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.R as UiR

internal class CategoryLoad(
    private val viewModel: CategoryPageViewModel
) {
    suspend fun load(): Category? = try {
        // This condition is the reverse of the one in DmLoad, so for any alias at most one of the
        // two loaders makes a request.
        if (viewModel.alias != CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) viewModel.categoriesInteractor.getCategory(viewModel.alias).await() else null
    } catch (e: CancellationException) {
        // Rethrown so that cancellation does not show the error screen.
        throw e
    } catch (e: Exception) {
        viewModel.requestState = RequestState.Error(
            text = viewModel.resManager.getString(R.string.general_error),
            icon = UiR.drawable.ic_something_wrong,
            onTryAgain = viewModel::load
        )
        null
    }
}
