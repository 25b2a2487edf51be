package ru.melvilor.dmbonus.domain.filter

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.pos.PosShopsService
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveriesAndFilters
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryFiltersInteractor(
    val addressInteractor: UserAddressesInteractor,
    val shopsInteractor: ShopsFlowProvider,
    val posInteractor: PosShopsService,
    val userFiltersRepository: UserFiltersRepository,
    private val buildConfigProvider: BuildConfigProvider,
    val regionsRepository: RegionRepository,
) {
    /**
     * The region is read when the Single is subscribed; showHiddenShops is not part of the
     * repository's request.
     */
    fun loadFilters(forceRefresh: Boolean, showHiddenShops: Boolean): Single<DeliveryFiltersModel> =
        rxSingle { DeliveryFiltersLoader(this@DeliveryFiltersInteractor, forceRefresh).loadSuspend() }

    /**
     * The user's courier addresses, shops and pickup points with the saved delivery filters, the
     * chosen one of each list first (DeliveryFiltersMapper).
     */
    fun loadDeliveriesAndFilters(isPickupOnly: Boolean = false, showUnavailable: Boolean = false): Single<DeliveriesAndFilters> =
        loadFilters(false, showUnavailable).flatMap(DeliveryFiltersMapper(isPickupOnly, this, showUnavailable))

    fun editDeliveryFilters(filters: DeliveryFiltersModel): Single<DeliveryFiltersModel> =
        userFiltersRepository.editDeliveryFilters(filters)

    // Continues this single with saving the given selection for the filters
    private fun Single<DeliveryFiltersModel>.flatMapSelection(
        filters: DeliveryFiltersModel,
        saveSelection: (filters: DeliveryFiltersModel, selection: DeliveryFiltersModel.Selection) -> Single<DeliveryFiltersModel>,
        selection: DeliveryFiltersModel.Selection,
    ): Single<DeliveryFiltersModel> =
        flatMap { saveSelection(filters, selection) }

    companion object {
        /** Puts the filters' chosen item of the loaded list first, or adds it, as FilterMaybeMapper does. */
        fun <T : Any> flatMapSelection(
            owner: DeliveryFiltersInteractor,
            source: Single<List<T>>,
            filters: DeliveryFiltersModel,
            extractor: (DeliveryFiltersModel, List<T>) -> Maybe<T>,
            selection: DeliveryFiltersModel.Selection,
        ): Single<List<T>> = source.flatMap(FilterMaybeMapper(extractor, filters, selection))
    }
}
