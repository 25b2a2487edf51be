/*
 * Loads the user's recently viewed products from the users API. It builds an optional filter from
 * the A/B segment, the region and the build flavour, then lets each returned product update itself
 * for the region.
 */
package ru.melvilor.dmbonus.data.recentlyviewedproducts

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.recentlyviewedproducts.RecentlyViewedProducts
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.recentlyviewedproducts.RecentlyViewedProductsRepository
import ru.melvilor.dmbonus.network.users.UsersApiV4
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class RecentlyViewedProductsRepositoryImpl(
    private val tokenRepository: TokenRepository,
    private val usersApiV4: UsersApiV4,
    private val buildConfigProvider: BuildConfigProvider
) : RecentlyViewedProductsRepository {

    override suspend fun getRecentlyViewedProducts(region: String?, limit: Int, ignoreAbTest: Boolean, abTestGroup: String?): RecentlyViewedProducts {
        val filters = StringBuilder()
        if (!abTestGroup.isNullOrEmpty()) {
            filters.append("user_segment:").append(abTestGroup).append(";")
        }
        if (!region.isNullOrEmpty()) {
            filters.append("region.iso:").append(region).append(";")
        }
        // The zoo entry has no trailing semicolon, so it always comes last: segment "B" and region
        // "RU-MOW" on a zoo build give "user_segment:B;region.iso:RU-MOW;site:zoozavr".
        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            filters.append("site:zoozavr")
        }

        // An empty builder is sent as null rather than "", so with no segment, no region and a
        // non-zoo build no filter is passed at all.
        val response = usersApiV4.getRecentlyViewedProducts(
            tokenRepository.fetchToken(false),
            limit,
            filters.takeIf { it.isNotEmpty() }?.toString(),
            ignoreAbTest
        )

        response.products.forEach { product ->
            product.fillAfter(region)
        }

        return response
    }

}
