/*
 * Loads popular brands by building a semicolon-separated filter string and passing it with the
 * limit to MiscApiV2, and fetches a single brand by id. The filter grows in a fixed order: popular
 * flag, site, an optional sold-amount sort, then either a pet list on zoo builds or a vendor type.
 */
package ru.melvilor.dmbonus.data.brands

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.brands.BrandsRepository
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import io.reactivex.rxjava3.subjects.BehaviorSubject
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.network.misc.MiscApiV2
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.CacheHolder

class BrandsRepositoryImpl internal constructor(
    private val miscApiV2: MiscApiV2,
    brandsLoadSynchronizer: CacheHolder<List<Brand>>,
    val feature: FeatureFlagManager,
    private val buildConfigProvider: BuildConfigProvider
) : BrandsRepository {

    private val brandsSubject = BehaviorSubject.create<List<Brand>>()

    /**
     * Evaluated on the first loadBrands call and cached for the lifetime of this instance.
     */
    private val sortBySoldEnabled by lazy { BrandsSwitchFunction(this, 0).invoke() as Boolean }

    override suspend fun loadBrands(limit: Int, site:String?, pets: List<String>?): List<Brand> {
        val urlFilterSb = StringBuilder("popular:true;")

        // забираем либо общий сайт по умолчанию, либо для конкретного магазина
        val siteName = if (site != null) {
            site
        } else {
            "zoozavr"
        }
        urlFilterSb.append("site:$siteName;")
        if (sortBySoldEnabled) {
            //добавляем сортировку по количеству продаж
            urlFilterSb.append("sort_by_sold_amount:true;")
        }
        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            if (pets != null && pets.isNotEmpty()) {
                urlFilterSb.append("pets:")
                // Every pet but the last gets a trailing comma, then the last is appended, so
                // [cat, dog] gives pets:cat,dog; an empty or null list adds no pets segment at
                // all.
                for ((index, pet) in pets.withIndex()) {
                    if (index < pets.size - 1) {
                        urlFilterSb.append("$pet,")
                    }
                }
                urlFilterSb.append(pets.last())
            }
        } else {
            // For a null site with sorting on, a non-zoo build sends
            // popular:true;site:zoozavr;sort_by_sold_amount:true;typeModel:VENDOR.
            urlFilterSb.append("typeModel:VENDOR")
        }

        return  miscApiV2.suspendGetBrands(filter = urlFilterSb.toString(), limit = limit)
    }

    override suspend fun getBrandById(brandId: String): Brand? {
        return miscApiV2.getBrandById(brandId).firstOrNull()
    }
}
