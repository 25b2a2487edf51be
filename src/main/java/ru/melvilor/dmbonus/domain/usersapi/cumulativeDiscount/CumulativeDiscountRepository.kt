/*
 * Loads cumulative discount data either for all brands or only for the given brand ids, with an
 * optional site and a sort that defaults to DEFAULT.
 */
package ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount

interface CumulativeDiscountRepository {
    suspend fun getBrands(
        site: String? = null,
        sort: CumulativeDiscountSort = CumulativeDiscountSort.DEFAULT,
    ): CumulativeDiscountData

    suspend fun getBrands(
        brandIds: List<String>,
        site: String? = null,
        sort: CumulativeDiscountSort = CumulativeDiscountSort.DEFAULT,
    ): CumulativeDiscountData
}
