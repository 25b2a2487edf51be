/*
 * Keeps in-memory express-delivery state: cached express data and region info that callers set and
 * read, plus the current ExpressFiltersModel. Both filter builders look up shops of the current
 * region and build one half of the filters, the courier from a location or the in-store shop from
 * a code. They carry the other half over from the previous expressFilters and then store the
 * result. State lasts only as long as the instance.
 */
package ru.melvilor.dmbonus.data.express

import ru.melvilor.dmbonus.domain.legacy.model.express.ExpressInfoForRegionResponse
import ru.melvilor.dmbonus.domain.usersapi.express.ExpressRepository
import android.location.Location
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.shops.ShopsRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFiltersModel

class ExpressRepositoryImpl(
    private val shopsRepository: ShopsRepository,
    private val regionRepository: RegionRepository,
) : ExpressRepository {

    /**
     * Only this class replaces it, after a filter builder succeeds; a thrown exception leaves the
     * previous value untouched.
     */
    override var expressFilters: ExpressFiltersModel? = null
        private set

    private var cachedExpressData: ExpressDataModel? = null
    private var cachedExpressInfo: ExpressInfoForRegionResponse? = null

    override fun getCachedExpressData() = cachedExpressData

    override fun setCachedExpressData(expressDataModel: ExpressDataModel?) {
        cachedExpressData = expressDataModel
    }

    override fun getCachedExpressInfo() = cachedExpressInfo

    override fun setCachedExpressInfo(expressInfo: ExpressInfoForRegionResponse?) {
        cachedExpressInfo = expressInfo
    }

    /**
     * Clears only the express data; cachedExpressInfo is left as it was.
     */
    override fun clearCachedExpressData() {
        cachedExpressData = null
    }

    override suspend fun getExpressFiltersByLocation(latitude: Double, longitude: Double): ExpressFiltersModel {
        val shops = shopsRepository.getShopsWithFilter(regionRepository.getCurrentRegion().iso, false).await()
        // Reused output buffer for Location.distanceBetween, whose first element receives the
        // distance in metres for each shop in turn.
        val distance = FloatArray(1)
        // Shops without express delivery (false or null) or without coordinates are skipped. For
        // example, shops at 300 m and 1200 m yield the 300 m one. If none remain,
        // IllegalStateException is thrown.
        val nearest = shops.filter { it.expressDelivery == true && it.latitude != null && it.longitude != null }.minByOrNull {
            Location.distanceBetween(latitude, longitude, it.latitude!!, it.longitude!!, distance)
            distance[0]
        } ?: throw IllegalStateException("No shop in the region delivers express")
        val courier = ExpressFiltersModel.Courier(nearest, Address(lat = latitude, lon = longitude))
        // The new courier fills both the top-level slot and the courier filter, while any in-store
        // shop chosen by an earlier call is kept.
        return ExpressFiltersModel(courier, ExpressFiltersModel.Filters(expressFilters?.filters?.instore, courier))
            .also { expressFilters = it }
    }

    override suspend fun getExpressFiltersByCode(code: String): ExpressFiltersModel {
        val shop = shopsRepository.getShopsByIds(regionRepository.getCurrentRegion().iso, listOf(code)).await().firstOrNull()
            ?: throw IllegalStateException("No shop $code")
        // Replaces only the in-store shop and keeps the previous top-level filter and courier
        // filter. The first shop returned for the id wins, and an empty result throws.
        return ExpressFiltersModel(expressFilters?.filter, ExpressFiltersModel.Filters(ExpressFiltersModel.Instore(shop), expressFilters?.filters?.courier))
            .also { expressFilters = it }
    }
}
