/*
 * Gateway for the services journal: fetches products and providers through ServicesApi, marks
 * providers visited with a token from TokenRepository, and loads banners by delegating to
 * LoadBannerSuspend, which reaches back into this class's bannerRepository.
 */
package ru.melvilor.dmbonus.servicesjournal.domain

import ru.melvilor.dmbonus.domain.banner.BannerRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApi
import ru.melvilor.dmbonus.servicesjournal.network.ServicesApiV2
import ru.melvilor.dmbonus.model.ads.Banner

class JournalInteractor(
    val regionsRepository: RegionRepository,
    private val servicesApi: ServicesApi,
    val servicesApiV2: ServicesApiV2,
    val bannerRepository: BannerRepository,
    private val tokenRepository: TokenRepository,
    ) {
    suspend fun getProduct(productId: Long) = servicesApi.getProduct(productId).product

    /** The product through the list's ids filter: null when the store has no such product. */
    suspend fun getProduct2(productId: Long) = servicesApi.getProductList(filter = "ids:$productId").products.firstOrNull()

    /**
     * ids takes priority over categoryId: ids=7 sends "ids:7" whatever the category, while
     * ids=null with categoryId=5 sends "categoryId:5"; the visited flag only adds expand
     * "visited". Only the first provider, or null, is returned.
     */
    suspend fun getFirstProvider(categoryId: Long?, ids: Long?, visited: Boolean = false) =
            servicesApi.getProviderList(
                filter = if (ids == null) "categoryId:$categoryId" else "ids:$ids",
                expand = if (visited) "visited" else null
            ).providers.firstOrNull()

    suspend fun markProviderVisited(id: Long) = servicesApi.setProviderVisited(tokenRepository.fetchToken(false), id)

    /** The banner of the given id (a product's promo campaign). */
    suspend fun loadBanner(bannerId: String) = LoadBannerSuspend(this, bannerId)() as Banner

}
