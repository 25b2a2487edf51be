package ru.melvilor.dmbonus.domain.favorites

import java.util.EnumSet
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteExpandParams
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.FavoriteModel
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel

/**
 * Runs in the caller's coroutine context, with no dispatcher switch. Limit and offset pass through
 * as given, so null leaves them to the repository.
 */
suspend fun FavoritesInteractor.fetchFavoritesWithParams(
    limit: Int?,
    offset: Int?,
    expandParams: EnumSet<FavoriteExpandParams>,
    requiredAddress: RequiredAddressDataModel? = null,
): List<FavoriteModel> {
    val priceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
    val partition = getFavoritePartitionInteractor.getPartition()?.value
    return favoritesRepository.suspendGetFavorites(
        limit = limit,
        offset = offset,
        expandParams = expandParams,
        isHasSber = priceParams.isShowPersonalPrice,
        userSegment = priceParams.userSegment,
        partition = partition,
        requiredAddress = requiredAddress,
        isShowThirdPartyGoods = true,
    )
}
