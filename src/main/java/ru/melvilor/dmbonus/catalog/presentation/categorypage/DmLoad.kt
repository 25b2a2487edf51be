/*
 * Loads the root catalog items in DM scope, but only when the alias equals the GOODSDM alias. For
 * every other alias it returns null, and CategoryLoad handles those. A failure sets an error
 * requestState whose retry calls viewModel.load, then returns null.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx3.await

import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.domain.catalog.CatalogRepository
import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.R as UiR

internal class DmLoad(
    private val viewModel: CategoryPageViewModel
) {
    suspend fun load(): List<RootCatalogItem>? = try {
        // When expressDataModel is null, the catalog is requested with a null express filter.
        if (viewModel.alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) viewModel.catalogRepository.getCatalog(viewModel.expressDataModel?.expressFilter, CatalogRepository.CatalogScope.DM).await() else null
    } catch (e: CancellationException) {
        // Cancellation passes through untouched rather than becoming an error state.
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
