/*
 * Input for a brands-discount request: brand ids and a sort, defaulting to empty and DEFAULT.
 */
package ru.melvilor.dmbonus.domain.cumulativediscount

import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort

class CumulativeDiscountBrandsParams(
    val brandIds: List<String> = listOf(),
    val sort: CumulativeDiscountSort = CumulativeDiscountSort.DEFAULT
)
