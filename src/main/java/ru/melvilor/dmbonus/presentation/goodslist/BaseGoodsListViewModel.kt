/*
 * Serves as the shared base for goods-list screens: it builds the data requests, keeps the pages
 * of goods that come back, and turns them into recycler rows grouped by how each product can be
 * delivered. The provide…Request methods read shared state such as goodsFilter, curPage, express
 * and deliveryFilters, and handleGoodsListResponse stores the result. addGoods, addRecommendations
 * and fillGapes then build the row list. fillGapes has to run last, because it works out card
 * padding and delimiter positions from the finished list. Section delimiters report analytics
 * through one-shot flags, and shareClicked rebuilds the current filter as a web link.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ads.AdsRepository
import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import bw.r_2
import catalog.GoodsListRepository
import ru.melvilor.dmbonus.utils.DesignTokens
import common.FeedbackUrls
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.domain.express.ExpressInteractor
import favorites.FavoritesInteractor
import filters.UserFiltersRepository
import java.util.Calendar
import java.util.EnumSet
import kotlinx.coroutines.runBlocking
import location.LocationRepository
import my.BasketRepository
import ru.melvilor.dmbonus.nav.Navigator
import ov.x_2
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.preferences.AppPreferences
import promo.PromoConditionsRepository
import pv.d_2
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsInteractor
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.mapper.recommendations.RecommendationsMapper
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.model.ads.Banner
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.express.ExpressData
import ru.melvilor.dmbonus.model.express.ExpressFilter
import ru.melvilor.dmbonus.model.express.ExpressMode
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.GoodsMeta
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.goods.filter.GoodsSortType
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.GoodsDelegate
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.presentation.goodslist.delegates.BannersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ExpressDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.FiltersDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.PromoConditionsDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.ShopsFilterDelegate
import ru.melvilor.dmbonus.presentation.goodslist.delegates.SubCatsDelegate
import ru.melvilor.dmbonus.presentation.productsearch.ProductSearch
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerInfinityLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.adsgooditem.AdsGoodItem
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.ui.expresspromo.ExpressPromoItem
import ru.melvilor.dmbonus.ui.filtershoptype.FilterShopType
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodsEmptyItem
import ru.melvilor.dmbonus.ui.goodsfilters.GoodsFiltersItem
import ru.melvilor.dmbonus.ui.promoconditions.PromoConditions
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import stores.StoresRepository
import yv.f_2

/**
 * The seven delegates each own part of the screen state, and their LiveData are re-exposed below.
 * Four of them, plus goodsDelegate, get a reference back to this object in init.
 */
