/*
 * Builds the recycler item states for the discounts section of a main screen. One method returns a
 * standalone discounts-count card. Another returns a list of a title, a horizontal row of
 * price-cap labels, a row of percent-discount tiles and, only when brands are given, a row of
 * brand tiles. Every clickable item opens the goods filter through the navigator with discount set
 * and the main deep-link source. All three rows go through one container builder, which gets each
 * row's scroll keeper from the caller's provider by the row's container id.
 */
package ru.melvilor.dmbonus.mapper.discounts

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import java.math.BigDecimal
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.Brand
import ru.melvilor.dmbonus.model.goods.filter.FilterKeyId
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.MinDiscountsTotal
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.alldiscounts.AllDiscountsItem
import ru.melvilor.dmbonus.ui.brands.item.PopularBrandItem
import ru.melvilor.dmbonus.ui.decoration.HorizontalGridListDecoration
import ru.melvilor.dmbonus.ui.percentdiscount.PercentDiscountItem
import ru.melvilor.dmbonus.ui.pricefilter.YellowLabelItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.dpToPx

class MainDiscountsMapper(
    private val app: Application,
    private val nav: Navigator
) {
    /**
     * The container ids below are also the keys passed to scrollKeeperFor, so each row's keeper is
     * looked up by these exact strings.
     */
    companion object {
        /**
         * Each step becomes one label and the upper bound of a price range starting at zero, shown
         * in list order.
         */
        private val PRICE_FILTERS = listOf(99, 199, 399, 699, 999, 9999)
        private val PRICE_FILTERS_KZ = listOf(499, 999, 1999, 3999, 4999, 49999)
        private val PRICE_FILTERS_BY = listOf(5, 10, 15, 25, 35, 350)
        private const val PRICE_FILTERS_CONTAINER_ID = "price_filters_container"
        private const val PERCENT_DISCOUNTS_CONTAINER_ID = "percent_discounts_cona"
        private const val BRAND_DISCOUNTS_CONTAINER_ID = "brands_with_discount_container"
    }

    /**
     * The card's click applies only the program and discount flags, with no price, percent or
     * brand limit.
     */
    fun generateDiscountsCountState(discountsCount: Int): AllDiscountsItem.State {
        return AllDiscountsItem.State(
            id = "all_discounts_item",
            discountsCount = discountsCount,
            openDiscounts = {
                nav.openGoodsFilter(
                    filters = GoodsFilter(filterProgram = "zoozavr", discount = true),
                    source = Analytics.DeepLinkSource.MAIN
                )
            }
        )
    }

    /**
     * The result holds three items when popularBrands is null or empty, and four otherwise, always
     * in the order title, prices, percents, brands.
     */
    fun generateDiscountsState(
        popularBrands: List<Brand>?,
        scrollKeeperProvider: ScrollKeeper.Provider
    ): List<RecyclerItem> {
        return mutableListOf<RecyclerItem>().apply {
            add(getTitle())
            add(getPriceFilters(scrollKeeperProvider))
            add(getPercentDiscounts(scrollKeeperProvider))
            getBrands(popularBrands, scrollKeeperProvider)?.also {
                add(it)
            }
        }
    }

    private fun getTitle(): TitleItem.State {
        return TitleItem.State(
            id = "discounts_title",
            title = app.getString(R.string.main_discounts_title),
            paddingTop = dpToPx(24),
            paddingBottom = dpToPx(16),
            paddingHorizontalRes = DesignTokens.titleHorizontalPadding,
            textStyleRes = ru.melvilor.dmbonus.zoo.R.style.Text24BlackBold
        )
    }

    /**
     * Each step maps to a yellow label whose click filters by a price range from 0f to the step as
     * a float. The same "price.price" string fills all three fields of the filter key.
     */
    private fun getPriceFilters(scrollKeeperProvider: ScrollKeeper.Provider): RecyclerContainerItem.State {
        // Price steps are chosen by the region code
        val items = when {
            "zoo" == "kz" -> PRICE_FILTERS_KZ
            "zoo" == "by" -> PRICE_FILTERS_BY
            else -> PRICE_FILTERS
        }.mapTo(mutableListOf()) { priceLimitFilter ->
            YellowLabelItem.State(
                id = "price_filter_$priceLimitFilter",
                startText = app.getString(R.string.price_with_discount),
                endText = app.getString(
                    R.string.price_filter_until,
                    BigDecimal(priceLimitFilter).run {
                        // A whole step such as 99 has a remainder of 0, so it goes through
                        // FormatUtils.format. Only a value with a fractional part would use
                        // decimalFormat.
                        if (remainder(BigDecimal.ONE).toDouble() > 0) {
                            FormatUtils.decimalFormat.format(this)
                        } else {
                            FormatUtils.format(this)
                        }
                    }
                ),
                onClick = {
                    nav.openGoodsFilter(
                        filters = GoodsFilter(
                            filterProgram = "zoozavr",
                            discount = true,
                            priceFromTo = hashMapOf(
                                FilterKeyId("price.price", "price.price", "price.price") to Pair(0f, priceLimitFilter.toFloat())
                            )
                        ),
                        source = Analytics.DeepLinkSource.MAIN
                    )
                }
            )
        }

        return getContainerState(PRICE_FILTERS_CONTAINER_ID, scrollKeeperProvider, items)
    }

    private fun getPercentDiscounts(scrollKeeperProvider: ScrollKeeper.Provider): RecyclerContainerItem.State {
        // All enum entries are sorted by perc in descending order, so the largest discount shows
        // first. Each click filters by the min-discount key that GoodsFilter derives from that
        // entry.
        val items = MinDiscountsTotal.Min.values().sortedByDescending { it.perc }
            .mapTo(mutableListOf()) { discount ->
                PercentDiscountItem.State(
                    id = "percent_discount_${discount.perc}",
                    percent = discount.perc,
                    label = app.getString(R.string.percent_discount_title, discount.perc),
                    onClick = {
                        nav.openGoodsFilter(
                            filters = GoodsFilter(
                                filterProgram = "zoozavr",
                                discount = true,
                                minDiscountsTotal = mutableSetOf(
                                    GoodsFilter.getMinDiscountsFilterKeyId(discount)
                                )
                            ),
                            source = Analytics.DeepLinkSource.MAIN
                        )
                    }
                )
            }
        return getContainerState(PERCENT_DISCOUNTS_CONTAINER_ID, scrollKeeperProvider, items)
    }

    private fun getBrands(popularBrands: List<Brand>?, scrollKeeperProvider: ScrollKeeper.Provider): RecyclerContainerItem.State? {
        // A null or empty list returns null here, which makes generateDiscountsState leave the
        // brand row out.
        val brands = popularBrands?.takeIf { it.isNotEmpty() } ?: return null
        // Each tile uses the brand's first picture URL, or null when there are no pictures, and a
        // fixed 80 by 174 dp size. Its click filters by discount and brand id without setting
        // filterProgram, unlike the other items in this section.
        val items = brands.mapTo(mutableListOf()) { brand ->
            PopularBrandItem.State(
                id = brand.id,
                text = app.getString(R.string.brand_with_discount, brand.title),
                brandUrl = brand.pictures.firstOrNull()?.web,
                width = dpToPx(80f),
                height = dpToPx(174f),
                0,
                onClick = {
                    nav.openGoodsFilter(
                        filters = GoodsFilter(
                            discount = true,
                            brands = brand.id
                        ),
                        source = Analytics.DeepLinkSource.MAIN
                    )
                }
            )
        }
        return getContainerState(BRAND_DISCOUNTS_CONTAINER_ID, scrollKeeperProvider, items)
    }

    /**
     * All rows share a linear layout, the design-token item spacing and a
     * HorizontalGridListDecoration built with 8 dp and 1, so they only differ by id and items.
     */
    private fun getContainerState(id: String, scrollKeeperProvider: ScrollKeeper.Provider, items: List<RecyclerItem>) = RecyclerContainerItem.State(
        id = id,
        scrollKeeper = scrollKeeperProvider.scrollKeeperFor(id),
        layoutType = RecyclerContainerItem.LayoutType.Linear,
        items = items,
        horizontalItemSpacing = DesignTokens.containerItemSpacing,
        decorations = listOf(HorizontalGridListDecoration(dpToPx(8), 1))
    )
}
