/*
 * Declares a suspending source of previously purchased goods. Callers must pass the personal-price
 * flag, user segment and site, while paging, expansion, platform split and express filter default
 * to null.
 */
package ru.melvilor.dmbonus.domain.usersapi.purchasedproducts

import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel

interface PurchasedProductsRepository {

    suspend fun getPurchasedProducts(
        limit: Int? = null,
        offset: Int? = null,
        expand: String? = null,
        splitPlatform: String? = null,
        isShowPersonalPrice: Boolean,
        userSegment: String?,
        site: String?,
        expressFilter: ExpressFilterModel? = null
    ): PreviouslyPurchasedGoods

}
