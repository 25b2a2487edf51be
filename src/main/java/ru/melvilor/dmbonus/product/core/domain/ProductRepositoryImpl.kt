/*
 * Gathers product-page data: a cached FAQ list, the user's stores and a product's buy-now options.
 * Stores come from cabinet favourites for authorized users or from a local list for anonymous
 * ones. Loading a product first fetches personal-price parameters and the current region, passes
 * them into the buy-now request, then hands the response's item to the goods patcher.
 */
package ru.melvilor.dmbonus.product.core.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.product.ProductBuyNowRepository
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

class ProductRepositoryImpl(
    val repository: ProductBuyNowRepository,
    private val userRepository: UserSelfRepository,
    private val regionsRepository: RegionRepository,
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val localShopsRepository: LocalShopsRepository,
    private val storeConverter: StoreMapper,
    private val goodsPatcher: GoodsPatcher,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) {
    /**
     * Stays null until the first fetch returns, after which this instance reuses the cached list.
     */
    private var faqQuestions: List<OrderFaqQuestion>? = null

    suspend fun getFaqQuestions(): List<OrderFaqQuestion> {
        return faqQuestions ?: repository.getFaqQuestions().also {
            faqQuestions = it
        }
    }

    suspend fun getUserStores(): List<Store>? {
        // A null favourites response makes the whole result null, and anonymous users get the
        // local list unchanged.
        return when (userRepository.getUserSelfSuspend()) {
            is UserSelf.Authorized -> cabinetShopsRepository.loadFavoriteShops()?.favoriteShops?.mapNotNull { item ->
                when (item.store?.type) {
                    // Only STORE and POS types are converted, so other types and a missing store
                    // are dropped by mapNotNull.
                    StoreType.STORE, StoreType.POS -> storeConverter.toStore(item.store)
                    else -> null
                }
            }
            is UserSelf.Anonymous -> localShopsRepository.getShopsSuspend()
        }
    }

    suspend fun loadProduct(
        productId: String,
        forceReload: Boolean = false,
    ): Product = withContext(Dispatchers.IO) {
        val personalPrices = getPersonalPriceParamsInteractor.loadPersonalPriceParams()
        val region = regionsRepository.getCurrentRegion()
        // The personal-price flag decides whether stores are updated, forceReload asks for store
        // counts, and the user segment is sent as the required address id.
        repository.loadBuyNowOptions(
            productId = productId,
            region = region.iso,
            updateStores = personalPrices.isShowPersonalPrice,
            withStoresCount = forceReload,
            requiredAddressId = personalPrices.userSegment
        ).also {
            // The loaded item is passed to the patcher before the response is returned to the
            // caller.
            goodsPatcher.patchGoods(
                goods = listOf(
                    it.item
                )
            )
        }
    }
}
