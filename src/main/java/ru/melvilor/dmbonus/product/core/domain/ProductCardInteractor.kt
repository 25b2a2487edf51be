/*
 * Assembles what a product card needs (the product with its buy-now options, courier, regional and
 * express delivery, FAQ questions, favourite shops, promos and the buy-now state) by delegating to
 * repositories. Where needed it adds the current region's ISO code and the personal price
 * parameters. Some loads switch to the IO dispatcher and others run in the caller's context. FAQ
 * questions are held in memory after the first successful load.
 */
package ru.melvilor.dmbonus.product.core.domain

import java.text.ParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.product.ProductCardRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.domain.usersapi.shops.CabinetShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.shops.LocalShopsRepository
import ru.melvilor.dmbonus.domain.shops.StoreMapper
import ru.melvilor.dmbonus.model.delivery.ExpressDeliveryAvailability
import ru.melvilor.dmbonus.model.order.OrderFaqQuestion
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.model.product.Product
import ru.melvilor.dmbonus.model.promo.PromoItemModel
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.domain.goodspatcher.GoodsPatcher

class ProductCardInteractor(
    private val repository: ProductCardRepository,
    private val userRepository: UserRepository,
    private val locationRepository: RegionRepository,
    private val cabinetShopsRepository: CabinetShopsRepository,
    private val localShopsRepository: LocalShopsRepository,
    private val storeConverter: StoreMapper,
    private val goodsPatcher: GoodsPatcher,
    private val getPersonalPriceParamsInteractor: PersonalPriceParamsUseCase
) {

    /**
     * Stays null until a FAQ load succeeds. An empty result is cached too, so it is not fetched
     * again. Access is not synchronized, so concurrent first calls may each hit the repository.
     */
    private var faqContentCache: List<OrderFaqQuestion>? = null

    fun getBuyNowData() = repository.getBuyNowData()

    /**
     * Moves to the IO dispatcher. A null address is passed to the repository unchanged.
     */
    suspend fun loadCourierDeliveryInfo(userAddressModel: UserAddressModel?, productId: String): CourierDeliveryInfo? = withContext(Dispatchers.IO) {
        repository.getDeliveryOptions(userAddressModel, productId)
    }

    /**
     * Reads the region at call time, so a region change applies from the next call. It does not
     * switch dispatcher, and a ParseException from the repository reaches the caller.
     */
    @Throws(ParseException::class)
    suspend fun loadDeliveryInfo(productId: String): Delivery? =
        repository.loadDeliveryInfo(productId, locationRepository.getCurrentRegion().iso)

    suspend fun loadExpressAvailabilityForAddress(
        productId: String,
        cityCode: String?,
        streetName: String,
        houseNumber: String,
        geoLat: Double?,
        geoLon: Double?,
        regionIso: String?
    ): ExpressDeliveryAvailability? = withContext(Dispatchers.IO) {
        repository.loadExpressAvailabilityForAddress(
            productId,
            cityCode,
            streetName,
            houseNumber,
            geoLat,
            geoLon,
            regionIso
        )
    }

    suspend fun loadFaqContent(): List<OrderFaqQuestion> {
        if (faqContentCache != null) return faqContentCache!!
        // The value is stored only after getFaqQuestions returns, so if it throws the cache stays
        // null and the next call retries.
        return repository.getFaqQuestions().also { faqContentCache = it }
    }

    suspend fun loadFavoriteShops(): List<Store>? {
        // Anonymous users get locally stored shops, while authorized users get their cabinet
        // favourites.
        return when (val userSelf = userRepository.getUserSelfSuspend()) {
            is UserSelf.Anonymous -> {
                localShopsRepository.getShopsSuspend()
            }
            is UserSelf.Authorized -> {
                // An authorized user without an id gets null before any repository call is made.
                val userId = userSelf.user.id ?: return null
                val shopsList = cabinetShopsRepository.loadFavoriteShops()
                // A null favoriteShops list yields null. Entries whose store is null or whose type
                // is neither STORE nor POS are dropped, so entries typed [STORE, missing store,
                // POS] give two stores.
                shopsList.favoriteShops?.mapNotNull { favoriteShop ->
                    when (favoriteShop.store?.type) {
                        StoreType.STORE -> {
                            storeConverter.toStore(favoriteShop.store)
                        }
                        StoreType.POS -> {
                            storeConverter.toStore(favoriteShop.store)
                        }
                        else -> null
                    }
                }
            }
        }
    }

    /**
     * Adds the current region ISO. The store and address lists are passed on, possibly null.
     */
    suspend fun loadLightWeightDelivery(
        productId: String,
        stores: List<String>?,
        addresses: List<String>?
    ) = repository.submitBuyNow(productId, locationRepository.getCurrentRegion().iso, stores, addresses)

    suspend fun loadProduct(productId: String, showCustomization: Boolean = false):Product =
        withContext(Dispatchers.IO) {
            // Loaded first because its values set updateStores and requiredAddressId in the
            // request below.
            val personalPriceParams = getPersonalPriceParamsInteractor.loadPersonalPriceParams()

            val product = repository.loadBuyNowOptions(
                productId = productId,
                region = locationRepository.getCurrentRegion().iso,
                updateStores = personalPriceParams.isShowPersonalPrice,
                withStoresCount = showCustomization,
                requiredAddressId = personalPriceParams.userSegment
            )

            // Only the product's item is handed to the patcher. Its result is not used, and the
            // object returned is the one the repository built.
            goodsPatcher.patchGoods(listOf(product.item))

            product
        }

    /**
     * Only the product id is supplied to the key. It runs in the caller's context.
     */
    suspend fun loadProductPromos(productId: String): List<PromoItemModel>? = repository.loadProductDetails(ProductUniqueId(productId, ""))

    fun setBuyNowData(value: BuyNowData?) {
        // A null value is passed on to the repository as is.
        repository.setBuyNowData(value)
    }

}
