package ru.melvilor.dmbonus.domain.filter

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.address.UserAddressesInteractor
import ru.melvilor.dmbonus.domain.pos.PosShopsService
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class DeliveryFiltersInteractor(
    private val addressInteractor: UserAddressesInteractor,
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

    fun editDeliveryFilters(filters: DeliveryFiltersModel): Single<DeliveryFiltersModel> =
        userFiltersRepository.editDeliveryFilters(filters)

    // Continues this single with saving the given selection for the filters
    private fun Single<DeliveryFiltersModel>.flatMapSelection(
        filters: DeliveryFiltersModel,
        saveSelection: (filters: DeliveryFiltersModel, selection: DeliveryFiltersModel.Selection) -> Single<DeliveryFiltersModel>,
        selection: DeliveryFiltersModel.Selection,
    ): Single<DeliveryFiltersModel> =
        flatMap { saveSelection(filters, selection) }
}
