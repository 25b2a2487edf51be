/*
 * Fetches one page of favorites as a suspending call. It gathers the personal-price settings and
 * the optional split-platform partition, then hands them to the repository with the paging values,
 * the expand set and an optional address.
 */
package ru.melvilor.dmbonus.domain.favorites

import java.util.EnumSet
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoritesListModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

suspend fun FavoritesInteractor.fetchFavoritesWithParams(
    limit: Int?,
    offset: Int?,
    expand: EnumSet<FavoriteExpandParams>,
    userLocation: RequiredAddressDataModel? = null,
): FavoritesListModel {
    val priceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
    // The partition is null while the partition feature flag is off.
    val partition = getFavoritePartitionInteractor.getPartition()?.value
    return favoritesRepository.suspendGetFavorites(
        limit = limit,
        offset = offset,
        params = expand,
        showPersonalPrice = priceParams.isShowPersonalPrice,
        userSegment = priceParams.userSegment,
        splitPlatform = partition,
        requiredAddressDataModel = userLocation,
    )
}
