/*
 * Turns a flat list of goods into recycler rows for a goods listing, grouping them into delivery
 * blocks separated by delimiter rows. addGoods is the entry point. It packs the per-call values
 * into MapperStaticData, picks one layout from the express mode, the required-address setting or
 * the selected delivery filter, and appends the result to the caller's mutable items list. Every
 * good row is built by goodsListGoodItemsStateMapper through mapGoods, so blocks differ only in
 * the goods filtered into them, their block header and their delivery hint. Delimiter clicks
 * report through the caller's AnalyticsEvent callback, and getRequiredAddressForGoods supplies the
 * RequiredAddress that addGoods takes.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import com.melvilor.recycli.adapters.RecyclerItem

import java.util.Calendar

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressFilterModel
import ru.melvilor.dmbonus.domain.usersapi.express.model.ExpressMode
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.GoodsDelegate
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates.createLazy
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The class keeps no mutable state of its own, so one instance can serve repeated addGoods calls.
 * The feature flags are read only to build the two required-address switches at the end of the
 * class, and the preferences are read only in getRequiredAddressForGoods.
 */
class GoodsListAddGoodsMapper(
    feature: FeatureFlags,
    private val analytics: Analytics,
    private val goodsListGoodItemsStateMapper: GoodsListGoodItemsStateMapper,
    private val resManager: ResourceManager,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    private val dmPreferences: AppPreferences,
) {
    /**
     * Express settings for one addGoods call. express together with an express filter mode of
     * INSTORE or COURIER selects an express layout, and needExpressLable decides whether goods in
     * the express block get a fixed express delivery hint.
     */
    data class ExpressData(
        val express: Boolean,
        val expressFilterModel: ExpressFilterModel?,
        val needExpressLable: Boolean,
    )

    /**
     * Values that are the same for every good in one addGoods call. They are built once there and
     * passed to each mapGoods call, so the long argument list of getGoodItemsState is filled from
     * one place. reportClickProduct receives the good, the listing type and the row position; that
     * position is the index inside the block being mapped, not inside the whole list.
     */
    data class MapperStaticData(
        val goodsDelegate: GoodsDelegate,
        val listingCustomization: ListingCustomization?,
        val isFromFavorites: Boolean,
        val usedFor: BaseGoodsListViewModel.ListingType,
        val personalPromocodes: List<CatalogPromocode>?,
        val express: Boolean,
        val _viewType: Analytics.ProductViewFrom?,
        val backgroundColorRes: Int,
        val onView: ((GoodItem.State) -> Unit)?,
        val type: GoodItem.Type,
        val reportClickProduct: (
            goods: Goods,
            usedFor: BaseGoodsListViewModel.ListingType,
            position: Int?,
        ) -> Unit,
    )

    /**
     * Result of getRequiredAddressForGoods. data may be null when the third-stage flag is off, and
     * separateUnavailableGoods chooses between one flat list and a list split into available and
     * unavailable parts.
     */
    data class RequiredAddress(
        val data: RequiredAddressDataModel?,
        val separateUnavailableGoods: Boolean,
    )

    /**
     * Events handed to the sendViewFilterResultsAnalyticsEvent callback when a delimiter row is
     * clicked. Each delimiter passes the event that matches its block, and the delimiters of the
     * other-goods blocks pass ViewEnd.
     */
    interface AnalyticsEvent {
        /**
         * Carries the same after-17:45 flag that the courier-address layout uses to choose between
         * the today and tomorrow express titles.
         */
        data class ViewCourierExpress(val timeIsGreater1745: Boolean) : AnalyticsEvent
        object ViewCourierCourier : AnalyticsEvent
        object ViewStorePickupTomorrow : AnalyticsEvent
        object ViewStoreInstore : AnalyticsEvent
        object ViewPos : AnalyticsEvent
        object ViewEnd : AnalyticsEvent
    }

    /**
     * Maps each good to its row state in list order and passes the block-wide header, hint and
     * analytics values unchanged to every good. The position is the index within goodsList, so
     * when addGoods maps several filtered blocks, each block counts from 0 again. An empty list
     * gives an empty result, and the callers use that to decide whether to show a block at all.
     */
    private fun mapGoods(
        staticData: MapperStaticData,
        goodsList: List<Goods>,
        blockHeader: BlockHeaderProvider.BlockHeader? = null,
        deliveryHintData: GoodItemDeliveryDelegate.HintData? = null,
        mapDeliveryHintFromGood: Boolean = false,
        requiredAddressDataModel: RequiredAddressDataModel? = null,
        analyticsId: String? = null,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?,
    ): List<RecyclerItem> {
        // The output has exactly one row per good in the same order, so callers can append it
        // directly after the delimiter of its block.
        return goodsList.mapIndexed { index, goods ->
            goodsListGoodItemsStateMapper.getGoodItemsState(
                goodsDelegate = staticData.goodsDelegate,
                goods = goods,
                listingCustomization = staticData.listingCustomization,
                blockHeader = blockHeader,
                deliveryHintData = deliveryHintData,
                mapDeliveryHintFromGood = mapDeliveryHintFromGood,
                requiredAddressDataModel = requiredAddressDataModel,
                analyticsId = analyticsId,
                isFromFavorites = staticData.isFromFavorites,
                usedFor = staticData.usedFor,
                position = index,
                personalPromocodes = staticData.personalPromocodes,
                express = staticData.express,
                _viewType = staticData._viewType,
                reportClickProduct = staticData.reportClickProduct,
                onView = staticData.onView,
                backgroundColorRes = staticData.backgroundColorRes,
                type = staticData.type,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
        }
    }

    /**
     * Works like mapGoods, except that each good carries its own delivery hint in the pair, so
     * goods in one block can show different hints. Positions again count from 0 within the given
     * list.
     */
    private fun mapGoodsForNewSort(
        staticData: MapperStaticData,
        goodsList: List<Pair<Goods, GoodItemDeliveryDelegate.HintData?>>,
        blockHeader: BlockHeaderProvider.BlockHeader? = null,
        mapDeliveryHintFromGood: Boolean = false,
        requiredAddressDataModel: RequiredAddressDataModel? = null,
        analyticsId: String? = null,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?,
    ): List<RecyclerItem> {
        // The pair is destructured so that the per-good hint takes the place of the single
        // block-wide deliveryHintData used by mapGoods.
        return goodsList.mapIndexed { index, (goods, deliveryHintData) ->
            goodsListGoodItemsStateMapper.getGoodItemsState(
                goodsDelegate = staticData.goodsDelegate,
                goods = goods,
                listingCustomization = staticData.listingCustomization,
                blockHeader = blockHeader,
                deliveryHintData = deliveryHintData,
                mapDeliveryHintFromGood = mapDeliveryHintFromGood,
                requiredAddressDataModel = requiredAddressDataModel,
                analyticsId = analyticsId,
                isFromFavorites = staticData.isFromFavorites,
                usedFor = staticData.usedFor,
                position = index,
                personalPromocodes = staticData.personalPromocodes,
                express = staticData.express,
                _viewType = staticData._viewType,
                reportClickProduct = staticData.reportClickProduct,
                onView = staticData.onView,
                backgroundColorRes = staticData.backgroundColorRes,
                type = staticData.type,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
        }
    }

    /**
     * Appends the rows for the required-address layout to items. Every row is built with
     * mapDeliveryHintFromGood set and with the stored address data, so hints come from each good
     * rather than from a fixed delivery flag. With separation on, the list is cut once at the
     * first good without a nearest delivery date, which assumes the available goods come first in
     * goodsList.
     */
    private fun mapRequiredAddressGoods(
        staticData: MapperStaticData,
        goodsList: List<Goods>,
        items: MutableList<RecyclerItem>,
        requiredAddress: RequiredAddress,
        sendViewFilterResultsAnalyticsEvent: (AnalyticsEvent) -> Unit,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?,
    ) {
        val requiredAddressDataModel = requiredAddress.data

        // Local helper so that both parts share the same static data, address data and analytics
        // values and differ only in the goods slice and the optional header.
        fun map(
            list: List<Goods>,
            blockHeader: BlockHeaderProvider.BlockHeader? = null
        ): List<RecyclerItem> {
            return mapGoods(
                staticData = staticData,
                goodsList = list,
                blockHeader = blockHeader,
                mapDeliveryHintFromGood = true,
                requiredAddressDataModel = requiredAddressDataModel,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
        }

        // Example: if the nearest delivery dates are present, present, missing, present,
        // splitPosition is 2. The first two goods form part 1, and the last two, including the one
        // that has a date, go into the unavailable block. When no date is missing, indexOfFirst
        // returns -1, which becomes goodsList.size, so every good lands in part 1 and part 2 is
        // empty.
        if (requiredAddress.separateUnavailableGoods) {
            // Goods from the first one without a nearest delivery date on go to the unavailable block
            val splitPosition = goodsList.indexOfFirst { it.delivery?.nearestDeliveryDate?.date == null }
                .let { if (it == -1) goodsList.size else it }

            // Part 1
            items += map(
                goodsList.subList(0, splitPosition)
            )

            // Part 2
            val unavailableHint: GoodsListDeliveryHintMapper.UnavailableDelivery =
                goodsListDeliveryHintMapper.mapUnavailableDeliveryHint()
            // The unavailable block's header takes its title from the hint mapper, and the same
            // title is reused as the delimiter text below. The trailing empty lambda gives the
            // header no action.
            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = unavailableHint.title,
            ) {}
            // isFirst and isLast are both false, and the delimiter is appended after part 1
            // whether or not part 1 produced rows.
            val delimiterItem2 = GoodDelimiterItem.State(
                id = STORE_OTHERS_DELIMITER,
                isFirst = false,
                isLast = false,
                blockHeader = blockHeader2,
                paddings = Dimens2.REQUIRED_ADDRESS_UNAVAILABLE_PADDINGS,
                titleText = unavailableHint.title,
                titleTextStyle = R.style.Bold_150B_Note,
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
            )
            // Part 2 takes the rest of the list from the split point. With an empty goodsList both
            // slices are empty and nothing is added.
            val data2 = map(
                goodsList.subList(splitPosition, goodsList.size),
                blockHeader = blockHeader2,
            )
            // The delimiter is added only together with at least one unavailable good, so a list
            // in which every good has a date shows no unavailable heading.
            if (data2.isNotEmpty()) {
                items += delimiterItem2
                items += data2
            }
        } else {
            // Without separation, all goods are mapped as one block with no header.
            items += map(goodsList)
        }
    }

    /**
     * Returns null when the required-address flag is off. When the third-stage flag is on, a
     * missing stored address also gives null; otherwise a RequiredAddress is returned even if its
     * data is null. addGoods uses the required-address layout only for a non-null result and only
     * when no express layout applies.
     */
    fun getRequiredAddressForGoods(
        separateUnavailableGoods: Boolean = true
    ): RequiredAddress? {
        return if (!isRequiredAddressEnabled) null
        else {
            val requiredAddress = dmPreferences.requiredAddressData
            // Cases: flag on, third stage on and no stored address gives null; flag on with third
            // stage off and no stored address gives RequiredAddress(null,
            // separateUnavailableGoods).
            if (isRequiredAddressThirdStageEnabled && requiredAddress == null) null
            else RequiredAddress(dmPreferences.requiredAddressData, separateUnavailableGoods)
        }
    }

    /**
     * Appends this page's goods to items as rows grouped into delivery blocks. Exactly one layout
     * runs, checked in this order: express INSTORE, express COURIER, required address, SHOP
     * filter, COURIER_ADDRESS filter, POS filter, then a plain list. In the filtered layouts,
     * goods are sorted into blocks by their delivery flags: a good with none of a layout's flags
     * gets no row, and a good with several matching flags can get a row in each block. items is
     * only appended to, never cleared, so the caller controls what comes before the new rows.
     */
    fun addGoods(
        goodsDelegate: GoodsDelegate,
        items: MutableList<RecyclerItem>,
        goodsList: List<Goods>,
        listingCustomization: ListingCustomization?,
        isFromFavorites: Boolean = false,
        usedFor: BaseGoodsListViewModel.ListingType,
        expressData: ExpressData,
        requiredAddress: RequiredAddress?,
        deliveryFiltersModel: DeliveryFiltersModel?,
        _analyticsId: String?,
        _viewType: Analytics.ProductViewFrom?,
        personalPromocodes: List<CatalogPromocode>?,
        reportClickProduct: (
            goods: Goods,
            usedFor: BaseGoodsListViewModel.ListingType,
            position: Int?,
        ) -> Unit,
        sendViewFilterResultsAnalyticsEvent: (AnalyticsEvent) -> Unit,
        filterSecond: Boolean = false,
        onView: ((GoodItem.State) -> Unit)? = null,
        onFilterClearClick: () -> Unit,
        backgroundColorRes: Int = R.color.surface_secondary,
        type: GoodItem.Type = GoodItem.Type.LIST,
        analyticsPage: AnalyticsPage?,
        analyticsCategoryId: String?,
    ) {
        // Built once per call so that each mapGoods call in the branches below shares the same
        // listing settings, callbacks and row appearance.
        val staticData = MapperStaticData(
            goodsDelegate = goodsDelegate,
            listingCustomization = listingCustomization,
            isFromFavorites = isFromFavorites,
            usedFor = usedFor,
            personalPromocodes = personalPromocodes,
            express = expressData.express,
            _viewType = _viewType,
            backgroundColorRes = backgroundColorRes,
            onView = onView,
            type = type,
            reportClickProduct = reportClickProduct,
        )
        // The express branches come before required address and the delivery filters. express with
        // a null filter model, or with another mode, falls through to the later checks.
        if (expressData.express && expressData.expressFilterModel?.expressMode == ExpressMode.INSTORE) {
            // Block 1 holds goods flagged for in-store express, and block 2 below holds goods
            // flagged as express-unavailable. A good with neither flag is left out.
            val goodsList1: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_INSTORE)
            }

            val goodsData1: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList1,
                deliveryHintData = if (expressData.needExpressLable) {
                    // When needExpressLable is false the hint is null, so block 1 rows get no
                    // fixed express hint.
                    GoodItemDeliveryDelegate.HintData.Version1(displayableDeliveryFlag = Goods.DeliveryFlags.REAL_EXPRESS_INSTORE)
                } else null,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )

            // This header is attached to each row of the unavailable block and to its delimiter,
            // so the rows and the delimiter share one title.
            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.PURPLE,
                title = resManager.getString(R.string.cant_deliver_express),
            ) {}

            val goodsList2: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE)
            }

            val goodsData2: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList2,
                blockHeader = blockHeader2,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )

            // isFirst is true when block 1 is empty, because the delimiter then opens the new
            // rows. isLast follows filterSecond, and the filter-second paddings are used only when
            // filterSecond is on and block 1 is empty. For example, filterSecond true with no
            // in-store express goods gives FILTER_SECOND_EMPTY_PADDINGS and isLast false. The
            // click first calls viewCantDeliverExpress and then reports ViewEnd.
            val delimiterItem2 = GoodDelimiterItem.State(
                id = STORE_OTHERS_DELIMITER,
                isFirst = goodsData1.isEmpty(),
                isLast = !filterSecond,
                blockHeader = blockHeader2,
                paddings = if (filterSecond && goodsData1.isEmpty()) {
                    Dimens2.FILTER_SECOND_EMPTY_PADDINGS
                } else {
                    GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS
                },
                titleText = resManager.getString(R.string.cant_deliver_express_explain),
                subtitleText = resManager.getString(R.string.cant_deliver_express),
                onClick = {
                    analytics.viewCantDeliverExpress()
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
                linkTextStyle = R.style.Bold_100B_Black,
                link = R.string.cant_deliver_express_explain_filter_second,
                linkTextStyle2 = R.string.cant_deliver_express_explain_filter_second_subtitle,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention,
                showLoader = false,
                showFilter = filterSecond,
                onClearClick = onFilterClearClick,
            )

            // Block 1 is added without a delimiter. The delimiter and block 2 are added only if
            // block 2 has rows, so an empty block 2 also hides the filter controls that this
            // delimiter carries.
            items.addAll(goodsData1)
            if (goodsData2.isNotEmpty()) {
                items += delimiterItem2
                items.addAll(goodsData2)
            }
        } else if (expressData.express && expressData.expressFilterModel?.expressMode == ExpressMode.COURIER) {
            // Same two-block layout as the in-store mode, but keyed on the courier express flag,
            // with a different header text and icon.
            val goodsList1: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_COURIER)
            }
            val goodsData1: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList1,
                deliveryHintData = if (expressData.needExpressLable) {
                    GoodItemDeliveryDelegate.HintData.Version1(displayableDeliveryFlag = Goods.DeliveryFlags.REAL_EXPRESS_COURIER)
                } else null,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )

            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.PURPLE,
                title = resManager.getString(R.string.other_goods_delivery),
            ) {}

            val goodsList2: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.REAL_EXPRESS_UNAVAILABLE)
            }
            val goodsData2: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList2,
                blockHeader = blockHeader2,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )

            // Unlike the in-store mode, isLast is always true here. isFirst and the paddings still
            // depend on whether block 1 is empty.
            val delimiterItem2 = GoodDelimiterItem.State(
                id = STORE_OTHERS_DELIMITER,
                isFirst = goodsData1.isEmpty(),
                isLast = true,
                blockHeader = blockHeader2,
                paddings = if (filterSecond && goodsData1.isEmpty()) {
                    Dimens2.FILTER_SECOND_EMPTY_PADDINGS
                } else {
                    GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS
                },
                titleText = resManager.getString(R.string.other_goods_delivery),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
                link = R.string.filter_second_no_goods_title,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_cart_arrow,
                showFilter = filterSecond,
                onClearClick = onFilterClearClick,
            )

            // Rows are appended in the order express goods, then the delimiter with the
            // unavailable goods, matching the in-store mode.
            items += goodsData1
            if (goodsData2.isNotEmpty()) {
                items += delimiterItem2
                items += goodsData2
            }
        } else if (isRequiredAddressEnabled && requiredAddress != null) {
            // Reached only when neither express mode applies. The flag is checked again here, so a
            // RequiredAddress passed while the flag is off has no effect.
            mapRequiredAddressGoods(
                staticData = staticData,
                goodsList = goodsList,
                items = items,
                requiredAddress = requiredAddress,
                sendViewFilterResultsAnalyticsEvent = sendViewFilterResultsAnalyticsEvent,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
        } else if (deliveryFiltersModel?.selection == DeliveryFiltersModel.Selection.SHOP) {
            // SHOP filter: up to three blocks (in-store goods, pickup goods and unavailable
            // goods), each with its own delimiter and header.
            val instoreGoods1: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
            }

            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = resManager.getString(R.string.instore_delimiter),
            ) {}
            val instoreData: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = instoreGoods1,
                blockHeader = blockHeader2,
                deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                    displayableDeliveryFlag = Goods.DeliveryFlags.STORE_INSTORE,
                ),
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
            // This delimiter is always added, even with no in-store goods. In that case it has no
            // header, title or subtitle and isFirst is true, so it shows only its link and icon,
            // plus the filter controls when filterSecond is on.
            val delimiterItem2 = GoodDelimiterItem.State(
                id = STORE_INSTORE_DELIMITER,
                isFirst = instoreData.isEmpty(),
                isLast = false,
                blockHeader = if (instoreData.isEmpty()) null else blockHeader2,
                paddings = if (filterSecond && instoreData.isEmpty()) {
                    Dimens2.FILTER_SECOND_EMPTY_PADDINGS
                } else {
                    GoodDelimiterItem.STORE_INSTORE_PADDINGS
                },
                titleText = if (instoreData.isEmpty()) null else resManager.getString(R.string.instore_delimiter),
                subtitleText = if (instoreData.isEmpty()) null else resManager.getString(R.string.instore_delimiter_sub),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewStoreInstore)
                },
                link = R.string.filter_second_no_goods_title,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_cart_arrow,
                showFilter = filterSecond,
                onClearClick = onFilterClearClick,
            )
            // One header serves both pickup groups below, so every pickup row carries the same
            // title whether or not the good is also in-store.
            val blockHeader3 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = resManager.getString(R.string.pick_up_delimiter),
            ) {}
            val pickedGoods: MutableList<RecyclerItem> = mutableListOf()
            // Pickup-only goods: flagged for pickup and not for in-store, so they do not repeat a
            // row already shown in the in-store block.
            val pickUpGoods1 = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP)
                        && !goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader3,
                    deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                        displayableDeliveryFlag = Goods.DeliveryFlags.STORE_PICKUP,
                    ),
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // Goods flagged for both pickup and in-store. These already have a row in the in-store
            // block and get a second row here with the pickup hint.
            val pickUpGoods2 = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP)
                        && goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader3,
                    deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                        displayableDeliveryFlag = Goods.DeliveryFlags.STORE_PICKUP,
                    ),
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // The both-flag goods join the pickup block only when at least one pickup-only good
            // exists, and they go before the pickup-only goods. Example: one pickup-only good and
            // two both-flag goods give three pickup rows, with the both-flag goods first. With no
            // pickup-only goods the pickup block is empty and is not shown.
            if (pickUpGoods1.isNotEmpty()) {
                pickedGoods.addAll(pickUpGoods2)
            }
            pickedGoods.addAll(pickUpGoods1)
            // The paddings depend on whether the in-store block is empty, because this delimiter
            // then directly follows the in-store delimiter that has no content.
            val delimiterItem3 = GoodDelimiterItem.State(
                id = STORE_PICKUP_DELIMITER,
                isFirst = false,
                isLast = false,
                blockHeader = blockHeader3,
                paddings = if (instoreData.isEmpty()) {
                    GoodDelimiterItem.STORE_PICKUP_WITH_EMPTY_STORE_PADDINGS
                } else {
                    GoodDelimiterItem.STORE_PICKUP_PADDINGS
                },
                titleText = resManager.getString(R.string.pick_up_delimiter),
                subtitleText = resManager.getString(R.string.pick_up_delimiter_sub),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewStorePickupTomorrow)
                },
            )
            val blockHeader4 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.PURPLE,
                title = resManager.getString(R.string.other_goods_delivery),
            ) {}
            // Goods flagged as unavailable for the store selection make up the last block.
            val goodsList1: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.STORE_UNAVAILABLE)
            }
            val data4: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList1,
                blockHeader = blockHeader4,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
            // FILTER_SECOND_OTHERS_PADDINGS is used only when filterSecond is on and the in-store
            // block is empty.
            val delimiterItem4 = GoodDelimiterItem.State(
                id = STORE_OTHERS_DELIMITER,
                isFirst = false,
                isLast = !filterSecond,
                blockHeader = blockHeader4,
                paddings = if (filterSecond && instoreData.isEmpty()) {
                    Dimens2.FILTER_SECOND_OTHERS_PADDINGS
                } else {
                    GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS
                },
                titleText = resManager.getString(R.string.other_goods_delivery),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
            )

            // The order is fixed: in-store delimiter and rows, then pickup, then unavailable. The
            // last two blocks appear only if each has at least one row.
            items.add(delimiterItem2)
            items.addAll(instoreData)
            if (pickedGoods.isNotEmpty()) {
                items.add(delimiterItem3)
                items.addAll(pickedGoods)
            }
            if (data4.isNotEmpty()) {
                items.add(delimiterItem4)
                items.addAll(data4)
            }
        } else if (deliveryFiltersModel?.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS) {
            // True when the current time is after 17:45 today. The compared instance keeps the
            // current seconds and milliseconds, so the flag stays false through the 17:45 minute
            // and is true from about 17:46. Example: at 18:00 it is true and the express block
            // uses the tomorrow title; at 12:00 it uses the today title.
            val featureExpressTimeLimit = Calendar.getInstance().after(
                Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 17)
                    set(Calendar.MINUTE, 45)
                }
            )

            // The same flag picks the header title, the delimiter title and the hint's
            // timeIsGreater1745 value, so all three agree.
            val blockHeader1 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = if (featureExpressTimeLimit) {
                    resManager.getString(R.string.express_delimiter_tomorow)
                } else {
                    resManager.getString(R.string.express_delimiter_today)
                },
            ) {}
            // Express courier block: goods flagged for express courier delivery.
            val goodsList1: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
            }
            val goodsExpress: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList1,
                blockHeader = blockHeader1,
                deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                    displayableDeliveryFlag = Goods.DeliveryFlags.COURIER_EXPRESS_COURIER,
                    timeIsGreater1745 = featureExpressTimeLimit,
                ),
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
            // Its click reports ViewCourierExpress carrying the time flag. It shows the filter
            // controls when filterSecond is on, and it uses the filter-second paddings only when
            // filterSecond is on and the express block is empty.
            val delimiterItem1 = GoodDelimiterItem.State(
                id = COURIER_EXPRESS_DELIMITER,
                isFirst = goodsExpress.isEmpty(),
                isLast = false,
                blockHeader = if (goodsExpress.isEmpty()) null else blockHeader1,
                paddings = if (filterSecond && goodsExpress.isEmpty()) {
                    Dimens2.FILTER_SECOND_EMPTY_PADDINGS
                } else {
                    GoodDelimiterItem.COURIER_EXPRESS_PADDINGS
                },
                titleText = if (goodsExpress.isEmpty()) null else if (featureExpressTimeLimit) {
                    resManager.getString(R.string.express_delimiter_tomorow)
                } else {
                    resManager.getString(R.string.express_delimiter_today)
                },
                subtitleText = if (goodsExpress.isEmpty()) null else resManager.getString(R.string.express_delimiter_sub),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewCourierExpress(featureExpressTimeLimit))
                },
                linkTextStyle = R.style.Bold_100B_Black,
                link = R.string.cant_deliver_express_explain_filter_second,
                linkTextStyle2 = R.string.cant_deliver_express_explain_filter_second_subtitle,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention,
                showLoader = false,
                showFilter = filterSecond,
                onClearClick = onFilterClearClick,
            )
            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = resManager.getString(R.string.courier_delimiter),
            ) {}
            val goodsCourier: MutableList<RecyclerItem> = mutableListOf()
            // Courier-only goods: flagged for courier and not for express courier, so they do not
            // repeat a row from the express block.
            val courierGoods1 = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER)
                        && !goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader2,
                    deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                        displayableDeliveryFlag = Goods.DeliveryFlags.COURIER_COURIER,
                    ),
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // Goods flagged for both courier and express courier. They already have a row in the
            // express block and get a second one here with the courier hint.
            val courierGoods2 = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER)
                        && goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader2,
                    deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                        displayableDeliveryFlag = Goods.DeliveryFlags.COURIER_COURIER,
                    ),
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // As in the SHOP branch, the both-flag goods join only when a courier-only good
            // exists, and they are placed first. With no courier-only goods the courier block
            // stays empty.
            if (courierGoods1.isNotEmpty()) {
                goodsCourier.addAll(courierGoods2)
            }
            goodsCourier.addAll(courierGoods1)
            // The paddings depend on whether the express block is empty, because in that case the
            // courier delimiter opens the new rows.
            val delimiterCourier = GoodDelimiterItem.State(
                id = COURIER_COURIER_DELIMITER,
                isFirst = false,
                isLast = false,
                blockHeader = blockHeader2,
                paddings = if (goodsExpress.isEmpty()) {
                    GoodDelimiterItem.COURIER_COURIER_EMPTY_EXPRESS_PADDINGS
                } else {
                    GoodDelimiterItem.COURIER_COURIER_PADDINGS
                },
                titleText = resManager.getString(R.string.courier_delimiter),
                subtitleText = resManager.getString(R.string.courier_delimiter_sub),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewCourierCourier)
                },
            )
            val blockHeader3 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.PURPLE,
                title = resManager.getString(R.string.other_goods_delivery),
            ) {}
            // Last block: goods flagged as unavailable for courier delivery. Its delimiter is
            // always marked isLast.
            val goodsList2: List<Goods> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_UNAVAILABLE)
            }
            val goodsCourierUnavailable: List<RecyclerItem> = mapGoods(
                staticData = staticData,
                goodsList = goodsList2,
                blockHeader = blockHeader3,
                analyticsPage = analyticsPage,
                analyticsCategoryId = analyticsCategoryId,
            )
            // Uses fixed paddings, and its click reports ViewEnd like the other unavailable
            // blocks.
            val delimiterCourierUnavailable = GoodDelimiterItem.State(
                id = COURIER_OTHERS_DELIMITER,
                isFirst = false,
                isLast = true,
                blockHeader = blockHeader3,
                paddings = GoodDelimiterItem.COURIER_UNAVAILABLE_PADDINGS,
                titleText = resManager.getString(R.string.other_goods_delivery),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
            )

            // Each of the three blocks is added with its delimiter only when it has rows. If all
            // three are empty nothing is added, unlike the SHOP branch, whose first delimiter is
            // always added.
            if (goodsExpress.isNotEmpty()) {
                items.add(delimiterItem1)
                items.addAll(goodsExpress)
            }
            if (goodsCourier.isNotEmpty()) {
                items.add(delimiterCourier)
                items.addAll(goodsCourier)
            }
            if (goodsCourierUnavailable.isNotEmpty()) {
                items.add(delimiterCourierUnavailable)
                items.addAll(goodsCourierUnavailable)
            }
        } else if (deliveryFiltersModel?.selection == DeliveryFiltersModel.Selection.POS) {
            // POS filter: an available block and an unavailable block, each shown only when it has
            // rows.
            val blockHeader1 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.WHITE,
                title = resManager.getString(R.string.pos_delimiter),
            ) {}
            val posAvailableGoods: List<RecyclerItem> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.POS_AVAILABLE)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader1,
                    deliveryHintData = GoodItemDeliveryDelegate.HintData.Version1(
                        displayableDeliveryFlag = Goods.DeliveryFlags.POS_AVAILABLE,
                    ),
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // Its click reports ViewPos, and it carries the link, icon and filter controls used by
            // the filter-second screen.
            val delimiterPosAvailable = GoodDelimiterItem.State(
                id = POS_AVAILABLE_DELIMITER,
                isFirst = posAvailableGoods.isEmpty(),
                isLast = false,
                blockHeader = if (posAvailableGoods.isEmpty()) null else blockHeader1,
                paddings = if (filterSecond && posAvailableGoods.isEmpty()) {
                    Dimens2.FILTER_SECOND_EMPTY_PADDINGS
                } else {
                    GoodDelimiterItem.POS_AVAILABLE_PADDINGS
                },
                titleText = if (posAvailableGoods.isEmpty()) null else resManager.getString(R.string.pos_delimiter),
                subtitleText = if (posAvailableGoods.isEmpty()) null else resManager.getString(R.string.pos_delimiter_sub),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewPos)
                },
                link = R.string.filter_second_no_goods_title,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_cart_arrow,
                showFilter = filterSecond,
                onClearClick = onFilterClearClick,
            )
            val blockHeader2 = BlockHeaderProvider.BlockHeader(
                type = BlockHeaderProvider.Type.PURPLE,
                title = resManager.getString(R.string.other_goods_delivery),
            ) {}
            // Goods flagged POS_UNAVAILABLE. A good with both POS flags would appear in both
            // blocks.
            val posUnavailableGoods: List<RecyclerItem> = goodsList.filter { goods ->
                goods.deliveryFlags.contains(Goods.DeliveryFlags.POS_UNAVAILABLE)
            }.let { goodsList1 ->
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList1,
                    blockHeader = blockHeader2,
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            }
            // Fixed as the last delimiter, with its own id and paddings. Its click reports
            // ViewEnd.
            val delimiterPosUnavailable = GoodDelimiterItem.State(
                id = POS_UNAVAILABLE_DELIMITER,
                isFirst = false,
                isLast = true,
                blockHeader = blockHeader2,
                paddings = GoodDelimiterItem.POS_UNAVAILABLE_PADDINGS,
                titleText = resManager.getString(R.string.other_goods_delivery),
                onClick = {
                    sendViewFilterResultsAnalyticsEvent(AnalyticsEvent.ViewEnd)
                },
            )

            // The available block comes first, then the unavailable block, each with its own
            // delimiter.
            if (posAvailableGoods.isNotEmpty()) {
                items.add(delimiterPosAvailable)
                items.addAll(posAvailableGoods)
            }
            if (posUnavailableGoods.isNotEmpty()) {
                items.add(delimiterPosUnavailable)
                items.addAll(posUnavailableGoods)
            }
        } else {
            // No express mode, no required address and no recognized filter selection: all goods
            // form one block without a header or hint. This is the only branch that passes
            // _analyticsId to the rows.
            items.addAll(
                mapGoods(
                    staticData = staticData,
                    goodsList = goodsList,
                    analyticsId = _analyticsId,
                    analyticsPage = analyticsPage,
                    analyticsCategoryId = analyticsCategoryId,
                )
            )
        }
    }

    /**
     * Read by addGoods and getRequiredAddressForGoods to gate the required-address layout. It is
     * built from the constructor's feature flags through createLazy.
     */
    private val isRequiredAddressEnabled: Boolean by createLazy(RequiredAddressEnabled(feature))

    /**
     * Consulted only in getRequiredAddressForGoods, where it makes a missing stored address yield
     * null.
     */
    private val isRequiredAddressThirdStageEnabled: Boolean by createLazy(RequiredAddressThirdStageEnabled(feature))

    /**
     * Ids of the delimiter rows. STORE_OTHERS_DELIMITER is shared by the unavailable blocks of the
     * required-address, express and SHOP layouts. Because each call runs one layout, each call
     * adds it at most once.
     */
    companion object {
        private const val STORE_INSTORE_DELIMITER = "store_instore_delimiter"
        private const val STORE_PICKUP_DELIMITER = "store_pickup_delimiter"
        private const val STORE_OTHERS_DELIMITER = "store_others_delimiter"
        private const val COURIER_COURIER_DELIMITER = "courier_courier_delimiter"
        private const val COURIER_EXPRESS_DELIMITER = "courier_express_delimiter"
        private const val COURIER_OTHERS_DELIMITER = "courier_others_delimiter"
        private const val POS_AVAILABLE_DELIMITER = "pos_available_delimiter"
        private const val POS_UNAVAILABLE_DELIMITER = "pos_unavailable_delimiter"
    }
}
