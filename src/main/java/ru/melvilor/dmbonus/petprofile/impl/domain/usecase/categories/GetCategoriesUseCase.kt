/*
 * Fetches product categories for the current region and the user's personal-price settings,
 * passing the caller's type through as the API version.
 */
package ru.melvilor.dmbonus.petprofile.impl.domain.usecase.categories

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.petprofile.impl.data.repository.PetProfileRepository

class GetCategoriesUseCase(
    private val repository: PetProfileRepository,
    private val regionsRepository: RegionRepository,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) {
    /**
     * The calls run in order: region lookup, then personal-price parameters, then the repository;
     * productCategory is always the fixed "products", and both userSegment and isShowPersonalPrice
     * come from the loaded parameters.
     */
    suspend fun getCategories(type: String) = regionsRepository.getCurrentRegion().iso.let { isoCode ->
        getPersonalPriceParamsInteractor.loadPersonalPriceParams().let { personalPriceParams ->
                repository.getCategories(
                    apiVersion = type,
                    productCategory = "products",
                    userSegment = personalPriceParams.userSegment,
                    regionCode = isoCode,
                    isShowPersonalPrice = personalPriceParams.isShowPersonalPrice
                )
            }
        }
}
