/*
 * Declares a suspending source of recently viewed products for a region with a required minimum
 * product count. Personal prices are off by default.
 */
package ru.melvilor.dmbonus.domain.usersapi.recentlyviewedproducts

import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts

interface RecentlyViewedProductsRepository {

    suspend fun getRecentlyViewedProducts(
        region: String?,
        minProducts: Int,
        showPersonalPrice: Boolean = false,
        userSegment: String?
    ): RecentlyViewedProducts

}
