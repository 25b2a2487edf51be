/*
 * Resolves a stored user address to a geocoded Address. It searches the location repository with a
 * text query built from city, street and house, limited to the user's region and, unless a flag is
 * on, to the city's KLADR id.
 */
package ru.melvilor.dmbonus.domain.address

import ru.melvilor.dmbonus.domain.formatter.AddressFormatter
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.location.LocationProvider
import ru.melvilor.dmbonus.domain.location.LocationRepository
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.helper.FilterParam

class FindUserAddressUseCase(
    private val locationRepository: LocationRepository,
    private val userAddressFormatter: AddressFormatter,

    /**
     * Feature flags; [FeatureFlag.DaDataOffSecondStage] turns off filtration with kladr_id.
     */
    private val feature: FeatureFlagManager

) {
    suspend fun execute(
        userAddressModel: UserAddressModel
    ): Address? {
        // Null or empty parts are skipped. The separator is added only before street and house, so
        // a missing city makes the query start with ", ". For example, city "Moscow", no street
        // and house "5" give "Moscow, 5".
        val concat: String = buildString {
            if (userAddressModel.city?.isNotEmpty() == true) {
                append(userAddressModel.city)
            }
            if (userAddressModel.street?.isNotEmpty() == true) {
                append(", ")
                append(userAddressModel.street)
            }
            if (userAddressModel.house?.isNotEmpty() == true) {
                append(", ")
                append(userAddressModel.house)
            }
        }

        // Filter by the city's kladr_id unless DaDataOffSecondStage is enabled
        val kladrCityId: FilterParam? =
            if (feature.isEnabled(FeatureFlag.DaDataOffSecondStage)) {
                null
            } else {
                FilterParam(
                    type = FilterParam.Type.KLADR,
                    value = userAddressModel.cityId
                )
            }

        // The search uses the Yandex provider with no coordinates or city name. The first result
        // whose house equals the model's house is returned, with null matching null, or null if
        // none matches.
        return locationRepository.searchAddresses(
            query = concat,
            filterParam = kladrCityId,
            latitude = null,
            longitude = null,
            regionName = userAddressModel.region,
            cityName = null,
            provider = LocationProvider.YANDEX,
        )
            .find {
                it.house == userAddressModel.house
            }
    }
}
