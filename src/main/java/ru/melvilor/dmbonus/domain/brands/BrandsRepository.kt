package ru.melvilor.dmbonus.domain.brands

/**
 * loadBrands can return a null list and null entries, so callers must handle both.
 */
interface BrandsRepository {

    suspend fun getBrandById(id: String) : Brand.Data?

    suspend fun loadBrands(
        regionId: Int,
        personalPriceSegment: String?,
        elements: List<String>?
    ): List<Brand.Data?>?

}
