/*
 * Loads search suggestions first, then delivery filters, and then either starts the first goods
 * page or refreshes the list that already exists. All shared state lives on
 * SearchGoodsListViewModel and is read and written there. Network work runs on Dispatchers.IO.
 * Failures go through the exception handler's reportError and then handleLoadError, which receives
 * a retry action. The delivery filter step runs in a separate viewModelScope coroutine, so load()
 * returns once the suggestions are stored, without waiting for the filters.
 */
package ru.melvilor.dmbonus.goodslist.search

import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basepresentation.createProgressState
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.utils.CallerFinder

class SearchSuggestionsLoader(
    private val presenter: SearchGoodsListViewModel
) {
    suspend fun load() {
        presenter.exceptionHandler
            .runCatching {
                withContext(Dispatchers.IO) {
                    // An empty string is sent when there is no filter or no search text.
                    presenter.searchInteractor.loadSuggestions(presenter.goodsFilter?.search ?: "")
                }
            }
            .fold(
                onSuccess = { suggestionsModel ->
                    presenter.suggestionsModel = suggestionsModel
                    val wereDeliveryFiltersRequested =
                        presenter.loadDeliveryFiltersInteractor.deliveryFiltersStorage.wereDeliveryFiltersRequested()
                    presenter.viewModelScope.launch {
                        // A progress state is set only on the branch that calls
                        // loadDeliveryFilters. The branch that resets filters to EMPTY shows no
                        // progress.
                        if (wereDeliveryFiltersRequested) {
                            presenter.requestState.setValue(
                                presenter.goodsRecyclerViewState.value
                                    .createProgressState(1000L)
                            )
                        }
                        presenter.exceptionHandler
                            .runCatching {
                                withContext(Dispatchers.IO) {
                                    // Either branch's value becomes presenter.deliveryFilters. The
                                    // reset branch awaits the Rx result of updateDeliveryFilters.
                                    if (wereDeliveryFiltersRequested) {
                                        presenter.loadDeliveryFiltersInteractor.loadDeliveryFilters()
                                    } else {
                                        presenter.deliveryFiltersInteractor.updateDeliveryFilters(DeliveryFiltersModel.EMPTY).await()
                                    }
                                }
                            }
                            .fold(
                                onSuccess = { deliveryFilters ->
                                    presenter.deliveryFilters = deliveryFilters
                                    if (!presenter.goodsRecyclerViewState.isInited()) {
                                        // This first-time path runs only while
                                        // goodsRecyclerViewState is not inited. It clears the shop
                                        // filter state, installs a new InfinityState and stores
                                        // initialGoodsFilter before loading range 0.
                                        presenter.shopsFilterDelegate.filterState.setValue(null)
                                        presenter.goodsRecyclerViewState.setValue(InfinityState())
                                        // initialGoodsFilter becomes null when goodsFilter is
                                        // null.
                                        presenter.initialGoodsFilter =
                                            (if (presenter.goodsFilter?.isSpecifyCategory == true) {
                                                // при выбранной категории часть полей в копии фильтра сбрасывается
                                                presenter.goodsFilter?.deepCopy()?.copy(
                                                    categoryId = null,
                                                    categoryIds = null,
                                                    categoryAlias = null
                                                )
                                            } else {
                                                presenter.goodsFilter?.deepCopy()
                                            })
                                        // ensureStoresSelected and setPromoVisible both run before
                                        // the first range request.
                                        presenter.ensureStoresSelected()
                                        presenter.setPromoVisible(true)
                                        presenter.loadRange(0)
                                    } else {
                                        // The list already exists, so the page status is marked
                                        // CANCEL. If personal prices were shown, the flag is
                                        // cleared and the list is patched in place without a
                                        // reload. Otherwise range 0 is reloaded only when
                                        // syncStoresFilter returns true, and if not, the request
                                        // state goes idle and the header is refreshed.
                                        presenter.pageState = LoadStatus.CANCEL
                                        if (presenter.personalPricesShown == true) {
                                            presenter.personalPricesShown = false
                                            presenter.patchGoodsList()
                                        } else {
                                            if (presenter.syncStoresFilter()) {
                                                presenter.setPromoVisible(true)
                                                presenter.loadRange(0)
                                            } else {
                                                presenter.requestState.setIdle()
                                                presenter.updateHeaderState()
                                            }
                                            // The refresh indicator is turned off only on the
                                            // branch without personal prices. The patchGoodsList
                                            // branch leaves it unchanged.
                                            presenter.setRefreshing(false)
                                        }
                                    }
                                },
                                onFailure = { throwable->
                                    presenter.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
                                    presenter.handleLoadError(throwable, presenter.curPage) { presenter.loadRange(0) }
                                }
                            )
                    }
                },
                onFailure = { throwable ->
                    presenter.exceptionHandler.reportError(throwable, CallerFinder.findCaller(), false, true)
                    presenter.handleLoadError(throwable, presenter.curPage) {
                        // A failed suggestion load retries by relaunching the whole load(),
                        // suggestions included. A failed filter step retries only with
                        // loadRange(0).
                        presenter.viewModelScope.launch { load() }
                    }
                }
            )
    }
}
