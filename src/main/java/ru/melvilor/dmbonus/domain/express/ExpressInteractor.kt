package ru.melvilor.dmbonus.domain.express

import kotlinx.coroutines.coroutineScope

import ru.melvilor.dmbonus.basket.api.BasketApi2
import ru.melvilor.dmbonus.domain.catalog.CatalogRepository
import ru.melvilor.dmbonus.domain.delivery.DeliveryApi2
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import ru.melvilor.dmbonus.domain.user.PersonalPriceParamsUseCase
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.usersapi.purchasedproducts.PurchasedProductsRepository

class ExpressInteractor(
    val expressRepository: ExpressRepository,
    private val deliveryRepository: DeliveryApi2,
    val regionsRepository: RegionRepository,
    val catalogRepository: CatalogRepository,
    private val purchasedProductsRepository: PurchasedProductsRepository,
    private val personalPriceParamsUseCase: PersonalPriceParamsUseCase,
) : BasketApi2 {

    /**
     * The express mode the user chose (NOTSET until one is) and the data cached for it.
     */
    inner class State {
        var expressMode: ExpressMode = ExpressMode.NOTSET
            internal set

        val cachedExpressData: ExpressDataModel?
            get() = expressRepository.getCachedExpressData()
    }

    val state = State()

    /**
     * Stores the mode; the cached data keeps the old one until refresh() drops it.
     */
    fun updateExpressMode(mode: ExpressMode) {
        state.expressMode = mode
    }

    suspend fun loadExpress(): ExpressDataModel = loadExpressData()

    /**
     * Goods the user bought before that the express store of baseFilters has.
     */
    suspend fun getPrevPurchasedGoods(baseFilters: ExpressFilterModel, limit: Int?, offset: Int?): List<Goods>? {
        val params = personalPriceParamsUseCase.loadPersonalPriceParams()
        return purchasedProductsRepository.getPurchasedProducts(
            limit = limit,
            offset = offset,
            isShowPersonalPrice = params.isShowPersonalPrice,
            userSegment = params.userSegment,
            site = null,
            expressFilter = baseFilters,
        ).products
    }

    /**
     * A cached value is returned even when regionIso differs, so the region is used only on the
     * first load after the cache is empty.
     */
    suspend fun loadExpressInfo(regionIso: String): ExpressInfoForRegionResponse {
        val cachedExpressInfo = expressRepository.getCachedExpressInfo()
        return if (cachedExpressInfo != null) {
            cachedExpressInfo
        } else {
            (deliveryRepository.loadExpressDelivery("region.iso:$regionIso") as ExpressInfoForRegionResponse).also {
                expressRepository.setCachedExpressInfo(it)
            }
        }
    }

    /**
     * Returns null instead of throwing on any failure. Cached data lacking expressConfig is
     * cleared before the config is reloaded.
     */
    suspend fun refreshCachedExpressData() = try {
        if (expressRepository.getCachedExpressData()?.expressConfig == null) {
            expressRepository.clearCachedExpressData()
        }
        loadExpressData().expressConfig?.getUpgradeDeliveryModel()
    } catch (e: Throwable) {
        null
    }

    /**
     * The cached express data, or the config loaded for the current region (then cached).
     */
    override suspend fun loadExpressData(): ExpressDataModel = coroutineScope { ExpressConfigLoader(this@ExpressInteractor)(this) }

    /**
     * Drops the cached express data, so the next loadExpressData() loads it anew.
     */
    fun refresh() = expressRepository.clearCachedExpressData()

}
