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
     * Builds the delivery filter request. Whenever the click-and-collect branch ends in null,
     * buildConfigProvider.getAppType(usersAddresses) is returned instead.
     */
    private suspend fun loadFiltersRequest(showUnavailable: Boolean): AppType {
        // A failed address request counts as no addresses, so the fallback can still run.
        val usersAddresses = addressInteractor.requestUserAddresses().getOrDefault(listOf())
        return if (buildConfigProvider.isClickAndCollect()) {
            // The shop lookup runs only in a province region that has no current shops. Otherwise
            // the result is the fallback app type.
            if (shopsInteractor.getUserCurrentRegionFirst(usersAddresses.maxAddressesComparator()).regionId.isRegionProvince() && posInteractor.getCurrentShops().isNullOrEmpty()) {
                // Takes the first region whose areas has a non-null None and a non-empty id. No
                // such region, a failed shop request or an empty shop list each give null, which
                // leads to the fallback.
                regionsRepository.getRegions()?.regions
                    ?.find { r -> r.areas?.None != null }?.id?.takeIf { it.isNotEmpty() }
                    ?.let { regionId ->
                        posInteractor.getShopsList(
                            stockRegionId = regionId,
                            filterTime = true,
                            filterAssortment = false,
                            filterClearance = false,
                            filterAvailable = false,
                            searchQuery = "",
                        ).getOrNull()
                            ?.pointsOfSales
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { posShops ->
                                AppType.Delivery.Posi(
                                    filters = RemoteDeliveryFilters(
                                        posCodes = posShops.asSequence()
                                            .map { it.code }
                                            .toList()
                                    ),
                                    regionId = regionId,
                                    unavailablePosCodes = when {
                                        // Without showUnavailable this is null. Otherwise it holds
                                        // the codes of shops not available for collect, or null
                                        // when every shop is available.
                                        !showUnavailable -> null
                                        else -> posShops.asSequence()
                                            .filter { !it.isCollectAvailable }
                                            .map { it.code }
                                            .toList()
                                            .takeIf { it.isNotEmpty() }
                                    }
                                )
                            }
                    }
            } else {
                null
            }
        } else {
            null
        } ?: buildConfigProvider.getAppType(usersAddresses)
    }

    /**
     * The click-and-collect flag is read when this is called, not when the Single is subscribed.
     */
    fun loadFilters(forceRefresh: Boolean, showHiddenShops: Boolean): Single<DeliveryFiltersModel> {
        val isClickAndCollect = buildConfigProvider.isClickAndCollect()
        // showHiddenShops is passed on as showUnavailable.
        return rxSingle { loadFiltersRequest(showHiddenShops) }
            .flatMap { request ->
                userFiltersRepository.getDeliveryFilters(request, forceRefresh, isClickAndCollect)
            }
    }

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