abstract class BaseGoodsListViewModel(
    val filtersDelegate: FiltersDelegate,
    val bannerDelegate: BannersDelegate,
    val subCatsDelegate: SubCatsDelegate,
    val goodsDelegate: GoodsDelegate,
    val shopsFilterDelegate: ShopsFilterDelegate,
    val promoConditionsDelegate: PromoConditionsDelegate,
    val expressDelegate: ExpressDelegate,
    val expressInteractor: ExpressInteractor,
    val recommendationsInteractor: RecommendationsInteractor,
    val recommendationsMapper: RecommendationsMapper,
    private val dmPreferences: AppPreferences,
    private val locationRepository: LocationRepository,
    private val goodsListRepository: GoodsListRepository,
    private val basketRepository: BasketRepository,
    private val favoritesInteractor: FavoritesInteractor,
    private val userFiltersRepository: UserFiltersRepository,
    private val storesRepository: StoresRepository,
    private val adsRepository: AdsRepository,
    private val promoConditionsRepository: PromoConditionsRepository,
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler,
    private val app: Application,
    private val analytics: Analytics
) : BaseViewModel(),
    GoodsDelegate.Provider,
    RecyclerAdapter.OperationsCallBack,
    ScrollKeeper.Provider {

    /**
     * Set only in start from the ARG_VIEW_FROM argument. Reading viewFrom before start has run
     * throws UninitializedPropertyAccessException, because the property is lateinit.
     */
    lateinit var _viewFrom: Analytics.DeepLinkSource
    var category: Category? = null
    /**
     * Assigned only by the first page-0 response while it is still null. Later page-0 reloads
     * replace goodsList but leave this untouched.
     */
    var goodsListInitial: GoodsList? = null
    /**
     * A page-0 response replaces this object. Later pages append into its items list in place, so
     * its meta (category, length, breadcrumbs) always comes from the last page-0 response.
     */
    var goodsList: GoodsList? = null
    var personalRecommendedGoodsList: RecommendationModel? = null
    var recommendedHitsGoodsList: RecommendationModel? = null
    var expressData: ExpressData? = null
    /**
     * handleDeliveryFilters applies the delivery filters to both this and goodsFilter, but only
     * goodsFilter also gets the sort qualifier.
     */
    var goodsFilterInitial: GoodsFilter? = null
    /**
     * The filter sent with every goods request, saved in onSaveInstanceState and turned into a
     * link by shareClicked. When it is null, shareClicked does nothing, and the banner and
     * recommendation requests fall back to their empty branches.
     */
    var goodsFilter: GoodsFilter? = null
    /**
     * Chooses the branch in addGoods and the flags fillDeliveryFlags assigns. A null value, or a
     * selection other than SHOP, COURIER_ADDRESS or POS, produces a plain list without sections.
     */
    var deliveryFilters: DeliveryFilters? = null
    /**
     * 0 means the first page. handleGoodsListResponse replaces the list on page 0 and appends on
     * any other page. Banner requests run only on page 0, and isEnd multiplies page size by
     * curPage + 1.
     */
    var curPage = 0
    var goodsDisposable: d_2? = null
    /**
     * Read from the EXPRESS argument in start and copied to four delegates. It switches flag
     * filling to fillExpressFlags and makes goods requests carry the express filter.
     */
    var express = false

    val goodsRecyclerViewState = RecyclerInfinityLiveData()
    /**
     * While this holds a non-null value, every analytics sender below skips its event.
     * resetRecyclerAction clears it again.
     */
    val goodsRecyclerActions = MutableLiveData<RecyclerAction>()
    val categoryViewState = MutableLiveData<CategoryTop.State>()
    val requestState = RequestMutableLiveData()
    val refreshState = MutableLiveData<RefreshState>()

    /**
     * Property references read through to the delegate's property on each access, so the view
     * always observes the delegate's current LiveData object.
     */
    val goodsFilterViewState: MutableLiveData<GoodsFiltersItem.State> by filtersDelegate::goodsFilterViewState
    val catsRecyclerViewState: RecyclerRegularLiveData by subCatsDelegate::catsRecyclerViewState
    val categoriesExpandedState: MutableLiveData<Boolean> by subCatsDelegate::categoriesExpandedState
    val filterShopTypeViewState: MutableLiveData<FilterShopType.State> by shopsFilterDelegate::filterShopTypeViewState
    val adsBannersViewState: MutableLiveData<List<Banner>> by bannerDelegate::adsBannersViewState
    val promoConditionsState: LiveData<PromoConditions.State> by promoConditionsDelegate::promoConditionsState
    val expressPromoItem: LiveData<ExpressPromoItem.State> by expressDelegate::expressPromoItem

    /**
     * Passed to goodsDelegate.favoriteClicked on every favourite toggle made from a card.
     */
    var showGotoFavoriteSnack = true
    /**
     * Number of card columns. fillGapes, getPadding and addRecommendations all take it modulo or
     * multiply by it, so it must be at least 1. With a value of 1 no filler cards are ever added.
     */
    var spanSize = 1

    /**
     * Позиция разделителя в списке с учётом пустых ячеек, -1 если его нет в списке
     * */
    var storePickupDelimiterPosition: Int = -1

    /**
     * Позиция разделителя в списке с учётом пустых ячеек, -1 если его нет в списке
     * */
    var storeInstoreDelimiterPosition: Int = -1

    /**
     * Позиция разделителя в списке с учётом пустых ячеек, -1 если его нет в списке
     * */
    var storeOthersDelimiterPosition: Int = -1

    /**
     * Read from ARG_POSITION_IN_LIST in start, keeping -1 when the argument is missing.
     */
    var positionInList: Int = -1

    /**
     * Rebuilds the list so that every run of cards fills whole grid rows before any non-card row.
     * Example: with spanSize 2 and items [card, card, card, delimiter, card], three cards leave 3
     * % 2 = 1 cell used, so one empty card is inserted before the delimiter. The result is [card,
     * card, card, empty, delimiter, card]. A trailing incomplete row at the very end is left
     * unpadded.
     */
    fun fillGapes(items: MutableList<RecyclerItem>) {
        // The copy is needed because items is cleared and refilled while the loop walks the old
        // contents.
        val copyItems: MutableList<RecyclerItem> = ArrayList(items)
        items.clear()
        var i = 0
        copyItems.forEach { item ->
            if (isCardView(item)) {
                i++
                items.add(item)
            } else {
                // дополняем неполный ряд пустыми карточками
                if ((i % spanSize) != 0) {
                    // spanSize - i % spanSize is the number of cells missing in the last row. For
                    // example, with spanSize 3 and 4 cards it adds 3 - 1 = 2 empty cards.
                    addEmptyCardToGoodsList(items, spanSize - i % spanSize)
                }
                items.add(item)
                // The count restarts after each non-card row, because the next card begins a new
                // row.
                i = 0
            }
        }
        // j counts cards across the whole padded list. Since every section now starts on a fresh
        // row, j % spanSize equals the card's actual column.
        var j = 0
        items.filter { isCardView(it) }
            .forEach { recyclerItem ->
                when (recyclerItem) {
                    is GoodItem.State.Full -> recyclerItem.dmPadding = getPadding(j)
                    is GoodsEmptyItem.State -> recyclerItem.dmPadding = getPadding(j)
                    is AdsGoodItem.State -> recyclerItem.dmPadding = getPadding(j)
                }
                j++
            }

        // Worked out after the filler cards are added, so the indices count empty cells. Each
        // field is -1 when no delimiter with that id exists. Only the three store delimiter ids
        // are tracked here.
        this.storePickupDelimiterPosition =
            items.indexOfFirst { it is GoodDelimiterItem.State && it.id == STORE_PICKUP_DELIMITER }
        this.storeInstoreDelimiterPosition =
            items.indexOfFirst { it is GoodDelimiterItem.State && it.id == STORE_INSTORE_DELIMITER }
        this.storeOthersDelimiterPosition =
            items.indexOfFirst { it is GoodDelimiterItem.State && it.id == STORE_OTHERS_DELIMITER }
    }

    /**
     * Each filler id comes from the list size at the moment of adding plus the repeat index.
     * Example: starting at size 3 with two fillers gives "empty3" and then "empty5".
     */
    private fun addEmptyCardToGoodsList(editableList: MutableList<RecyclerItem>, dmDiff: Int) {
        repeat(dmDiff) {
            editableList.add(
                GoodsEmptyItem.State(
                    "empty" + (editableList.size + it)
                )
            )
        }
    }

    /**
     * Picks the padding from the card's column and gives the first grid row a top of 8.dp.
     * Example: with spanSize 3, index 4 is in column 1 of the second row, so it gets
     * CARD_PADDING_SECOND_COLUMN unchanged. Index 1 gets the same padding with its top replaced by
     * 8.dp.
     */
    private fun getPadding(index: Int): BasketPadding {
        val column = index % spanSize
        val isFirstRow = index < spanSize
        var padding = when (column) {
            0 -> DesignTokens.CARD_PADDING_FIRST_COLUMN
            1 -> DesignTokens.CARD_PADDING_SECOND_COLUMN
            else -> DesignTokens.CARD_PADDING_OTHER_COLUMN
        }
        if (isFirstRow) {
            padding = BasketPadding(padding.start, 8.dp, padding.end, padding.bottom)
        }
        return padding
    }

    /**
     * The favourite and basket states are read from goodsDelegate when the card is built, so a
     * change there needs the list to be rebuilt to show. The click handler reads express at the
     * moment of the click, and the other callbacks go straight to goodsDelegate.
     */
    private fun getGoodItemsState(
        goods: Goods,
        blockHeader: BlockHeaderProvider.BlockHeader? = null,
        displayableDeliveryFlags: Goods.DeliveryFlags? = null,
        timeIsGreater1745: Boolean = false,
        typeItem: GoodItem.Type = GoodItem.Type.LIST
    ): GoodItem.State.Full {
        return GoodItem.State.Full(
            goods = goods,
            type = typeItem,
            blockHeader = blockHeader,
            isFavorite = goodsDelegate.isFavorite(goods),
            basketStatus = goodsDelegate.getGoodBasketState(goods),
            showBuyButton = true,
            displayableDeliveryFlags = displayableDeliveryFlags,
            timeIsGreater1745 = timeIsGreater1745,
            onItemClicked = {
                goodsDelegate.gotoProduct(
                    goods,
                    express
                )
            },
            onAdd = goodsDelegate::plusClicked,
            onMinus = goodsDelegate::minusClicked,
            onDelete = goodsDelegate::deleteClicked,
            onAddFavorite = goodsDelegate::postponedClicked,
            onRemoveFavorite = goodsDelegate::removeFavoriteClicked,
            onFavoriteClicked = {
                goodsDelegate.favoriteClicked(
                    it,
                    showGotoFavoriteSnack
                )
            },
            onBuy = goodsDelegate::buyClicked
        )
    }

    /**
     * Appends one card per product to items, grouped into delivery sections with delimiter rows.
     * The first matching case wins: express instore, express courier, then the deliveryFilters
     * selection of SHOP, COURIER_ADDRESS or POS, and otherwise a flat list.
     */
    fun addGoods(
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
    ) {
        val expressFilter = expressData?.expressFilter

        // Writes fresh deliveryFlags onto the Goods objects themselves before grouping. Every
        // section filter below depends on these flags, so this step must come first.
        if (express) {
            fillExpressFlags(goodsList, expressFilter)
        } else {
            fillDeliveryFlags(goodsList, deliveryFilters)
        }

        when {
            // Express instore mode. Goods flagged REAL_EXPRESS_INSTORE are listed first without a
            // block header. Goods flagged REAL_EXPRESS_UNAVAILABLE follow under a purple header,
            // but only if there are any. Goods that only have REAL_EXPRESS_COURIER are not added
            // in this mode.
            express && expressFilter?.expressMode == ExpressMode.INSTORE -> {
                val instoreGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_INSTORE) }
                    .map {
                        // заинсторечка
                        getGoodItemsState(
                            it,
                            null,
                            Goods.DeliveryFlags.REAL_EXPRESS_INSTORE,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val othersBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.PURPLE,
                    text = app.getString(R.string.cant_deliver_express),
                    onBlockHeaderMovedToScreen = {}
                )

                val instoreUnavailableGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            othersBlockHeader,
                            null,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Reuses the STORE_OTHERS_DELIMITER id, so fillGapes stores its index in
                // storeOthersDelimiterPosition.
                val instoreUnavailableExhibitor = GoodDelimiterItem.State(
                    id = STORE_OTHERS_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = true,
                    blockHeader = othersBlockHeader,
                    displayPaddings = GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS,
                    textTitle = app.getString(R.string.cant_deliver_express),
                    movedToScreen = { sendViewFilterResultsEndAnalyticsEvent() },
                    textSubTitle = app.getString(R.string.cant_deliver_express_explain)
                )

                items.addAll(instoreGoods)
                // The unavailable delimiter and its goods are added together, so an empty
                // unavailable group produces no delimiter row.
                if (instoreUnavailableGoods.isNotEmpty()) {
                    items += instoreUnavailableExhibitor
                    items += instoreUnavailableGoods
                }
            }
            // курьерка
            express && expressFilter?.expressMode == ExpressMode.COURIER -> {
                // Express courier mode follows the same layout as instore, but keeps goods flagged
                // REAL_EXPRESS_COURIER and uses a different title for the unavailable block.
                val expressCourierGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_COURIER) }
                    .map {
                        getGoodItemsState(
                            it,
                            null,
                            Goods.DeliveryFlags.REAL_EXPRESS_COURIER,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val othersBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.PURPLE,
                    text = app.getString(R.string.other_goods_delivery),
                    onBlockHeaderMovedToScreen = {}

                )
                val unavailableGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            othersBlockHeader,
                            null,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val unavailableDelimiter = GoodDelimiterItem.State(
                    id = STORE_OTHERS_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = true,
                    blockHeader = othersBlockHeader,
                    displayPaddings = GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS,
                    textTitle = app.getString(R.string.other_goods_delivery),
                    movedToScreen = { sendViewFilterResultsEndAnalyticsEvent() }
                )

                items.addAll(expressCourierGoods)
                if (unavailableGoods.isNotEmpty()) {
                    items += unavailableDelimiter
                    items += unavailableGoods
                }
            }
            // Shop mode builds up to three sections: in stock in the selected shop, pickup, and
            // other goods.
            deliveryFilters?.selection == DeliveryFilters.Selection.SHOP -> {
                // магазин
                // заинсторечка
                val instoreBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.WHITE,
                    text = app.getString(R.string.instore_delimiter),
                    onBlockHeaderMovedToScreen = {}
                )
                val instoreGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE) }
                    .map {
                        getGoodItemsState(
                            it,
                            instoreBlockHeader,
                            Goods.DeliveryFlags.STORE_INSTORE,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Unlike the other sections, this delimiter is always added. When there are no
                // instore goods it is marked isEmpty, with no header, title or subtitle.
                val instoreExhibitor = GoodDelimiterItem.State(
                    id = STORE_INSTORE_DELIMITER,
                    isEmpty = instoreGoods.isEmpty(),
                    drawTopSpacing = false,
                    blockHeader = if (instoreGoods.isEmpty()) null else instoreBlockHeader,
                    displayPaddings = GoodDelimiterItem.STORE_INSTORE_PADDINGS,
                    textTitle = if (instoreGoods.isEmpty()) null else app.getString(R.string.instore_delimiter),
                    textSubTitle = if (instoreGoods.isEmpty()) null else app.getString(R.string.instore_delimiter_sub),
                    movedToScreen = { sendViewFilterResultsStatusStoreInstoreAnalyticsEvent() }
                )
                // самовывоз
                val pickupBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.WHITE,
                    text = app.getString(R.string.pick_up_delimiter),
                    onBlockHeaderMovedToScreen = {}
                )
                // Pickup-only goods are those that have STORE_PICKUP but not STORE_INSTORE.
                val pickupGoods = goodsList
                    .filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP) &&
                            !it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
                    }.map {
                        getGoodItemsState(
                            it,
                            pickupBlockHeader,
                            Goods.DeliveryFlags.STORE_PICKUP,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Goods that are both in the shop and available for pickup. They can appear a
                // second time in the pickup section.
                val pickupAndInstoreGoods = goodsList
                    .filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP) &&
                            it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
                    }.map {
                        getGoodItemsState(
                            it,
                            pickupBlockHeader,
                            Goods.DeliveryFlags.STORE_PICKUP,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // The dual-flag goods are repeated in the pickup section only when pickup-only
                // goods also exist, and they come before them. Example: with A (instore+pickup), B
                // (pickup only) and C (instore only), the sections are [A, C] and [A, B]. Without
                // B, the pickup section is empty and skipped.
                val pickupGoodsSorted = mutableListOf<GoodItem.State.Full>()
                if (pickupGoods.isNotEmpty()) {
                    pickupGoodsSorted.addAll(pickupAndInstoreGoods)
                }
                pickupGoodsSorted.addAll(pickupGoods)
                // Uses different paddings when the instore section above is empty.
                val pickupExhibitor = GoodDelimiterItem.State(
                    id = STORE_PICKUP_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = false,
                    blockHeader = pickupBlockHeader,
                    displayPaddings = if (instoreGoods.isEmpty()) {
                        GoodDelimiterItem.STORE_PICKUP_WITH_EMPTY_STORE_PADDINGS
                    } else {
                        GoodDelimiterItem.STORE_PICKUP_PADDINGS
                    },
                    textTitle = app.getString(R.string.pick_up_delimiter),
                    textSubTitle = app.getString(R.string.pick_up_delimiter_sub),
                    movedToScreen = { sendViewFilterResultsStatusStorePickupTomorrowAnalyticsEvent() }
                )
                // другое
                val othersBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.PURPLE,
                    text = app.getString(R.string.other_goods_delivery),
                    onBlockHeaderMovedToScreen = {}
                )
                val unavailableGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_UNAVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            othersBlockHeader,
                            null,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val unavailableDelimiter = GoodDelimiterItem.State(
                    id = STORE_OTHERS_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = true,
                    blockHeader = othersBlockHeader,
                    displayPaddings = GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS,
                    textTitle = app.getString(R.string.other_goods_delivery),
                    movedToScreen =
                    {
                        sendViewFilterResultsEndAnalyticsEvent()
                    }
                )

                // Goods flagged STORE_UNAVAILABLE go only into the last section. fillDeliveryFlags
                // adds that flag only when neither of the other two applies.
                items += instoreExhibitor
                items += instoreGoods
                if (pickupGoodsSorted.isNotEmpty()) {
                    items += pickupExhibitor
                    items += pickupGoodsSorted
                }
                if (unavailableGoods.isNotEmpty()) {
                    items += unavailableDelimiter
                    items += unavailableGoods
                }
            }
            // курьерская доставка по адресу
            deliveryFilters?.selection == DeliveryFilters.Selection.COURIER_ADDRESS -> {
                // экспрессная курьерка, после 17:45 — на завтра
                val now = Calendar.getInstance()
                // The limit is today at 17:45 in the device's default time zone, with its seconds
                // taken from the current time.
                val limit = Calendar.getInstance()
                limit.set(Calendar.MINUTE, 45)
                limit.set(Calendar.HOUR_OF_DAY, 17)
                // True when the current time is strictly later than the limit. At 18:00 the
                // express section uses the "tomorrow" title and its cards get timeIsGreater1745 =
                // true; at 12:00 it uses the "today" title.
                val isTomorrow = now > limit
                val expressBlockHeaderText = if (isTomorrow) {
                    app.getString(ru.melvilor.dmbonus.zoo.R.string.express_delimiter_tomorow)
                } else {
                    app.getString(ru.melvilor.dmbonus.zoo.R.string.express_delimiter_today)
                }
                val expressBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.WHITE,
                    text = expressBlockHeaderText,
                    onBlockHeaderMovedToScreen = {}
                )
                // Goods that can be delivered by express courier from stores near the address.
                val expressExpressGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER) }
                    .map {
                        getGoodItemsState(
                            it,
                            expressBlockHeader,
                            Goods.DeliveryFlags.COURIER_EXPRESS_COURIER,
                            isTomorrow,
                            GoodItem.Type.LIST
                        )
                    }
                // Built even when empty, but added below only when expressExpressGoods is not
                // empty.
                val expressExhibitor = GoodDelimiterItem.State(
                    id = COURIER_EXPRESS_DELIMITER,
                    isEmpty = expressExpressGoods.isEmpty(),
                    drawTopSpacing = false,
                    blockHeader = if (expressExpressGoods.isEmpty()) null else expressBlockHeader,
                    displayPaddings = GoodDelimiterItem.COURIER_EXPRESS_PADDINGS,
                    textTitle = if (expressExpressGoods.isEmpty()) null else expressBlockHeaderText,
                    textSubTitle = if (expressExpressGoods.isEmpty()) null else app.getString(R.string.express_delimiter_sub),
                    movedToScreen = { sendViewFilterResultsStatusCourierExpressAnalyticsEvent(isTomorrow) }
                )
                // курьерка
                val courierBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.WHITE,
                    text = app.getString(R.string.courier_delimiter),
                    onBlockHeaderMovedToScreen = {}
                )
                // Courier-only goods are those that have COURIER_COURIER but not
                // COURIER_EXPRESS_COURIER.
                val courierCourierGoods = goodsList
                    .filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER) &&
                            !it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                    }.map {
                        getGoodItemsState(
                            it,
                            courierBlockHeader,
                            Goods.DeliveryFlags.COURIER_COURIER,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Goods with both courier flags. These already appear in the express section.
                val courierCourierPickupAndInstoreGoods = goodsList
                    .filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER) &&
                            it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                    }.map {
                        getGoodItemsState(
                            it,
                            courierBlockHeader,
                            Goods.DeliveryFlags.COURIER_COURIER,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Same rule as in shop mode: goods with both flags are repeated in the courier
                // section only when courier-only goods exist, and they come first.
                val pickupGoodsSorted = mutableListOf<GoodItem.State.Full>()
                if (courierCourierGoods.isNotEmpty()) {
                    pickupGoodsSorted.addAll(courierCourierPickupAndInstoreGoods)
                }
                pickupGoodsSorted.addAll(courierCourierGoods)
                // Its padding depends on whether the express section above is shown.
                val courierExhibitor = GoodDelimiterItem.State(
                    id = COURIER_COURIER_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = false,
                    blockHeader = courierBlockHeader,
                    displayPaddings = if (expressExpressGoods.isEmpty()) {
                        GoodDelimiterItem.COURIER_COURIER_EMPTY_EXPRESS_PADDINGS
                    } else {
                        GoodDelimiterItem.COURIER_COURIER_PADDINGS
                    },
                    textTitle = app.getString(R.string.courier_delimiter),
                    textSubTitle = app.getString(R.string.courier_delimiter_sub),
                    movedToScreen = { sendViewFilterResultsStatusCourierCourierAnalyticsEvent() }
                )
                // другое
                val othersBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.PURPLE,
                    text = app.getString(R.string.other_goods_delivery),
                    onBlockHeaderMovedToScreen = {}
                )
                val unavailableGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_UNAVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            othersBlockHeader,
                            null,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val unavailableDelimiter = GoodDelimiterItem.State(
                    id = COURIER_OTHERS_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = true,
                    blockHeader = othersBlockHeader,
                    displayPaddings = GoodDelimiterItem.COURIER_UNAVAILABLE_PADDINGS,
                    textTitle = app.getString(R.string.other_goods_delivery),
                    movedToScreen = { sendViewFilterResultsEndAnalyticsEvent() }
                )

                // Unlike shop mode, every section here is added only when it has goods.
                if (expressExpressGoods.isNotEmpty()) {
                    items += expressExhibitor
                    items += expressExpressGoods
                }
                if (pickupGoodsSorted.isNotEmpty()) {
                    items += courierExhibitor
                    items += pickupGoodsSorted
                }
                if (unavailableGoods.isNotEmpty()) {
                    items += unavailableDelimiter
                    items += unavailableGoods
                }
            }
            // POS
            deliveryFilters?.selection == DeliveryFilters.Selection.POS -> {
                // доступны в POS
                val posAvailableBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.WHITE,
                    text = app.getString(R.string.pos_delimiter),
                    onBlockHeaderMovedToScreen = {}
                )
                // POS mode has two sections: goods flagged POS_AVAILABLE, and goods flagged
                // POS_UNAVAILABLE.
                val posAvailableGoods = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.POS_AVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            posAvailableBlockHeader,
                            Goods.DeliveryFlags.POS_AVAILABLE,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                // Built even when empty, but added only when posAvailableGoods is not empty.
                val posAvailableExhibitor = GoodDelimiterItem.State(
                    id = POS_AVAILABLE_DELIMITER,
                    isEmpty = posAvailableGoods.isEmpty(),
                    drawTopSpacing = false,
                    blockHeader = if (posAvailableGoods.isEmpty()) null else posAvailableBlockHeader,
                    displayPaddings = GoodDelimiterItem.POS_AVAILABLE_PADDINGS,
                    textTitle = if (posAvailableGoods.isEmpty()) null else app.getString(R.string.pos_delimiter),
                    textSubTitle = if (posAvailableGoods.isEmpty()) null else app.getString(R.string.pos_delimiter_sub),
                    movedToScreen = { sendViewFilterResultsStatusPosAnalyticsEvent() }
                )
                // иначе
                val othersBlockHeader = BlockHeaderProvider.BlockHeader(
                    type = BlockHeaderProvider.Type.PURPLE,
                    text = app.getString(R.string.other_goods_delivery),
                    onBlockHeaderMovedToScreen = {}
                )
                val goodsPosUnavailable = goodsList
                    .filter { it.deliveryFlags.contains(Goods.DeliveryFlags.POS_UNAVAILABLE) }
                    .map {
                        getGoodItemsState(
                            it,
                            othersBlockHeader,
                            null,
                            false,
                            GoodItem.Type.LIST
                        )
                    }
                val othersUnavailableExhibitor = GoodDelimiterItem.State(
                    id = POS_UNAVAILABLE_DELIMITER,
                    isEmpty = false,
                    drawTopSpacing = true,
                    blockHeader = othersBlockHeader,
                    displayPaddings = GoodDelimiterItem.POS_UNAVAILABLE_PADDINGS,
                    textTitle = app.getString(R.string.other_goods_delivery),
                    movedToScreen = { sendViewFilterResultsEndAnalyticsEvent() }
                )

                // POS delimiter ids are not among those fillGapes records, so their positions are
                // not kept.
                if (posAvailableGoods.isNotEmpty()) {
                    items += posAvailableExhibitor
                    items += posAvailableGoods
                }
                if (goodsPosUnavailable.isNotEmpty()) {
                    items += othersUnavailableExhibitor
                    items += goodsPosUnavailable
                }
            }
            // доставка не выбрана
            else -> {
                // No delivery selection: every product becomes a plain card with no header and no
                // displayable delivery flag.
                items += (goodsList.map {
                    getGoodItemsState(
                        it,
                        null,
                        null,
                        false,
                        GoodItem.Type.LIST
                    )
                })
            }
        }
    }

    /**
     * Replaces each product's deliveryFlags with a new set based on the selected delivery type. A
     * null or unmatched selection leaves the set empty. When nothing else applies, each branch
     * adds its UNAVAILABLE flag, so under SHOP, COURIER_ADDRESS and POS every product ends up with
     * at least one flag.
     */
    fun fillDeliveryFlags(
        goodsList: List<Goods>,
        deliveryFilters: DeliveryFilters?
    ) {
        goodsList.forEach { goods ->
            goods.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)
            // deliveryFilters is smart-cast to non-null inside these branches, because a matching
            // selection implies it was not null.
            when (deliveryFilters?.selection) {
                DeliveryFilters.Selection.SHOP -> {
                    // в наличии в выбранном магазине
                    if (goods.available?.offline?.stores?.contains(deliveryFilters.shop?.id) == true &&
                        goods.delivery?.isInstoreRestricted == false
                    ) {
                        // The product must be listed for the selected shop's id, and
                        // isInstoreRestricted must be exactly false. A null delivery or a null
                        // restriction does not count as allowed.
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_INSTORE)
                    }
                    // самовывоз со своего склада
                    if (hasWarehouse(goods)) {
                        // Pickup needs one of the product's online warehouse codes to be in the
                        // current warehouse list. This flag can coexist with STORE_INSTORE.
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_PICKUP)
                    }
                    // иначе
                    if (goods.deliveryFlags.isEmpty()) {
                        // Added only when neither of the checks above matched.
                        goods.deliveryFlags.add(Goods.DeliveryFlags.STORE_UNAVAILABLE)
                    }
                }
                DeliveryFilters.Selection.COURIER_ADDRESS -> {
                    // если выбран адрес курьерки
                    val expressStores = deliveryFilters.userAddressStores.orEmpty()
                        .filter { store ->
                            goods.available?.offline?.stores?.let { availableStores ->
                                goods.available != null && availableStores.contains(store.id)
                            } ?: false
                        }
                    // expressStores keeps the user's address stores that are also listed among the
                    // product's offline stores. Express is possible if any of them has
                    // expressDelivery == true; a null expressDelivery does not count.
                    val isExpressAvailable = expressStores.any { it.expressDelivery == true }
                    when {
                        // нет в наличии
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                            // Skips the warehouse check for this product only and moves on to the
                            // next one. Out-of-stock goods therefore never get courier flags.
                            return@forEach
                        }
                        // экспрессная курьерка
                        goods.isProductAvailable() &&
                            expressStores.isNotEmpty() &&
                            // экспресс доставка лежит в ограничении у товара?
                            goods.delivery?.isExpressRestricted == false &&
                            // экспресс доставка доступна в наших магазинах по данному адресу?
                            isExpressAvailable -> {
                            // Requires a matching nearby store, isExpressRestricted being exactly
                            // false, and at least one of those stores offering express.
                            goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                        }
                    }
                    // курьерка со своего склада
                    if (hasWarehouse(goods)) {
                        // Added on top of the express flag when a warehouse matches, which is what
                        // lets a product land in the "both flags" group in addGoods.
                        goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_COURIER)
                    }
                    if (goods.deliveryFlags.isEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
                    }
                }
                DeliveryFilters.Selection.POS -> {
                    when {
                        // нет в наличии
                        !goods.isProductAvailable() -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                            // Same early exit as the courier branch, so out-of-stock goods get
                            // only POS_UNAVAILABLE.
                            return@forEach
                        }
                        // доступен в POS географии
                        goods.isProductAvailable() &&
                            hasWarehouse(goods) -> {
                            goods.deliveryFlags.add(Goods.DeliveryFlags.POS_AVAILABLE)
                        }
                    }
                    // Covers goods that are in stock but have no matching warehouse.
                    if (goods.deliveryFlags.isEmpty()) {
                        goods.deliveryFlags.add(Goods.DeliveryFlags.POS_UNAVAILABLE)
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * True when at least one of the product's online warehouse codes is in the current warehouse
     * list. A missing availability, online block or code list gives false.
     */
    private fun hasWarehouse(goods: Goods): Boolean {
        return goods.available?.online?.warehouseCodes?.any {
            locationRepository.getCurrentWarehouseCodeList().contains(it)
        } ?: false
    }

    /**
     * Flags come only from the product's segments: "instore" and "courier" can both be set. A
     * product with neither segment, or with null segments, gets REAL_EXPRESS_UNAVAILABLE.
     */
    fun fillExpressFlags(goodsList: List<Goods>, expressFilter: ExpressFilter?) {
        goodsList.forEach { goods ->
            goods.deliveryFlags = EnumSet.noneOf(Goods.DeliveryFlags::class.java)

            // заинсторечка
            if (goods.segments?.contains("instore") == true) {
                goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_INSTORE)
            }
            // курьерка
            if (goods.segments?.contains("courier") == true) {
                goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_COURIER)
            }
            if (goods.deliveryFlags.isEmpty()) {
                goods.deliveryFlags.add(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE)
            }
        }
    }

    /**
     * One flag per analytics event. Each sender clears its flag after the first send, so every
     * event fires at most once until resetSendingAnalyticsEvent.
     */
    private var isNeedSendViewFilterResultsEndAnalyticsEvent = true
    private var isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusCourierCourierAnalyticsEvent = true
    private var isNeedViewFilterResultsStatusPosAnalyticsEvent = true

    /**
     * Re-arms all six events so that each can fire again.
     */
    fun resetSendingAnalyticsEvent() {
        isNeedSendViewFilterResultsEndAnalyticsEvent = true
        isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = true
        isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = true
        isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = true
        isNeedViewFilterResultsStatusCourierCourierAnalyticsEvent = true
        isNeedViewFilterResultsStatusPosAnalyticsEvent = true
    }

    /**
     * Called from the movedToScreen callback of every "other goods" delimiter. It is skipped while
     * a recycler action is pending.
     */
    private fun sendViewFilterResultsEndAnalyticsEvent() {
        if (goodsRecyclerActions.value == null && isNeedSendViewFilterResultsEndAnalyticsEvent) {
            isNeedSendViewFilterResultsEndAnalyticsEvent = false
            analytics.viewFilterResultsEnd()
        }
    }

    private fun sendViewFilterResultsStatusStoreInstoreAnalyticsEvent() {
        if (goodsRecyclerActions.value == null && isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent) {
            isNeedSendViewFilterResultsStatusStoreInstoreAnalyticsEvent = false
            // An instore section is reported as the Fast delivery term.
            analytics.viewFilterResultsStatus(Analytics.DeliveryTerm.Fast)
        }
    }

    private fun sendViewFilterResultsStatusStorePickupTomorrowAnalyticsEvent() {
        if (goodsRecyclerActions.value == null && isNeedViewFilterResultsStatusStorePickupAnalyticsEvent) {
            isNeedViewFilterResultsStatusStorePickupAnalyticsEvent = false
            // The pickup section is reported as Tomorrow.
            analytics.viewFilterResultsStatus(Analytics.DeliveryTerm.Tomorrow)
        }
    }

    private fun sendViewFilterResultsStatusCourierExpressAnalyticsEvent(isTomorrow: Boolean) {
        if (goodsRecyclerActions.value == null && isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent) {
            isNeedViewFilterResultsStatusCourierExpressAnalyticsEvent = false

            // isTomorrow is the value captured when addGoods built the delimiter, not the time
            // when the event fires.
            val analyticsEnumStatus = if (isTomorrow) {
                Analytics.DeliveryTerm.Tomorrow
            } else {
                Analytics.DeliveryTerm.Today
            }
            analytics.viewFilterResultsStatus(analyticsEnumStatus)
        }
    }

    private fun sendViewFilterResultsStatusCourierCourierAnalyticsEvent() {
        if (goodsRecyclerActions.value == null && isNeedViewFilterResultsStatusCourierCourierAnalyticsEvent) {
            isNeedViewFilterResultsStatusCourierCourierAnalyticsEvent = false
            // Courier and POS sections both report FewDays, but each keeps its own one-shot flag.
            analytics.viewFilterResultsStatus(Analytics.DeliveryTerm.FewDays)
        }
    }

    private fun sendViewFilterResultsStatusPosAnalyticsEvent() {
        if (goodsRecyclerActions.value == null && isNeedViewFilterResultsStatusPosAnalyticsEvent) {
            isNeedViewFilterResultsStatusPosAnalyticsEvent = false
            analytics.viewFilterResultsStatus(Analytics.DeliveryTerm.FewDays)
        }
    }

    /**
     * Rows that take one grid cell: product cards of any GoodItem.State subtype, filler cards and
     * ad cards. Every other row breaks a grid row.
     */
    private fun isCardView(recyclerItem: RecyclerItem) = recyclerItem is GoodsEmptyItem.State ||
        recyclerItem is GoodItem.State ||
        recyclerItem is AdsGoodItem.State

    /**
     * Opens product search from the search bar, carrying the current query and express mode.
     */
    fun searchBarClicked(searchQuery: String) {
        nav.openProductSearchFromBar(
            ProductSearch.ViewFrom.GOOD_LIST,
            express,
            searchQuery
        )
    }

    fun searchClicked() {
        nav.openProductSearch(ProductSearch.ViewFrom.GOOD_LIST, express)
    }

    /**
     * Shares a web link for the current listing: host, then one path block, an optional sort
     * segment, and a "filter" query. Example: a price range of 100.7 to none, with color tags red
     * and blue, gives filter=price:100,2147483647;color:blue,red;. Does nothing when goodsFilter
     * is null.
     */
    fun shareClicked() {
        goodsFilter?.let { filter ->
            val host = when {
                // Only two filter conditions pick the explicit host. Every other case falls back
                // to currentHost.
                category?.site == "melvilor" -> "https://www.shop.example"
                filter.promo && filter.categoryAlias != "zoozavr" -> "https://www.shop.example"
                else -> null
            }
            val builder = Uri.Builder()
            // The fallback authority is the host part of FeedbackUrls.TOPIC_URL, or an empty
            // string if it has none.
            val currentHost = Uri.parse(FeedbackUrls.TOPIC_URL).host.orEmpty()
            builder.scheme("https")
                .authority(host?.let { Uri.parse(it).host.orEmpty() } ?: currentHost)

            // Only the first matching case adds path segments, in order: search, brand,
            // collection, promo, then category. When none matches, the link has no path.
            when {
                filter.search != null -> {
                    builder.appendPath("search")
                    builder.appendPath("results")
                    builder.appendQueryParameter("qt", filter.search)
                    builder.appendQueryParameter("searchType", filter.shopType.valueForSearch)
                }
                filter.initialBrandId != null -> {
                    builder.appendPath("catalog")
                    builder.appendPath("index")
                    builder.appendPath("name")
                    builder.appendPath("sortforbrand")
                    builder.appendPath("brand")
                    builder.appendPath(filter.initialBrandId)
                }
                filter.initialCollectionId != null -> {
                    builder.appendPath("catalog")
                    builder.appendPath("index")
                    builder.appendPath("name")
                    builder.appendPath("sortforcollection")
                    builder.appendPath("collection_id")
                    builder.appendPath(filter.initialCollectionId)
                }
                filter.promo -> {
                    builder.appendPath("catalog")
                    builder.appendPath("index")
                    builder.appendPath("name")
                    builder.appendPath("sortforsale")
                    builder.appendPath("is_sale")
                    builder.appendPath("1")
                }
                filter.categoryAlias != null -> {
                    builder.appendPath("catalog")
                    builder.appendPath("index")
                    builder.appendPath("name")
                    builder.appendPath(filter.categoryAlias)
                }
            }
            // Popularity and a null sort produce no "order" segment. Every other sort adds "order"
            // followed by its value.
            when (filter.goodsSortType) {
                GoodsSortType.POPULARITY_DESC, null -> {
                    // сортировка по умолчанию в ссылку не попадает
                }
                GoodsSortType.DATE_DESC -> {
                    builder.appendPath("order")
                        .appendPath("date-desc")
                }
                GoodsSortType.PRICE_ASC -> {
                    builder.appendPath("order")
                        .appendPath("price-asc")
                }
                GoodsSortType.PRICE_DESC -> {
                    builder.appendPath("order")
                        .appendPath("price-desc")
                }
                GoodsSortType.DISCOUNT_DESC -> {
                    builder.appendPath("order")
                        .appendPath("discount-desc")
                }
                GoodsSortType.NOVELTYPOPULARITY_DESC -> {
                    builder.appendPath("order")
                        .appendPath("noveltypopularity-desc")
                }
            }
            // Keys are sorted, so the same selection always gives the same filter string.
            val sb = StringBuilder()
            filter.rangesSelected.toSortedMap().forEach { (key, value) ->
                if (key.valueKey == "price.price") {
                    // A price range always writes both bounds, using 0 and Int.MAX_VALUE for a
                    // missing side. Bounds are truncated by toInt, so 99.9 becomes 99.
                    sb.append("price").append(":")
                        .append(value.first?.toInt() ?: 0)
                        .append(",")
                        .append(value.second?.toInt() ?: Int.MAX_VALUE)
                        .append(";")
                } else {
                    // Other ranges write a "$gte" and/or "$lte" entry only for the bounds that are
                    // present.
                    value.first?.let { rangeStart ->
                        sb.append(key.valueKey).append("\$gte")
                            .append(":")
                            .append(rangeStart.toInt())
                            .append(";")
                    }
                    value.second?.let { rangeEnd ->
                        sb.append(key.valueKey).append("\$lte")
                            .append(":")
                            .append(rangeEnd.toInt())
                            .append(";")
                    }
                }
            }
            // Tags are grouped by valueKey, with keys and ids sorted. Example: color=red, size=m,
            // color=blue gives "color:blue,red;size:m;".
            filter.tagsSelected.groupBy { it.valueKey }
                .toSortedMap().forEach { (key, tagList) ->
                    sb.append(key)
                        .append(":")
                        .append(tagList.map { it.valueId }.sorted().joinToString(","))
                        .append(";")
                }
            // The filter query is added only when at least one range or tag was written.
            if (sb.isNotEmpty()) {
                builder.appendQueryParameter("filter", sb.toString())
            }
            val uri = builder.build()
            nav.shareText(text = uri.toString())
        }
    }

    fun fillFiltersWithSelectedShopsOld() {
        // No-op.
    }

    /**
     * Pushes the current delivery filters and warehouse codes into goodsFilter, which also gets
     * the sort qualifier, and into goodsFilterInitial. Nothing changes when deliveryFilters is
     * null.
     */
    fun handleDeliveryFilters() {
        val deliveryFilters = deliveryFilters

        deliveryFilters?.let { deliveryFilters ->
            goodsFilter?.apply {
                applySortQualifier(deliveryFilters)
                applyDeliveryFilters(deliveryFilters, locationRepository.getCurrentWarehouseCodeList(), false)
            }
            goodsFilterInitial?.applyDeliveryFilters(
                deliveryFilters,
                locationRepository.getCurrentWarehouseCodeList(),
                false
            )
        }
    }

    /**
     * Merges a loaded page into the stored list. Only page 0 updates category, the recommendations
     * and the first goodsListInitial.
     */
    fun handleGoodsListResponse(response: Response) {
        val goodsList = response.goodsList
        if (curPage > 0) {
            val allItems = ArrayList<Goods>()
            // Builds the merged list before clearing, because the old items would otherwise be
            // lost.
            this.goodsList?.items?.let { allItems.addAll(it) }
            allItems.addAll(goodsList.items)
            this.goodsList?.items?.clear()
            // distinctBy keeps the first copy, so earlier pages win. Example: existing ids [1, 2]
            // plus a new page [2, 3] gives [1, 2, 3].
            this.goodsList?.items?.addAll(allItems.distinctBy { it.id })
        } else {
            this.goodsList = goodsList
            category = goodsList.meta.category
            recommendedHitsGoodsList = response.hitsRecommendations
            personalRecommendedGoodsList = response.personalRecommendations
            // Set only once, so it keeps the very first page-0 result for later comparison or
            // reset.
            if (goodsListInitial == null) {
                goodsListInitial = goodsList
            }
        }
    }

    /**
     * The length comes from the stored page-0 meta, since later pages only add items. Example:
     * with page size 20 and curPage 1, a length of 35 gives 35 < 40 and so true. A length of 40
     * gives false. A missing meta counts as 0, which always ends.
     */
    fun isEnd(): Boolean {
        val length = goodsList?.meta?.length ?: 0
        return length < getPageSize() * (curPage + 1)
    }

    fun loadInitial() {
        loadRange(0)
    }

    /**
     * Promo conditions are requested only when the list's category has an alias and isPromo is
     * exactly true. Otherwise f_2.b is used.
     */
    fun loadPromoConditions(goodsList: GoodsList): x_2<ru.melvilor.dmbonus.model.bonus.PromoConditions> {
        val categoryAlias = goodsList.meta.category?.alias
        val isPromo = goodsList.meta.category?.isPromo
        return (
            if (categoryAlias != null && isPromo == true) {
                promoConditionsRepository.getPromoConditions(categoryAlias).l()
            } else {
                f_2.b
            }
            ).c(ru.melvilor.dmbonus.model.bonus.PromoConditions())
    }

    fun provideBasketRequest(): x_2<BasketStatus> = basketRepository.getBasketStatus()

    fun provideDeliveryFiltersRequest(): x_2<DeliveryFilters> =
        userFiltersRepository.getDeliveryFilters().w { DeliveryFilters.EMPTY }

    /**
     * runBlocking blocks whichever thread runs this block until loadExpressData finishes.
     */
    fun provideExpressDataRequest(): x_2<ExpressData> =
        r_2<ExpressData> {
            runBlocking { expressInteractor.loadExpressData() }
        }

    /**
     * Ads for the goods-list slot are requested only for page 0 of a listing that has a category
     * alias. Every other case passes an empty list to x_2.s.
     */
    fun provideGoodsListBannersRequest(): x_2<List<Banner>> {
        val categoryAlias = goodsFilter?.categoryAlias
        return if (categoryAlias != null && curPage == 0) {
            adsRepository.getActiveAds(AdsSlotType.GOODS_LIST, categoryAlias, locationRepository.getCurrentRegion().iso)
                .w { listOf<Banner>() }
        } else {
            x_2.s(emptyList<Banner>())
        }
    }

    /**
     * Builds the goods request for the given offset. Outside express mode it first refreshes
     * goodsFilter through handleDeliveryFilters.
     */
    fun provideGoodsListRequest(offSet: Long, goodsFilter: GoodsFilter): x_2<GoodsList> {
        val expressFilter = if (express) expressData?.expressFilter else null
        if (expressFilter == null) {
            // This updates this.goodsFilter. The effect reaches the request only when the caller
            // passes that same object as goodsFilter.
            handleDeliveryFilters()
        }
        // Offset 0 uses getGoodsList, which yields a full GoodsList with meta. Other offsets use
        // getGoods with the GAUGE expand, and their results are wrapped with an empty GoodsMeta,
        // which is why the page-0 meta is the one kept.
        return if (offSet == 0L) {
            goodsListRepository.getGoodsList(
                locationRepository.getCurrentRegion().iso,
                getPageSize(),
                offSet,
                goodsFilter,
                expressFilter,
                goodsFilter.search
            )
        } else {
            goodsListRepository.getGoods(
                locationRepository.getCurrentRegion().iso,
                getPageSize(),
                offSet,
                goodsFilter,
                expressFilter,
                goodsFilter.search,
                setOf(GoodsListRepository.Expand.GAUGE)
            ).t { GoodsList(GoodsMeta(), it.toMutableList()) }
        }
    }

    /**
     * Hits recommendations need a categoryId. Without one, RecommendationModel.EMPTY is passed to
     * x_2.s. The suspend call is run through runBlocking.
     */
    fun provideHitsRecommendationsRequest(): x_2<RecommendationModel> {
        val request: x_2<RecommendationModel>? = goodsFilter?.categoryId?.let { id ->
            r_2<RecommendationModel> {
                runBlocking { recommendationsInteractor.getHitsRecommendations(id) }
            }
        }
        return request ?: x_2.s(RecommendationModel.EMPTY)
    }

    /**
     * Same rule as the hits request, but for personal recommendations.
     */
    fun providePersonalRecommendationsRequest(): x_2<RecommendationModel> {
        val request: x_2<RecommendationModel>? = goodsFilter?.categoryId?.let { id ->
            r_2<RecommendationModel> {
                runBlocking { recommendationsInteractor.getPersonalRecommendations(id) }
            }
        }
        return request ?: x_2.s(RecommendationModel.EMPTY)
    }

    /**
     * Same page-0 and category-alias rule as the goods-list banners, but for the top carousel
     * slot.
     */
    fun provideTopCarouselBannersRequest(): x_2<List<Banner>> {
        val categoryAlias = goodsFilter?.categoryAlias
        return if (categoryAlias != null && curPage == 0) {
            adsRepository.getActiveAds(AdsSlotType.TOP_CAROUSEL, categoryAlias, locationRepository.getCurrentRegion().iso)
                .w { listOf<Banner>() }
        } else {
            x_2.s(emptyList<Banner>())
        }
    }

    /**
     * Clearing the pending action also lets the one-shot analytics events fire again.
     */
    fun resetRecyclerAction() {
        goodsRecyclerActions.value = null
    }

    abstract override fun loadRange(range: Int)

    /**
     * Passed to goodsDelegate in startObservers as the callback that rebuilds the list.
     */
    abstract fun goodsToRecycler(scrollToTop: Boolean = false)

    abstract fun handleTopData()

    /**
     * Holds one load's results. handleGoodsListResponse reads goodsList and the hits and personal
     * recommendations.
     */
    data class Response(
        val goodsList: GoodsList,
        val basketStatus: BasketStatus,
        val topAdsBannerList: List<Banner>? = null,
        val goodsAdsBannerList: List<Banner>? = null,
        val promoConditions: ru.melvilor.dmbonus.model.bonus.PromoConditions? = null,
        val hitsRecommendations: RecommendationModel? = null,
        val personalRecommendations: RecommendationModel? = null,
        val emptyFavoriteRecommendations: RecommendationModel? = null,
        val personalFavoriteRecommendations: RecommendationModel? = null
    )

    fun needReloadOnStart(): Boolean {
        val currentDeliveryFilters = deliveryFilters
        val deliveryFiltersChanged = currentDeliveryFilters != deliveryFilters
        // In express mode this returns true when the stored expressData is null or differs from
        // the interactor's current data. Outside express mode the express part never forces a
        // reload.
        return deliveryFiltersChanged ||
            !((express && expressData == expressInteractor.getExpressData() || !express) &&
                !(express && expressData == null))
    }

    enum class RefreshState {
        DISABLED,
        NO_FILTERS_DELAYED,
        FILTERS,
        NO_FILTERS
    }

    /**
     * Inserts one recommendation block after afterRowsCount full grid rows of cards. If the goods
     * are too few for that, the block goes at the end of the list.
     */
    fun addRecommendations(
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
        recommendedGoodsList: RecommendationModel,
        afterRowsCount: Int,
        recommendationBLock: Analytics.RecommendationsAnalyticsSource
    ) {
        if (recommendedGoodsList.goods.isNotEmpty()) {
            val rowsCount = afterRowsCount * spanSize
            // rowsCount is a card count. Example: with spanSize 2 and afterRowsCount 3 it is 6
            // cards. It is compared with the number of goods, not the number of rows.
            val index = if (rowsCount > goodsList.size) {
                items.size
            } else {
                var itemsCounter = 0
                var insertPosition = items.size
                // The last index seen while exactly rowsCount cards have passed is the one kept.
                // Example: with 6 cards, then a delimiter, then a card, the block goes at index 7,
                // after the delimiter and before the seventh card. When the list ends right after
                // the sixth card, it goes at the end.
                items.forEachIndexed { index, recyclerItem ->
                    if (itemsCounter == rowsCount) insertPosition = index
                    if (isCardView(recyclerItem)) itemsCounter++
                }
                insertPosition
            }

            // The block is always inserted as a single row.
            items.add(
                index,
                recommendationsMapper.getRecommendationGoods(
                    recommendedGoodsList,
                    goodsDelegate = goodsDelegate,
                    type = RecommendationsMapper.Type.REGULAR,
                    recommendationsBlock = recommendationBLock,
                    context = this
                )
            )
        }
    }

    /**
     * Saves the filter and the page under fixed keys. start reads back only CUR_PAGE_STATE_KEY.
     */
    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(
            "GOODS_FILTER_STATE_KEY",
            goodsFilter
        )
        outState.putInt("CUR_PAGE_STATE_KEY", curPage)
    }

    /**
     * Must run before viewFrom is used. It reads the launch arguments and passes the express flag
     * to the delegates.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()
        val viewFromName = arguments.getString("ARG_VIEW_FROM", Analytics.DeepLinkSource.CATALOG.name)
        // valueOf throws IllegalArgumentException if the argument holds a name that is not in
        // DeepLinkSource.
        _viewFrom = Analytics.DeepLinkSource.valueOf(viewFromName)
        express = arguments.getBoolean("EXPRESS", false)
        positionInList = arguments.getInt("ARG_POSITION_IN_LIST", -1)
        // Each delegate keeps its own copy of the flag, so changing express later does not reach
        // them.
        filtersDelegate.express = express
        subCatsDelegate.express = express
        expressDelegate.express = express
        shopsFilterDelegate.express = express
        // The saved page is restored only when the recycler state is not yet initialised, so an
        // existing in-memory list keeps its current page.
        if (!goodsRecyclerViewState.isInited()) {
            curPage = savedInstanceState?.getInt("CUR_PAGE_STATE_KEY", 0) ?: 0
        }
    }

    /**
     * Subclasses that override this should call super, because goodsDelegate uses goodsToRecycler
     * to rebuild the list.
     */
    open fun startObservers() {
        goodsDelegate.startObservers(::goodsToRecycler)
        filtersDelegate.startObservers()
    }

    /**
     * Stops the delegates' observers before the base class is cleared.
     */
    override fun onCleared() {
        goodsDelegate.stopObservers()
        goodsDelegate.onCleared()
        filtersDelegate.stopObservers()
        super.onCleared()
    }

    /**
     * Returns the index of the first product whose goodIds contain the id, or -1 when there is no
     * match or no list.
     */
    override fun getGoodsPosition(goodsId: String): Int {
        return goodsList?.items?.indexOfFirst { it.goodIds.contains(goodsId) } ?: -1
    }

    /**
     * Comes from the stored page-0 meta, because later pages carry an empty meta.
     */
    override val breadCrumbs: List<Category>?
        get() = goodsList?.meta?.breadcrumbs

    override val listingName: String
        get() = ""

    /**
     * isEnd, the goods requests and recommendation placement all use this size, so an override
     * changes all of them together.
     */
    open fun getPageSize() = CATALOG_PAGE_SIZE

    /**
     * Scroll keepers are handed out per id by a shared SimpleProvider.
     */
    private val scrollKeeperDelegate = ScrollKeeper.SimpleProvider()

    override fun scrollKeeperFor(id: String) = scrollKeeperDelegate.scrollKeeperFor(id)

    override val baseViewModel: BaseViewModel = this

    override val viewFrom: Analytics.DeepLinkSource get() = _viewFrom

    /**
     * Runs after all the property initialisers above but before any subclass initialisers.
     * Delegates hold this reference from construction on.
     */
    init {
        filtersDelegate.baseGoodsListViewModel = this
        bannerDelegate.baseGoodsListViewModel = this
        subCatsDelegate.baseGoodsListViewModel = this
        shopsFilterDelegate.baseGoodsListViewModel = this
        goodsDelegate.provider = this
    }

    companion object {

        /**
         * Default page size returned by getPageSize.
         */
        const val CATALOG_PAGE_SIZE = 20

        /**
         * Delimiter ids set on GoodDelimiterItem.State in addGoods. fillGapes looks up the three
         * STORE ids by equality.
         */
        const val POS_AVAILABLE_DELIMITER = "pos_available_delimiter"
        const val POS_UNAVAILABLE_DELIMITER = "pos_unavailable_delimiter"
        const val STORE_PICKUP_DELIMITER = "store_pickup_delimiter"
        const val STORE_INSTORE_DELIMITER = "store_instore_delimiter"
        const val STORE_OTHERS_DELIMITER = "store_others_delimiter"
        const val REAL_EXPRESS_COURIER_DELIMITER = "real_express_courier_delimiter"
        const val REAL_EXPRESS_OTHERS_DELIMITER = "real_express_others_delimiter"
        const val REAL_EXPRESS_INSTORE_DELIMITER = "real_express_instore_delimiter"
        const val COURIER_COURIER_DELIMITER = "courier_courier_delimiter"
        const val COURIER_EXPRESS_DELIMITER = "courier_express_delimiter"
        const val COURIER_OTHERS_DELIMITER = "courier_others_delimiter"

        /**
         * Equals the -1 that the delimiter position fields hold when a delimiter is absent.
         */
        const val DELIMITER_NOW_SHOWN = -1
    }
}
