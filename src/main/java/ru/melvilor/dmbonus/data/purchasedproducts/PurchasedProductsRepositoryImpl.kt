/*
 * Loads previously purchased goods from the users API. It first builds a semicolon-separated
 * filter string from the optional parameters, then calls fillAfter on each returned product with
 * the region's ISO code.
 */
package ru.melvilor.dmbonus.data.purchasedproducts

import ru.melvilor.dmbonus.domain.legacy.model.goods.PreviouslyPurchasedGoods
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.purchasedproducts.PurchasedProductsRepository
import ru.melvilor.dmbonus.network.users.UsersApiV4

class PurchasedProductsRepositoryImpl(
    private val usersApiV4: UsersApiV4,
    regionsRepository: RegionRepository
) : PurchasedProductsRepository {

    /**
     * The region is read once, at construction, so this instance doesn't see later region changes.
     */
    private val regionIso: String = regionsRepository.getCurrentRegion().iso

    override suspend fun getPurchasedProducts(
        limit: Int?,
        offset: Int?,
        sort: String?,
        splitPlatform: String?,
        onlyAvailable: Boolean,
        userSegment: String?,
        site: String?,
        expressFilter: ExpressFilterModel?
    ): PreviouslyPurchasedGoods {
        // Example: site "s", a null splitPlatform and userSegment "u" give
        // "site:s;user_segment:u;" before the express part is added.
        val builder = StringBuilder()
        // The site filter is only sent when no split platform is given
        if (splitPlatform == null && site != null) {
            builder.append("site:").append(site).append(";")
        }
        // An empty segment is skipped, whereas an empty but non-null site is still sent as
        // "site:;".
        if (!userSegment.isNullOrEmpty()) {
            builder.append("user_segment:").append(userSegment).append(";")
        }
        if (!splitPlatform.isNullOrEmpty()) {
            builder.append("splitPlatform:").append(splitPlatform).append(";")
        }
        // ExpressFilterModel appends its part to the same builder, after the fields above.
        ExpressFilterModel.putFilterString(builder, expressFilter)
        val filter = builder.toString()
        // apply returns the response object itself, after fillAfter has run on each of its
        // products.
        return usersApiV4.getPreviouslyPurchasedGoods(filter, limit, offset, onlyAvailable, sort).apply {
            if (this.products.isNotEmpty()) {
                products.forEach { it.fillAfter(regionIso) }
            }
        }
    }
}
