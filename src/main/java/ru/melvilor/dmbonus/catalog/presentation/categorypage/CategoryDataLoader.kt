/*
 * Loads the category page data, then either sends the user to the goods catalog or builds the page
 * state. Invoking LoadDataReference launches a fresh loader in the view model scope. The loader
 * marks progress, fetches the page data and then the shelf, and on success either navigates or
 * maps the result. On failure the error state carries a new LoadDataReference, so a retry repeats
 * the whole cycle; all state lives on the shared view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates.CategoryStateDelegate
import ru.melvilor.dmbonus.catalog.presentation.categorypage.mappers.CategoryPageMapper
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CategoryDataLoader(private val viewModel: CategoryPageViewModel) {
    private suspend fun CoroutineScope.load() {
        // Progress is published before either fetch starts, so the view shows loading for their
        // whole duration.
        viewModel.currentRequestState = RequestState.Progress()
        viewModel.updateProgressState()
        val exceptionHandler = viewModel.exceptionHandlerDelegate
        // runCatching turns an exception from either fetch into a failed Result; the shelf is
        // fetched only after loadData returns.
        runCatching {
            val pageDelegate = viewModel.categoryPageDelegate.loadData(
                categoryAlias = viewModel.categoryAlias,
                isRuBuild = BuildConfigChecks.isRuBuild(viewModel.buildConfigProvider),
                categorySite = viewModel.categorySite
            )
            val shelfResultStatus = viewModel.fetchMightLikeShelf()
            CategoryStateDelegate.ResultData(
                categoryData = pageDelegate.categoryData,
                rootCatalog = pageDelegate.rootCatalog,
                shelfData = shelfResultStatus,
                banners = pageDelegate.banners,
                accordionCategoryData = pageDelegate.accordionCategoryData
            )
        }.onFailure { throwable ->
            exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
        }.onSuccess { resultData ->
            resultData.categoryData?.let { categoryObject ->
                with(viewModel) {
                    // A non-null categoryData replaces this screen: it is popped and the goods
                    // catalog opens, filtered by the category's alias, id, site and default sort.
                    navigator.pop()
                    catalogGoodsNavigator.openCatalog(
                        filters = GoodsFilter(
                            node = categoryObject.alias,
                            nodeId = categoryObject.id,
                            siteId = categoryObject.site,
                            sort = GoodsSortType.fromCategoryDefaultSort(categoryObject),
                            categoryAlias = categoryObject.alias
                        ),
                        goodsViewFrom = goodsViewFrom,
                        productViewFrom = productViewFrom
                    )
                }
            } ?: with(viewModel) {
                // Reached when categoryData is null; the model is built before the state switches
                // to Idle, so it carries the state current at this point.
                val mappedData = CategoryPageMapper.CategoryPageUiModel(
                    dmRootCatalog = resultData.rootCatalog,
                    shelfData = resultData.shelfData,
                    requestState = currentRequestState,
                    banners = resultData.banners
                )
                accordionCategoryData = resultData.accordionCategoryData
                currentRequestState = RequestState.Idle
                buildPageState(mappedData)
            }
        }.onFailure {
            // This second onFailure sees the same failed Result as the first, so after the report
            // the error state offers a retry that reruns the load.
            viewModel.currentRequestState = RequestState.Error(
                message = viewModel.resourceManager.getString(ru.melvilor.dmbonus.zoo.R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong,
                reference = LoadDataReference(viewModel),
            )
            viewModel.updateProgressState()
        }
    }

    class LoadDataReference(
        private val receiver: CategoryPageViewModel
    ) : () -> Unit {
        /**
         * Serves as both the first load and the retry; the analytics start event fires only when
         * zoo goods are enabled, and each call builds a new loader.
         */
        override fun invoke() {
            if (receiver.zooGoodsEnabled.value) {
                receiver.triggerCatalogAnalytics.onDataLoadStarted()
            }
            receiver.viewModelScope.launch {
                CategoryDataLoader(receiver).run {
                    load()
                }
            }
        }
    }
}
