/*
 * Loads the root catalog menu from the UI API and shapes the promo-code menu. The catalog scope
 * and the default promo section both come from the build flavor, with Eshe checked before Zoo and
 * DM as the fallback. getCatalog turns an optional express filter into a query string and returns
 * the response items. fetchPromoCodes fetches items and drops unusable ones. It then reorders them
 * so sortforsale comes first and the promo-code entry second.
 */
package ru.melvilor.dmbonus.data.catalog

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.catalog.CatalogPromoCodesSource
import ru.melvilor.dmbonus.domain.catalog.CatalogRepository
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.network.ui.UiApiV1
import ru.melvilor.dmbonus.utils.isEsheBuild
import ru.melvilor.dmbonus.utils.isZooBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CatalogRepositoryImpl(
    private val uiApiV1: UiApiV1,
    private val buildConfigProvider: BuildConfigProvider,
    private val resManager: ResourceProvider,
) : CatalogPromoCodesSource, CatalogRepository {

    /**
     * Delegates to getCatalog with a scope taken from the build flavor; if both flavor checks were
     * true, ESHE would win because it is tested first.
     */
    override fun load(expressFilter: ExpressFilterModel?): Single<List<RootCatalogItem>> = getCatalog(
        expressFilter,
        if (buildConfigProvider.isEsheBuild()) CatalogRepository.CatalogScope.ESHE
        else if (buildConfigProvider.isZooBuild()) CatalogRepository.CatalogScope.ZOO
        else CatalogRepository.CatalogScope.DM
    )

    /**
     * The express filter, when given, narrows the menu to that store and mode.
     */
    override fun getCatalog(expressFilter: ExpressFilterModel?, scope: CatalogRepository.CatalogScope): Single<List<RootCatalogItem>> {
        // The express filter is written into a builder, and an empty result is sent as null
        // instead of as an empty filter value.
        val filter = StringBuilder().also { ExpressFilterModel.putFilterString(it, expressFilter) }.toString()
        return uiApiV1.getCatalog(type = scope.value, filter = filter.ifEmpty { null }).map { it.items }
    }

    override suspend fun fetchPromoCodes(section: CatalogPromoCodesSource.CatalogSection?, uniteracting: Boolean, promocodesFriends: Boolean, sortOrder: Int): List<RootCatalogItem> {
        val sectionVal = section?.value ?:
        if (buildConfigProvider.isEsheBuild()) CatalogPromoCodesSource.CatalogSection.ESHE.value
        else if (buildConfigProvider.isZooBuild()) CatalogPromoCodesSource.CatalogSection.ZOO.value
        else CatalogPromoCodesSource.CatalogSection.DM.value
        
        // uniteracting is forwarded as the isNewMenu flag, and await suspends until the Single
        // emits the response.
        val items = uiApiV1.getCatalog(type = sectionVal, isNewMenu = uniteracting).await().items
        val promocodesTitle = resManager.getString(R.string.root_catalog_promocodes_title)
        val list = items.filter { item ->
            // отбрасываем элементы с фоном, у которых нет ни алиаса, ни заголовка
            !(item.backgroundImage?.isNotEmpty() == true && item.title != promocodesTitle && !(!item.categoryAlias.isNullOrEmpty() || !item.title.isNullOrEmpty()))
        }.toMutableList()
        // An empty list is returned as it is, so promocodesFriends adds nothing when the API gave
        // no usable items.
        if (list.isNotEmpty()) {
            // перемещаем категорию sortforsale на первое место
            val blackListIndex = list.indexOfFirst { it.categoryAlias == "sortforsale" }.takeIf { it != -1 }
            // Index 0 needs no move, and a missing item was already turned from -1 into null.
            if (blackListIndex != null && blackListIndex != 0) {
                list.add(0, list.removeAt(blackListIndex))
            }
            // The promo item lands at index 1 (index 0 when it is the only item), right after the
            // slot that sortforsale takes if present. For example, [A, sortforsale, Promo] becomes
            // [sortforsale, A, Promo] and then [sortforsale, Promo, A].
            val promoIndex = list.indexOfFirst { it.title == promocodesTitle }.takeIf { it != -1 }
            if (promoIndex != null) {
                val promoItem = list.removeAt(promoIndex)
                // The moved promo item is copied with the alias from resources and the caller's
                // sortOrder.
                list.add(minOf(1, list.size), promoItem.copy(categoryAlias = resManager.getString(R.string.root_catalog_promocodes_alias), sorting = sortOrder))
            } else if (promocodesFriends) {
                // With no promo item from the API, a synthetic one is added only when
                // promocodesFriends is set. Index 1 is valid because the list is non-empty here,
                // and with a single item the new entry goes to the end.
                list.add(1, RootCatalogItem(promocodesTitle, null, resManager.getString(R.string.root_catalog_promocodes_alias), null, sorting = sortOrder))
            }
        }
        return list
    }
}
