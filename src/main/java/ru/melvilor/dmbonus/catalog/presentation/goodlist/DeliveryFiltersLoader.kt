/*
 * Loads delivery filters off the main thread and drives the goods list view model from the result.
 * On failure it reports the error, cancels loading, denies a pending trigger notification and
 * shows an error state built around a phone initial loader. On success it stores the filters and
 * then takes one of two paths. On first load it resets the banner, promo and shop-filter states
 * and loads from offset zero; on an already shown list it refreshes by patching or reloading.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import com.melvilor.recycli.adapters.InfinityState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.presentation.phone.PhoneInitialLoader
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.domain.triggercommunication.TriggerNotificationSkipReason
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.triggercommunication.api.AccessResult
import ru.melvilor.dmbonus.utils.CallerFinder

internal class DeliveryFiltersLoader(
    private val presenter: GoodsListViewModel
) {
    suspend operator fun invoke() {
        // Failures are passed to the exception handler before they become a failed result
        val result: Result<DeliveryFiltersModel> = try {
            Result.success(
                withContext(Dispatchers.IO) {
                    presenter.loadDeliveryFiltersInteractor.loadDeliveryFilters()
                }
            )
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            presenter.exceptionHandlerDelegate.handleException(error, CallerFinder.find(), false, true)
            Result.failure(error)
        }
        result.onFailure { error ->
            presenter.reportError(errorKey = "Load delivery filters", error = error)
            presenter.apply {
                loadingState = LoadStatus.CANCEL
                // Only a pending access result is replaced, so a trigger decision already made
                // stays as it was.
                if (shouldHandleTriggerCommunication() && triggerDisplayLogicDelegate2.currentAccessResult() == AccessResult.Pending) {
                    triggerDisplayLogicDelegate2.updateAccessResult(AccessResult.Denied(TriggerNotificationSkipReason.NOT_ALLOWED_TO_SHOW))
                }
                requestStateLiveData.showError(resManager2, PhoneInitialLoader(this), infinityLiveData.value)
            }
        }.onSuccess { receivedData ->
            presenter.apply {
                deliveryFilters = receivedData
                // An uninitialised infinity state means the list has not been shown yet, so this
                // is the first-load path.
                if (!infinityLiveData.isInited()) {
                    bannerDelegate.bannerState.value = null
                    promoConditionsDelegate.promoConditionsState.value = null
                    shopsFilterDelegate.shopsFilterState.value = null

                    infinityLiveData.setValue(InfinityState())
                    // The baseline filter is a deep copy; when a brand was preset, its brand
                    // fields are cleared so the baseline excludes that brand.
                    initialGoodsFilter = if (goodsFilter?.initialBrandId == null) goodsFilter?.deepCopy() else goodsFilter?.deepCopy()?.copy(brandIds = null, brands = null, initialBrandId = null)

                    filtersDelegate.onFiltersChanged()
                    ensureStoresSelected()
                    loadRange(0)
                } else {
                    loadingState = LoadStatus.CANCEL

                    filtersDelegate.onFiltersChanged()
                    if (!deepDiscountsEnabled) sendNavigationAnalytics()

                    setRefreshing(false)

                    // When promocodes need refreshing, the stores-sync reload is skipped, though
                    // syncStoresFilter still runs, and the reload below runs instead, so
                    // loadRange(0) is not called twice for that reason.
                    val needToRefreshPromocodes = filtersDelegate.needToRefreshPromocodes
                    // Shown personal prices take priority over a stores-sync reload, and the flag
                    // is reset so the patch is not repeated on the next refresh.
                    if (personalPricesShown == true) {
                        personalPricesShown = false
                        patchGoodsList()
                    } else if (syncStoresFilter() && !needToRefreshPromocodes) {
                        loadRange(0)
                    }

                    if (needToRefreshPromocodes) {
                        loadRange(0)
                    }
                }
            }.also {
                presenter.reportError(errorKey = "Load delivery filters", error = null)
            }
        }
    }
}
