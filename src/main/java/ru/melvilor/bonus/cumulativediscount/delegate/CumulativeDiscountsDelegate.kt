/*
 * Loads the discounts by brand, or again by query and sort on retry. The base class passes each
 * outcome to buildItems and publishes the mapped items on result, which items, discountItemsState
 * and createDiscountItem all read. The params set through delegateParams decide which analytics
 * sources the card clicks and view events carry. startAnalytics collects the same flow to report
 * cards.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.cumulativediscount.api.CumulativeDiscountNavigator
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.cumulativediscount.mapper.CumulativeDiscountMapper
import ru.melvilor.dmbonus.domain.cumulativediscount.GetBrandsDiscountUseCase
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.ShopType
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Cumulative discounts of the user's brands as recycler items: the whole list (cumulative discounts
 * screen) or one brand's (goods list of a brand, product page). A click on a card opens the brand's
 * goods or the about screen, tagged with the sources of [params].
 */
class CumulativeDiscountsDelegate(
    getBrandsDiscountUseCase: GetBrandsDiscountUseCase,
    val cumulativeDiscountResultItemMapper: CumulativeDiscountMapper,
    val navCatalog: CatalogNavigator,
    val navCumulativeDiscount: CumulativeDiscountNavigator,
    val buildConfigProvider: BuildConfigProvider,
    val analytics: Analytics,
) : CumulativeDiscountDelegate<CumulativeDiscountsDelegate.DelegateParams>(getBrandsDiscountUseCase) {

    /**
     * viewFrom tags the catalog opened from a card; viewAboutFrom tags both the about screen and
     * the view event.
     */
    class DelegateParams(
        val viewFrom: Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT,
        val viewAboutFrom: Analytics.ViewAboutCumulativeDiscountFrom,
        val showExpiringSoon: Boolean = false,
    ) : CumulativeDiscountDelegate.DelegateParams {

        /**
         * Takes the same two sources under other names, with showExpiringSoon left false.
         */
        constructor(
            recomType: Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT,
            viewAboutCumulativeDiscountFrom: Analytics.ViewAboutCumulativeDiscountFrom,
        ) : this(viewFrom = recomType, viewAboutFrom = viewAboutCumulativeDiscountFrom)

        // Loading and error items are shown too.
        override val isShowAll: Boolean = false
    }

    /**
     * Reads and writes the base class's params, so a change shows in the next click or event.
     */
    var delegateParams: DelegateParams?
        get() = params
        set(value) {
            params = value
        }

    /**
     * items and discountItemsState are the same flow.
     */
    val items: StateFlow<List<RecyclerItem>> get() = result

    val discountItemsState: StateFlow<List<RecyclerItem>> get() = result

    /**
     * fetchByBrand and loadBrandDiscounts both load the one brand's discounts.
     */
    fun fetchByBrand(brandId: String) = load(brandId)

    fun loadBrandDiscounts(brandId: String) = load(brandId)

    /** The card of a one-brand load (or its loading/error item); null while several are held. */
    fun createDiscountItem(): RecyclerItem? = result.value.singleOrNull()

    /** Reports each brand card once, as it is first published after this call. */
    fun startAnalytics(): Job = delegateScope.launch {
        // Each call has its own set, so a second startAnalytics reports every card again.
        // reported.add returns false for an id already seen, so later publishes of a card are
        // skipped.
        val reported = mutableSetOf<String>()
        result.collect { items ->
            items.filterIsInstance<CumulativeDiscountItem.State>()
                .filter { reported.add(it.id) }
                .forEach {
                    // With no params, "from" falls back to the personal cabinet source.
                    analytics.event(
                        "view_cumulative_discount",
                        "brand_id" to it.id,
                        "from" to (params?.viewAboutFrom ?: Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET).value
                    )
                }
        }
    }

    /**
     * The mapped items take the full width, and their retry reloads with the same query and sort.
     */
    override fun buildItems(query: String?, sort: CumulativeDiscountSort, result: Result2<CumulativeDiscountData>): List<RecyclerItem> =
        cumulativeDiscountResultItemMapper.map(
            result,
            ViewDimension.MatchParent,
            { load(query, sort) },
            ::openListingOfBrand,
            ::openAboutCumulativeDiscount
        )

    /**
     * The zoo shop type is chosen only when the build is a zoo build and the card is a zoo one,
     * and the other shop type otherwise.
     */
    private fun openListingOfBrand(brandId: String, zoo: Boolean) {
        // With no params, the catalog is tagged as a cumulative discount view with 0.
        navCatalog.openCatalog(
            filter = GoodsFilter(
                initialBrandId = brandId,
                shopType = if (BuildConfigChecks.isZooBuild(buildConfigProvider) && zoo) ShopType.ZOOZAVR else ShopType.DETSKY_MIR
            ),
            from = params?.viewFrom ?: Analytics.GoodsViewFrom.CUMULATIVE_DISCOUNT(0)
        )
    }

    /**
     * The card's brand, title, start flag and level pass through unchanged, and the source falls
     * back to the personal cabinet.
     */
    private fun openAboutCumulativeDiscount(brandId: String, brandTitle: String, startParticipate: Boolean, discountLevel: Int?) {
        navCumulativeDiscount.openAboutCumulativeDiscount(
            brandId, brandTitle, startParticipate, discountLevel,
            params?.viewAboutFrom ?: Analytics.ViewAboutCumulativeDiscountFrom.PERSONAL_CABINET
        )
    }
}
