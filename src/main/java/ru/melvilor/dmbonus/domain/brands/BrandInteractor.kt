package ru.melvilor.dmbonus.domain.brands

import javax.inject.Inject

/**
 * Brands for the goods lists: the brand a listing is opened for comes from [brandRepository].
 */
class BrandInteractor @Inject constructor(
    val brandRepository: BrandsRepository
)
