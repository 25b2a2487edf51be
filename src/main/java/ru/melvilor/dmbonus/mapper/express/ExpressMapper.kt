/*
 * Builds the view states for the express catalog root screen: the delivery filter, a header with a
 * store/courier switch, the category list, the search field and the title. getExpressDeliveryTitle
 * produces the delivery text, and both the filter state and the header reuse it. Each builder
 * wraps callbacks from the caller into the states it returns.
 */
package ru.melvilor.dmbonus.mapper.express

import android.app.Application
import ru.melvilor.dmbonus.model.catalog.RootCatalogItem
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.express.ExpressMode
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.express.ExpressHeaderItem
import ru.melvilor.dmbonus.ui.expressrootitem.ExpressRootItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.input.InputSwitchItem
import ru.melvilor.dmbonus.ui.input.InputVariant
import ru.melvilor.dmbonus.ui.searchinput.SearchInput
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

class ExpressMapper(private val app: Application) {

    fun getExpressDeliveryTitle(expressData: ExpressData?): String {
        // A null expressData gives a null mode, which falls to the else branch. A null anywhere
        // along the filters chain also ends in the empty string.
        return when (expressData?.expressMode) {
            ExpressMode.INSTORE -> {
                expressData.expressFilters?.filters?.instore?.store?.getFullTitle(app)
            }
            ExpressMode.COURIER -> {
                expressData.expressFilters?.filters?.courier?.location?.humanReadable(true)
            }
            else -> {
                null
            }
        } ?: ""
    }

    /**
     * Arguments are positional. Apart from the delivery title and gotoDeliveryFilter, every value
     * is fixed, and the remaining callbacks do nothing.
     */
    fun getGoodsFilterState(expressData: ExpressData?, gotoDeliveryFilter: () -> Unit): GoodsFiltersItem.State {
        return GoodsFiltersItem.State(
            "sd",
            0,
            0,
            null,
            GoodsFiltersItem.Type.EXPRESS_CATALOG,
            false,
            false,
            getExpressDeliveryTitle(expressData),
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
        expressData: ExpressData?,
        setExpressMode: (expressMode: ExpressMode) -> Unit,
        reload: () -> Unit,
        changeExpressMode: () -> Unit): ExpressHeaderItem.State.CatalogState {
        // The left (store) variant is selected only when the mode is INSTORE, so null data or
        // COURIER selects the right side. In setInput, ids "0" and "1" match the variant ids.
        return ExpressHeaderItem.State.CatalogState(
            input = InputSwitchItem.State(
                id = "",
                leftVariant = InputVariant(
                    id = "0",
                    titleResId = R.string.select_delivery_mode_store,
                    subtitle = "60 минут - free",
                ),
                rightVariant = InputVariant(
                    id = "1",
                    titleResId = R.string.select_delivery_mode_courier,
                    subtitle = "2 часа - 199р",
                ),
                equalsWidthVariants = true,
                isLeft = expressData?.expressMode == ExpressMode.INSTORE,
                size = InputSwitchItem.Size.BIG,
                backSelectedResId = ru.melvilor.dmbonus.zoo.R.drawable.background_transparent_6_rounded_8,
                backUnSelectedResId = ru.melvilor.dmbonus.zoo.R.drawable.background_white_rounded_4,
                cornerRadius = 10f,
                setInput = { input ->
                    when (input.id) {
                        "0" -> {
                            // The mode is set before reload is called. Reload runs even for an id
                            // that matches neither variant.
                            setExpressMode(ExpressMode.INSTORE)
                        }
                        "1" -> {
                            setExpressMode(ExpressMode.COURIER)
                        }
                    }
                    reload()
                }
            ),
            deliveryTitle = getExpressDeliveryTitle(expressData),
            changeExpressMode = changeExpressMode
        )
    }

    /**
     * A null list yields an empty mutable list; otherwise the input order is kept.
     */
    fun getRootCatalogExpressItems(rootCatalogItems: List<RootCatalogItem>?, gotoRootCatalog: (rootCatalogItem: RootCatalogItem) -> Unit): MutableList<ExpressRootItem.State> {
        val result = mutableListOf<ExpressRootItem.State>()
        // Each item id joins the category alias with its index, so alias "food" at index 2 gives
        // "food2" and equal aliases stay distinct. A missing title becomes an empty string.
        rootCatalogItems?.forEachIndexed { index, rootCatalogItem ->
            result.add(
                ExpressRootItem.State(
                    "${rootCatalogItem.categoryAlias}$index",
                    null,
                    rootCatalogItem.mobileIcon,
                    rootCatalogItem.title ?: "",
                    {
                        // The click lambda captures this item, so each row reports its own
                        // category.
                        gotoRootCatalog(rootCatalogItem)
                    },
                    true
                )
            )
        }
        return result
    }

    fun getRootCatalogExpressSearch(
        gotoSearch: (ProductSearch.ViewFrom, Boolean) -> Unit
    ): SearchInput.State {
        // The gotoSearch callback always passes the express catalog root source and true.
        return SearchInput.State(
            id = "search",
            endImageRes = R.drawable.selector_ic_search,
            singleText = true,
            hint = null,
            gotoSearch = { gotoSearch(ProductSearch.ViewFrom.CATALOG_ROOT_EXPRESS, true) },
            textSize = ru.melvilor.dmbonus.zoo.R.dimen.text_size_16,
            textColor = ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue,
            textFont = ru.melvilor.dmbonus.zoo.R.font.circe_rounded_bold,
            background = R.drawable.background_search_input_white,
        )
    }

    /**
     * The title item takes its id from the companion constant, which is public and so also visible
     * outside this mapper.
     */
    fun getRootCatalogExpressTitle(): TitleItem.State = TitleItem.State(
        EXPRESS_CATALOG_TITLE_ID,
        title = app.getString(R.string.menu_catalog),
        textAppearance = ru.melvilor.dmbonus.zoo.R.style.BigHeader24BlackBold
    )

    companion object {
        const val EXPRESS_CATALOG_TITLE_ID = "EXPRESS_CATALOG_TITLE_ID"
    }
}
