/*
 * Fetches accordion category data for the page held by CategoryPageViewModel, building a goods
 * filter from the view model's category, express filter and alias. It returns null when the
 * request is skipped or fails, and on failure it also sets the view model's requestState to an
 * error.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView
import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.model.catalog.AccordionCategoryData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.R as UiR

internal class AccordionDataLoad(
    private val viewModel: CategoryPageViewModel
) {
    suspend fun load(): AccordionCategoryData? = try {
        // The request runs only when filterSecond is true and the alias is not the GOODSDM alias;
        // every other case returns null without a call.
        if (viewModel.filterSecond && viewModel.alias != CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
            with(viewModel) {
                // If category is null, the filter's alias, id, site and withCount are all passed
                // as null.
                categoryInteractor.getAccordionData(
                    GoodsFilter(
                        category?.alias,
                        category?.id,
                        site = category?.site,
                        sort = GoodsSortType.fromCategoryDefaultSort(category),
                        withCount = category?.alias
                    ),
                    expressDataModel?.expressFilter,
                    alias,
                    null,
                    null,
                    false
                )
            }
        } else null
    } catch (e: CancellationException) {
        // Cancellation is rethrown so a cancelled load stops instead of being shown as an error.
        throw e
    } catch (e: Exception) {
        // The retry action calls viewModel.load.
        viewModel.requestState = RequestState.Error(
            text = viewModel.resManager.getString(R.string.general_error),
            icon = UiR.drawable.ic_something_wrong,
            onTryAgain = viewModel::load
        )
        null
    }
}
