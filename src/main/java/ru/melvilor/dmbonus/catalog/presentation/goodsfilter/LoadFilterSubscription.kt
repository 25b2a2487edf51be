/*
 * Loads delivery filters, applies them to the shared goods filter, then fetches two goods lists in
 * parallel and stores them on the view model. Calling the object subscribes at once and returns
 * the Disposable, so the caller decides when to cancel. Progress states are set and
 * handleFilterModel runs when subscription starts. On success, both lists, the current price range
 * and idle states are written on the main thread. Any failure after the filter fetch switches to
 * error states and a general error message. All state it reads and writes lives on the view model
 * it is given.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.model.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class LoadFilterSubscription(
    private val viewModel: GoodsFilterViewModel,
    private val resetInitial: Boolean,
    private val showBigProgress: Boolean
) : () -> Disposable {
    override fun invoke(): Disposable {
        // With an empty context, rxSingle runs fetch on Dispatchers.Default, so the subscribeOn
        // that follows does not choose the thread this work runs on.
        return rxSingle(EmptyCoroutineContext) {
            viewModel.deliveryFiltersInteractor.fetch()
        }
            .onErrorReturn(::emptyFiltersOnError)
            .subscribeOn(Schedulers.io())
            .flatMap { filters ->
                viewModel.goodsFilter.applyDeliveryFilters(
                    filters,
                    viewModel.locationRepository.regionId(),
                    false
                )

                // Address data goes to both list requests only when the required-address feature
                // is on; otherwise both requests get null.
                val requiredAddressInfo = if (viewModel.isRequiredAddressEnabled()) {
                    viewModel.dmPreferences.requiredAddressData
                } else {
                    null
                }

                // When resetInitial is true, the baseline list is fetched again as the first page,
                // 20 items from offset 0, built from goodsFilterInitial; otherwise the list
                // already held is reused.
                val initialSource = if (resetInitial) {
                    rxSingle(Dispatchers.IO) {
                        val params = viewModel.getPersonalPriceParamsInteractor.getPersonalPriceParams()
                        viewModel.goodsListRepository.fetchGoodsList(
                            region = viewModel.locationRepository.currentLocation().iso,
                            limit = 20,
                            offset = 0L,
                            filters = viewModel.goodsFilterInitial,
                            search = viewModel.goodsFilterInitial.search ?: "",
                            fields = emptySet(),
                            isWholesale = params.isEnabled,
                            addressData = params.addressData,
                            requiredAddressInfo = requiredAddressInfo,
                        )
                    }
                } else {
                    // Needs goodsListInitial to be set already; if it is null, the
                    // NullPointerException is thrown inside flatMap and reaches the error
                    // callback.
                    Single.just(viewModel.goodsListInitial!!)
                }
                val currentSource = rxSingle(Dispatchers.IO) { viewModel.currentFilterObservable(requiredAddressInfo) }
                // Pairs the unfiltered (initial) list with the list for the current filter
                Single.zip(
                    initialSource,
                    currentSource,
                    BiFunction { initial: GoodsList, current: GoodsList -> Pair(initial, current) }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(
                Consumer {
                    // The large progress indicator is shown only when requested; the regular one
                    // is set on every load.
                    if (showBigProgress) {
                        viewModel.goodsRequestBigState.value = RequestState.Progress()
                    }
                    viewModel.goodsRequestState.value = RequestState.Progress()
                    viewModel.handleFilterModel()
                }
            )
            .subscribe(
                {
                    viewModel.goodsListInitial = it.first
                    viewModel.goodsList = it.second
                    viewModel.goodsRequestState.value = RequestState.Idle
                    viewModel.goodsRequestBigState.value = RequestState.Idle

                    if (viewModel.goodsListInitial == null) {
                        viewModel.goodsListInitial = viewModel.goodsList
                    }

                    // Null when the current list or any link in its meta chain is missing.
                    viewModel.minMaxPriceTotalCurrent = viewModel
                        .goodsList
                        ?.meta
                        ?.filter
                        ?.main
                        ?.priceRange

                    viewModel.handleFilterModel()
                },
                {
                    viewModel.goodsRequestState.value = RequestState.Error()

                    if (showBigProgress) {
                        // The retry action calls load with the same flag, which starts a new load.
                        viewModel.goodsRequestBigState.value = RequestState.Error(
                            repeat = { viewModel.load(showBigProgress) }
                        )
                    }

                    viewModel.nav.showMessage(viewModel.resManager.getString(R.string.general_error), true)
                    viewModel.handleFilterModel()
                }
            )
    }

    private companion object {
        /**
         * The throwable is dropped, so a failed filter fetch never fails the chain, and the goods
         * lists still load with empty filters.
         */
        fun emptyFiltersOnError(throwable: Throwable) = DeliveryFiltersModel.EMPTY
    }
}
