/*
 * Saves and loads a user's delivery filters through UsersApi and keeps the latest model in
 * cachedFilters for the synchronous queries. Saving and loading run the same chain. The API
 * response goes through LoadUserFiltersShops, which resolves the pos and store shops, and then
 * DeliveryShopsLoader, which adds shops for a courier address. An edit writes its result to
 * cachedFilters. A load goes through the CacheHolder with FiltersUpdateHandler, and without
 * refresh an existing cachedFilters is returned instead.
 */
package ru.melvilor.dmbonus.data.filters

import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.mapper.bonus.FiltersUpdateHandler
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.UserFiltersRepository
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.network.users.UsersApi
import ru.melvilor.dmbonus.network.users.model.filter.DeliveryFiltersResponse
import ru.melvilor.dmbonus.utils.domain.CacheHolder
import ru.melvilor.dmbonus.utils.domain.ThrowableIgnorer

class UserDeliveryFiltersRepository(
        val tokenRepository: TokenRepository,
        val usersApi: UsersApi,
        val deliveryFiltersModelSynchronizer: CacheHolder<DeliveryFiltersModel>,
        val storesRepository: ShopsRepository,
        val userFiltersMapper: FilterPatterns,
        val buildConfigProvider: BuildConfigProvider
) : UserFiltersRepository {

    /**
     * Null means no filters have been obtained, which is exactly what wereDeliveryFiltersRequested
     * reports.
     */
    internal var cachedFilters: DeliveryFiltersModel? = null

    /**
     * toIntOrNull turns a non-numeric count such as "abc" into null, as does a missing model or
     * count. That null is then passed to orZeroInt.
     */
    override fun deliveryFilterSelectionRequestCount(): Int = cachedFilters?.filterRequestsCount?.toIntOrNull().orZeroInt()

    override fun wasStoreDeliveryFilterSelected(): Boolean = cachedFilters?.shopModel != null

    override fun wereDeliveryFiltersRequested(): Boolean = cachedFilters != null

    /**
     * The token is fetched first, then the model is flattened into the request. The address
     * becomes the semicolon string, the first user-address store id fills the fourth field, and
     * the selection is sent as its str. Filters gets its fields by position, so their order must
     * match its constructor. The edited result is then re-resolved through the same shop steps as
     * a load before being cached.
     */
    override fun editDeliveryFilters(deliveryFiltersModel: DeliveryFiltersModel): Single<DeliveryFiltersModel> = tokenRepository.getTokenSingle().flatMap { csrfToken ->
        usersApi.editUserFilters(
                token = csrfToken,
                filters = DeliveryFiltersResponse(
                        filters = DeliveryFiltersResponse.Filters(
                                deliveryFiltersModel.shopModel?.id,
                                deliveryFiltersModel.posModel?.id,
                                // Address is sent as "city;street;house;apartment;porch;floor"
                                deliveryFiltersModel.address?.let { address ->
                                    "${address.cityId};${address.street};${address.house};${address.apartment ?: ""};${address.porch ?: ""};${address.floor ?: ""}"
                                },
                                deliveryFiltersModel.userAddressStores?.map { it.id ?: "" }?.firstOrNull(),
                                deliveryFiltersModel.selection.str
                        )
                )
        )
    }
            .flatMap(
                    LoadUserFiltersShops(
                            this
                    )
            )
            .flatMap(
                    DeliveryShopsLoader(
                            this
                    )
            )
            .doOnSuccess { savedDeliveryFilters ->
                cachedFilters = savedDeliveryFilters
            }

    /**
     * With refresh the result always comes from the CacheHolder load. Without it, a held
     * cachedFilters is returned and the load is not awaited.
     */
    override suspend fun getDeliveryFilters(filterKey: String?, refresh: Boolean): DeliveryFiltersModel {
        // FilterLoadAction's repository case (the merged lambda class also holds the bonus
        // operation's URL case, which needs the cabinet bonus screens): each step takes the
        // previous result, as editDeliveryFilters chains them.
        val loadAction: () -> Any = {
            usersApi.getUserFilters(filterKey)
                .flatMap(getFilters())
                .flatMap(getShops())
        }

        val filterLoadDataSingle = deliveryFiltersModelSynchronizer.loadCached(
            loadAction = loadAction,
            updateHandler = FiltersUpdateHandler(
                repository = this
            ),
            throwableHandler = ThrowableIgnorer()
        )

        // Awaiting suspends until the Single from loadCached emits, and it throws if that Single
        // fails.
        return if (refresh) {
            filterLoadDataSingle.await()
        } else {
            cachedFilters ?: filterLoadDataSingle.await()
        }
    }

    /** The step after getUserFilters on a load, as on an edit: the response's pos and store shops. */
    fun getFilters() = LoadUserFiltersShops(this)

    /** The last step of a load, as of an edit: the courier address's shops. */
    fun getShops() = DeliveryShopsLoader(this)
}
