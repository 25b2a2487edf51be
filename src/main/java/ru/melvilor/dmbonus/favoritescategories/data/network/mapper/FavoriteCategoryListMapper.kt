/*
 * Converts the raw favorite-categories response into the domain list model, giving missing
 * strings, numbers, flags and lists fallback values. It walks the response top-down: the meta
 * limits, then each category and its pictures, then the list-level active flag.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.mapper

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.domain.base.model.PictureModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryModel
import ru.melvilor.dmbonus.favoritescategories.data.network.model.response.FavoriteCategoryListResponse
import ru.melvilor.dmbonus.utils.time.DateUtils2

class FavoriteCategoryListMapper {

    /**
     * A null response is accepted. It yields an empty category list and isActive false, and its
     * three limits go through orZeroInt, as they do when meta alone is null.
     */
    fun toDomain(response: FavoriteCategoryListResponse?): FavoriteCategoryListModel {
        return FavoriteCategoryListModel(
            maxBonusesCount = response
                ?.meta
                ?.maxBonusesCount
                .orZeroInt(),
            maxCategoriesAllowedCount = response
                ?.meta
                ?.maxCategoriesAllowedCount
                .orZeroInt(),
            maxBonusesDaysExpiration = response
                ?.meta
                ?.maxBonusesDaysExpiration
                .orZeroInt(),
            categories = response
                ?.categories
                ?.map {
                    // Null category entries are kept rather than dropped: each becomes an inactive
                    // model with empty id, url and name and no pictures. Null picture entries
                    // likewise become blank pictures with isDummy false. monthDate parses
                    // activeFrom and uses activeTo only when activeFrom is null. If both are null,
                    // nothing is parsed and the date stays null.
                    FavoriteCategoryModel(
                        id = it?.id.orEmpty(),
                        url = it?.url.orEmpty(),
                        name = it?.title.orEmpty(),
                        pictures = it?.pictures?.map { picture ->
                            PictureModel(
                                title = picture?.title.orEmpty(),
                                originalUrl = picture?.original.orEmpty(),
                                webUrl = picture?.web.orEmpty(),
                                thumbnailUrl = picture?.thumbnail.orEmpty(),
                                mediumUrl = picture?.medium.orEmpty(),
                                isDummy = picture?.dummy == true
                            )
                        }.orEmpty(),
                        percentage = it?.percentage.orZero(),
                        monthDate = (it?.fromDate ?: it?.toDate)?.let { it1 -> DateUtils2.parseIsoDateTime(it1) },
                        isActive = it?.isActive == true,
                    )
                }
                .orEmpty(),
            isActive = response?.isActive == true
        )
    }
}
