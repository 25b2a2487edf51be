/*
 * Builds promocode data for the catalog and product screens by combining region-scoped queries
 * with two repositories: catalogPromocodesRepository serves catalog pages, totals, promotion
 * content and product-card promocodes, while personalPromoCodesRepository serves the user's
 * personal promocodes and their counts. Each query string is assembled from the current region's
 * ISO code, which is fetched from regionsRepository on every call. Network calls are moved onto
 * the injected dispatcher, except the background load, which uses Dispatchers.IO. The private
 * filtering helpers work on lists the caller already has, picking the best personal promocode or
 * building its display labels.
 */
package ru.melvilor.dmbonus.domain.catalogpromocodes

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.catalogpromocodes.repository.CatalogPromoCodesRepository
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocodes
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.PromotionContentModel
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.usersapi.personalpromocodes.model.PersonalPromoCodesCountModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.promocodes.data.PromocodesRepository
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class CatalogPromocodesInteractor(
    val dispatcher: CoroutineDispatcher,
    val catalogPromocodesRepository: PromocodesRepository,
    val personalPromoCodesRepository: CatalogPromoCodesRepository,
    val userRepository: UserSelfRepository,
    val regionsRepository: RegionRepository,
    val dmPreferences: AppPreferences,
    val buildConfigProvider: BuildConfigProvider
) {

    /** Id of the authorized user, or null if it could not be obtained. */
    suspend fun getUserId() =
        runCatching { userRepository.refreshUserSelf() }
            .map { it.user.id }
            .getOrNull()

    /** Personal promocodes that have no categories or match one of [categoryIds]. */
    private fun filterPersonalPromocodes(
        categoryIds: List<String>?,
        promocodes: List<CatalogPromocode>?
    ): List<CatalogPromocode>? =
        promocodes?.filter { promocode ->
            promocode.isPersonal &&
                (promocode.categoryIds.any { categoryIds?.contains(it) == true } ||
                    promocode.categoryIds.isEmpty())
        }

    /** Personal promocode with the highest discount; non-absolute ones take precedence. */
    private fun getMaxDiscountPersonalPromocode(
        categoryIds: List<String>?,
        promocodes: List<CatalogPromocode>?
    ): CatalogPromocode? {
        val personalPromocodes = filterPersonalPromocodes(categoryIds, promocodes)
        // Promocodes whose absolute flag is null fall into neither list, so they are never chosen.
        val relativePromocodes = personalPromocodes?.filter { it.absolute == false } ?: emptyList()
        val absolutePromocodes = personalPromocodes?.filter { it.absolute == true } ?: emptyList()
        // For example, relative discounts 10 and 15 plus an absolute 500 yield the 15 promocode;
        // the absolute list is used only when no relative one matches. Missing discount values
        // count as zero when ranking.
        return (if (relativePromocodes.isEmpty()) absolutePromocodes else relativePromocodes)
            .maxByOrNull { BonusEnterNumbers.unboxOrZero(it.discountValue) }
    }

    /** Distinct labels of the matching personal promocodes, with a default color where it is incomplete. */
    fun getPersonalPromocodeLabels(
        categoryIds: List<String>?,
        promocodes: List<CatalogPromocode>?
    ): List<Label> {
        // A null promocodes list makes the filter return null, which ends as an empty result.
        val personalPromocodes = filterPersonalPromocodes(categoryIds, promocodes)
        return personalPromocodes?.map { promocode ->
            val labelTitle = promocode.label.title
            val title = if (!labelTitle.isNullOrEmpty()) promocode.label.title else promocode.title
            // The label color is kept only when both background and text are non-empty; otherwise
            // the fixed default pair is used and just the existing border is carried over.
            val color = if (!promocode.label.color?.background.isNullOrEmpty() &&
                !promocode.label.color?.text.isNullOrEmpty()
            ) {
                promocode.label.color
            } else {
                Color("#06C92E", "#ffffff", promocode.label.color?.border)
            }
            // Converting to a set drops labels that are equal after this copy, keeping the first
            // one seen in list order.
            promocode.label.copy(title = title, color = color)
        }?.toSet()?.toList() ?: emptyList()
    }

    /**
     * Passes 1 in the argument that loadPromocodesForSite fills with PAGE_LIMIT, with offset 0, so
     * only meta.total from the response is used; a missing total goes through orZeroInt.
     */
    internal suspend fun getTotalCount(): Int {
        val regionIso = regionsRepository.getCurrentRegion().iso
        val query = "region.iso:$regionIso"
        val initialPage = 1
        return catalogPromocodesRepository.loadCatalogPromocodes(
            initialPage,
            0,
            query
        ).meta.total.orZeroInt()
    }

    internal suspend fun loadPromocodesForSite(offset: Int): CatalogPromocodes? {
        val query = StringBuilder()
        // On zoo builds the filter becomes "site:<brand>;region.iso:<iso>"; on other builds it
        // holds only the region part.
        if (BuildConfigChecks.isZooBuild(buildConfigProvider)) {
            query.append("site:")
            query.append(AppConfig.BrandCode.ZOO.value)
            query.append(";")
        }
        query.append("region.iso:").append(regionsRepository.getCurrentRegion().iso)
        val filter = query.toString()
        return withContext(dispatcher) {
            catalogPromocodesRepository.loadCatalogPromocodes(PAGE_LIMIT, offset, filter)
        }
    }

    internal suspend fun getPromotionContent(): PromotionContentModel? {
        // Any failure while loading promotion content yields null instead of an exception.
        return runCatching {
            withContext(dispatcher) {
                catalogPromocodesRepository.loadPromotionContent()
            }
        }
            .getOrNull()
    }

    /**
     * A null page is passed through to the repository unchanged; errors from the fetch are not
     * caught here.
     */
    internal suspend fun loadPromocodes(page: Int? = null): CatalogPromocodes {
        val query = "region.iso:${regionsRepository.getCurrentRegion().iso}"
        return withContext(dispatcher) {
            personalPromoCodesRepository.fetchPromoCodes(query, page, null, false)
        }
    }

    /**
     * Counts of the personal promocodes for [key] (by default the current region's): all of them
     * and those not viewed yet. The repository reuses its cached list unless [force] is set.
     */
    suspend fun loadPersonalPromoCodesCount(
        key: String? = "region.iso:" + regionsRepository.getCurrentRegion().iso,
        force: Boolean = false
    ): PersonalPromoCodesCountModel =
        personalPromoCodesRepository.refreshPromoCodes(key, null, null, force)

    /**
     * Uses Dispatchers.IO rather than the injected dispatcher and returns a Result, so a failing
     * load is reported to the caller instead of thrown.
     */
    internal suspend fun loadOnBackground() =
        withContext(Dispatchers.IO) {
            runCatching { personalPromoCodesRepository.getPromoCodes() }
        }

    /** The promocodes of the product card of the product with [productCode]; none without a list. */
    suspend fun getPromoCodes(productCode: String): List<CatalogPromocode> =
        withContext(dispatcher) {
            // The same product code fills both fields of ProductUniqueId; a null answer from the
            // repository becomes an empty list through orEmpty.
            catalogPromocodesRepository.loadProductCardPromocodes(ProductUniqueId(productCode, productCode), isOneTnp = false)
        }.orEmpty()

    /** The user's personal promocodes of the current region. */
    suspend fun getPersonalPromocodes(): List<CatalogPromocode> = loadPromocodes().promoCodes

    private companion object {
        /** Promocodes per page of the all-promocodes list; callers step the offset by it. */
        const val PAGE_LIMIT = 50
    }
}
