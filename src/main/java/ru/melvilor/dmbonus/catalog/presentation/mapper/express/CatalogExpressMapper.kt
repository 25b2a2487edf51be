/*
 * Converts express-delivery data from the domain layer into UI state objects for the express
 * catalog root screen: a filter bar, a header with a store/courier segmented control, category
 * tiles, a search field and a title. All text comes from the injected ResourceManager. The header
 * and the filter bar both build their shop line with getExpressDeliveryTitle, so the two always
 * show the same text. Callers pass in the navigation and reload lambdas, and the built states run
 * them on user input.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.express

import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.catalog.ui.expressrootitem.ExpressRootItem
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressDataModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressModeModel
import ru.melvilor.dmbonus.ext.formatPrice
import ru.melvilor.dmbonus.ext.priceOrZero
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * Stateless apart from the resource manager, so any method can be called in any order and as often
 * as needed.
 */
class CatalogExpressMapper(
    private val resManager: ResourceManager
) {

    /**
     * Builds a subtitle of the form "<time> <cost>". Store pickup always shows the free-delivery
     * text. For courier, the cost is also treated as free when the price compares equal to zero.
     * compareTo ignores BigDecimal scale, so a price of 0.00 counts as free where equals would
     * not.
     */
    private fun getDeliveryDescription(config: ExpressModeModel?, isInstore: Boolean) =
        resManager.getFormattedString(
            resId = R.string.express_main_header_delivery_description,
            resManager.getString(
                when {
                    isInstore -> R.string.express_main_header_delivery_time_instore
                    else -> R.string.express_main_header_delivery_time_courier
                }
            ),
            when {
                // When the config or price is missing, priceOrZero supplies the value that is
                // compared here. A non-zero courier price is formatted with formatPrice instead.
                isInstore || config?.cost?.price.priceOrZero().compareTo(BigDecimal.ZERO) == 0 -> resManager.getString(R.string.express_main_header_free_delivery)
                else -> config?.cost?.price?.formatPrice()
            }
        )

    /**
     * Returns a formatted line with the courier store's name, and returns it only in COURIER mode.
     * A null model or any other mode gives null.
     */
    fun getDeliveryShop(expressDataModel: ExpressDataModel?): String? {
        return if (expressDataModel?.expressMode == ExpressMode.COURIER) {
            val filters = expressDataModel?.expressFiltersModel?.filters?.courier
            // A missing store becomes an empty name, so the format string is still filled and the
            // result is never null in this branch.
            val shopName = filters?.store?.getFullTitle(resManager).orEmpty()
            resManager.getFormattedString(
                resId = R.string.express_header_delivery_shop,
                shopName
            )
        } else {
            null
        }
    }

    /**
     * INSTORE mode shows the pickup store in the same format as getDeliveryShop. COURIER mode
     * shows a short form of the delivery address. A null model or mode gives an empty string.
     */
    fun getExpressDeliveryTitle(expressDataModel: ExpressDataModel?): String {
        return when (expressDataModel?.expressMode) {
            ExpressMode.INSTORE -> {
                val shop = expressDataModel?.expressFiltersModel?.filters?.instore?.store
                val shopName = shop?.getFullTitle(resManager).orEmpty()
                resManager.getFormattedString(
                    resId = R.string.express_header_delivery_shop,
                    shopName
                )
            }
            ExpressMode.COURIER -> {
                val location = expressDataModel?.expressFiltersModel?.filters?.courier?.location
                location?.humanReadable(isGlobalCatalog = true, isShortVersion = true).orEmpty()
            }
            else -> ""
        }
    }

    /**
     * Only gotoDeliveryFilter is wired to the returned state. The other callback slots get empty
     * lambdas, and the shop text comes from getExpressDeliveryTitle.
     */
    fun getGoodsFilterState(
        expressDataModel: ExpressDataModel?,
        gotoDeliveryFilter: () -> Unit,
    ): GoodsFiltersItem.State {
        val shopName = getExpressDeliveryTitle(expressDataModel)
        return GoodsFiltersItem.State(
            "sd",
            0,
            0,
            null,
            GoodsFiltersItem.Type.EXPRESS_CATALOG,
            false,
            false,
            shopName,
            false,
            true,
            "xx",
            false,
            {},
            gotoDeliveryFilter,
            {},
            {}
        )
    }

    fun getRootCatalogExpressHeader(
        expressDataModel: ExpressDataModel?,
        setExpressMode: (expressMode: ExpressMode) -> Unit,
        reload: () -> Unit,
        changeExpressMode: () -> Unit,
    ): ExpressHeaderItem.State.CatalogState {
        // Anything other than INSTORE, including a null model, selects the courier segment.
        val isInstore = expressDataModel?.expressMode == ExpressMode.INSTORE
        val shopName = getExpressDeliveryTitle(expressDataModel)
        return ExpressHeaderItem.State.CatalogState(
            segment = SegmentedControlItem.State(
                id = "RootCatalogExpressHeaderSegmentedControl",
                mainStyle = SegmentedControlItem.MainStyle.GREY,
                segmentStyle = SegmentedControlItem.SegmentStyle.WHITE,
                selectedSegment = if (isInstore) SegmentedControlItem.Segment.FIRST else SegmentedControlItem.Segment.SECOND,
                firstTitle = resManager.getString(R.string.select_delivery_mode_store),
                firstSubtitle = getDeliveryDescription(null, true),
                secondTitle = resManager.getString(R.string.select_delivery_mode_courier),
                secondSubtitle = getDeliveryDescription(
                    config = expressDataModel?.expressConfig?.deliveries?.firstOrNull()?.expressMode,
                    isInstore = false
                ),
                onSegmentSelected = {
                    when (it) {
                        SegmentedControlItem.Segment.FIRST -> setExpressMode(ExpressMode.INSTORE)
                        // reload runs after the when block, so it also fires for segment values
                        // that do not change the mode.
                        SegmentedControlItem.Segment.SECOND -> setExpressMode(ExpressMode.COURIER)
                        else -> {}
                    }
                    reload()
                }
            ),
            shopName = shopName,
            shopIcon = getDeliveryShop(expressDataModel),
            changeExpressMode = changeExpressMode
        )
    }

    fun getRootCatalogExpressItems(
        rootCatalogItems: List<RootCatalogItem>?,
        gotoRootCatalog: (item: RootCatalogItem) -> Unit,
    ): List<ExpressRootItem.State> {
        return mutableListOf<ExpressRootItem.State>().apply {
            // A null list yields an empty result. Each id has the item's index appended, so for
            // example alias food at index 2 gives food2. This keeps ids distinct when aliases
            // repeat.
            rootCatalogItems?.forEachIndexed { i, model ->
                add(
                    ExpressRootItem.State(
                        id = model.categoryAlias + i,
                        type = null,
                        image = model.mobileIcon,
                        title = model.title.orEmpty(),
                        onClick = { gotoRootCatalog(model) },
                        isNoFilterCatalog = true
                    )
                )
            }
        }
    }

    fun getRootCatalogExpressSearch(
        gotoSearch: (AnalyticsPage, Boolean, String?, Analytics.ProductViewFrom?) -> Unit
    ): SearchInput.State {
        // A tap opens search with the EXPRESS_CATALOG_ROOT page, the flag true and no query or
        // view source.
        return SearchInput.State(
            id = "search",
            iconSelector = ru.melvilor.dmbonus.ui.R.drawable.selector_ic_search,
            smallIconOnClear = true,
            clearIcon = null,
            hint = resManager.getString(R.string.express_main_search_hint),
            height = 52,
            background = ru.melvilor.dmbonus.ui.R.drawable.background_search_input_white,
            textSizeRes = ru.melvilor.dmbonus.ui.R.dimen.text_size_16,
            textFontRes = R.font.regular,
            textColorRes = R.color.basedark1,
            onClick = { gotoSearch(AnalyticsPage.EXPRESS_CATALOG_ROOT, true, null, null) }
        )
    }

    fun getRootCatalogExpressTitle(): TitleItem.State {
        return TitleItem.State(
            id = EXPRESS_CATALOG_TITLE_ID,
            title = resManager.getString(R.string.menu_catalog),
            titleStyle = R.style.Bold_150B_Black
        )
    }

    /**
     * The title id is kept in a constant so other code can find this row without an instance of
     * the mapper.
     */
    companion object {
        const val EXPRESS_CATALOG_TITLE_ID = "EXPRESS_CATALOG_TITLE_ID"
    }
}
