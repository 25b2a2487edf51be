package ru.melvilor.dmbonus.domain.brands

import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand

/**
 * Popular brands of a site, narrowed to pets in the zoo build; and one brand by id.
 */
interface BrandsRepository {

    suspend fun getBrandById(brandId: String): Brand?

    /** At most limit brands; a null site means the zoo store's site. */
    suspend fun loadBrands(
        limit: Int,
        site: String?,
        pets: List<String>?
    ): List<Brand>

}
