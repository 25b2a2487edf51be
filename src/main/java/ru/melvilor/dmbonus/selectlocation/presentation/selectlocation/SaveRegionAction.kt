/*
 * Builds and subscribes the Rx chain that saves a chosen region and then refreshes the data that
 * depends on it. The steps run strictly in order: the region is saved, the goods list is preloaded
 * with any failure swallowed, delivery filters are reset to empty, and then delivery filters are
 * reloaded, but only when the global store filter flag is on. Subscribing sets the view model's
 * progress state. An error that reaches the end sets the state back to idle and goes to the error
 * consumer, while success goes to the save consumer. The returned Disposable is the caller's
 * handle on the running chain.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectlocation

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxCompletable
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Passed as the page argument of the goods request below.
 */
private const val SIZE_LIMIT = 20

internal class SaveRegionAction(private val viewModel: SelectLocationViewModel, private val region: Region) : Function0<Disposable> {
    override fun invoke(): Disposable {
        with(viewModel) {
            // The save runs as a coroutine wrapped in a Completable, so a failure there skips
            // every later step and goes straight to the error handlers. A failed filter reset is
            // turned into an empty model and does not stop the chain.
            return rxCompletable { SaveRegionLambda(viewModel, region).invoke() }
                .andThen(
                    // Preloads the goods list for the selected region; errors are ignored
                    rxSingle(EmptyCoroutineContext) {
                        // Errors here, including a failure to load the personal params, are
                        // dropped by onErrorComplete below, so the preload never blocks the save.
                        val personalParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
                        val filter = GoodsFilter()
                        getGoodsListUseCase.applyExperimentFilters(
                            query = regionsRepository.getCurrentRegion().iso,
                            page = SIZE_LIMIT,
                            catalogId = 0L,
                            filters = filter,
                            storeId = filter.search ?: "",
                            regionId = personalParams.userSegment,
                            showUnavailable = personalParams.isShowPersonalPrice,
                        )
                    }
                        .ignoreElement()
                        .onErrorComplete()
                        .subscribeOn(Schedulers.io())
                )
                .andThen(
                    deliveryFiltersInteractor.editDeliveryFilters(DeliveryFiltersModel.EMPTY)
                        .onErrorReturn { DeliveryFiltersModel.EMPTY }
                        .ignoreElement()
                )
                .andThen(
                    if (storeFilterGlobalSelection) {
                        // Whatever this returns is the value that SaveLocationConsumer receives.
                        deliveryFiltersInteractor.loadFilters(
                            forceRefresh = true,
                            showHiddenShops = true
                        ).subscribeOn(Schedulers.io())
                    } else {
                        // With the flag off, no request is made and the save consumer gets the
                        // empty filter model.
                        Single.just(DeliveryFiltersModel.EMPTY)
                    }
                )
                .applyIoToMainSingle()
                .doOnSubscribe(ProgressConsumer(viewModel))
                .doOnError { SetIdleStateAction(viewModel).run() }
                .subscribe(
                    SaveLocationConsumer(viewModel),
                    ShowLocationErrorConsumer(viewModel)
                )
        }
    }

}
