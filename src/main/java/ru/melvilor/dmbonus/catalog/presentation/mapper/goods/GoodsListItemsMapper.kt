/*
 * Turns a list of goods into the rows of a product listing and appends them to a caller-supplied
 * mutable list. It can also split the goods into delivery sections, each preceded by a delimiter
 * row. addDeliveryGroups picks one layout: the required-address layout, or a layout for the shop,
 * courier or POS delivery filter, or a plain list. It filters the goods for each section and sends
 * every group through mapGoodItems. mapGoodItems builds one item state per good, either through
 * the shared GoodsListItemMapper or, for the "list" format, directly as a GoodItemNewHard.State.
 * createRequiredAddress builds the RequiredAddress value from stored preferences, and
 * addDeliveryGroups takes that value as its input for the required-address layout.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import androidx.annotation.ColorRes
import androidx.compose.ui.unit.DpRect
import java.util.Calendar
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.analytics.analyticsmodel.boosting.BoostingAnalyticsData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.domain.catalogpromocodes.CatalogPromocodesInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalogpromocodes.CatalogPromocode
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.ListingCustomization
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressDataModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegate
import ru.melvilor.dmbonus.ui.gooditem.BlockHeaderProvider
import ru.melvilor.dmbonus.ui.gooditem.GoodDelimiterItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHard
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate.HintData.Version1
import ru.melvilor.dmbonus.ui.gooditem.mapper.GoodsListDeliveryHintMapper
import ru.melvilor.dmbonus.uimapper.widgetlabels.WidgetLabelsMapper
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.lazyValue
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.uikit.R as UikitR

/**
 * Suppresses the Kotlin naming inspection for local variables across the whole class.
 */
@Suppress("LocalVariableName")
class GoodsListItemsMapper(
    feature: FeatureFlagManager,
    private val goodsListGoodItemsStateMapper: GoodsListItemMapper,
    private val resManager: ResourceProvider,
    private val goodsListDeliveryHintMapper: GoodsListDeliveryHintMapper,
    private val dmPreferences: AppPreferences
) {

    /**
     * Holds the RequiredAddress feature flag, read through lazyValue; both addDeliveryGroups and
     * createRequiredAddress check it before using any required-address data.
     */
    private val featureEnabled by lazyValue {
        feature.isEnabled(FeatureFlag.RequiredAddress)
    }

    /**
     * Only appends to items and never clears them, so rows already in the list stay in front of
     * the new ones. The branches are checked in a fixed order. A non-null requiredAddress with the
     * flag on wins over any delivery filter. After that come the SHOP, COURIER_ADDRESS and POS
     * selections, and anything else, including a null deliveryFilters, falls back to the plain
     * list. listTitle is only used by the plain list. onFilterClearClick is only wired into the
     * filter delimiters. dmPadding only reaches the required-address and plain-list rows.
     */
    fun addDeliveryGroups(
        goodsDelegate: ProductDelegate,
        items: MutableList<Any>,
        goodsList: List<Goods>,
        listingCustomization: ListingCustomization?,
        isFromFavorites: Boolean = false,
        usedFor: BaseGoodsListViewModel.ListingType,
        requiredAddress: RequiredAddress?,
        deliveryFilters: DeliveryFiltersModel?,
        listTitle: String?,
        productViewFrom: Analytics.ProductViewFrom?,
        personalPromocodes: List<CatalogPromocode>?,
        reportClickProduct: (Goods, BaseGoodsListViewModel.ListingType, Int) -> Unit,
        onView: ((GoodItem.State) -> Unit)? = null,
        onFilterClearClick: () -> Unit,
        @ColorRes backgroundColorRes: Int = R.color.surface_secondary,
        type: GoodItem.Type = GoodItem.Type.LIST,
        analyticsPage: AnalyticsPage?,
        sourceName: String?,
        boostingData: BoostingAnalyticsData? = null,
        dmPadding: DpRect = DpRectPresets.defaultRect
    ) {
        // Bundles the arguments that stay the same for every good in this call, so each
        // mapGoodItems call gets them as a single value.
        val staticData = MapperStaticData(
            goodsDelegate = goodsDelegate,
            listingCustomization = listingCustomization,
            isFromFavorites = isFromFavorites,
            usedFor = usedFor,
            personalPromocodes = personalPromocodes,
            _viewType = productViewFrom,
            backgroundColorRes = backgroundColorRes,
            onView = onView,
            type = type,
            reportClickProduct = reportClickProduct
        )
        // required_address = nearest [date] delivery
        if (featureEnabled && requiredAddress != null) {
            // May be null, because RequiredAddress.data is nullable; it is passed as it stands to
            // the delivery hint mapper.
            val requiredAddressData = requiredAddress.data
            // Chooses between one mixed list and a split into goods with and without a nearest
            // delivery date.
            val separateUnavailableGoods = requiredAddress.separateUnavailableGoods

            // Keeps the goods in their original order, with no header. Each row gets its own
            // delivery hint, computed because withHint is true.
            if (!separateUnavailableGoods) {
                items.addAll(
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = goodsList,
                        requiredAddressData = requiredAddressData,
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData,
                        dmPadding = dmPadding,
                        withHint = true
                    )
                )
            } else {
                // required_address = nearest delivery
                val availableGroup = goodsList.filter { it.delivery?.nearestDeliveryDate?.date != null }
                // The dated goods come first and carry no block header. Goods with a null
                // delivery, null nearestDeliveryDate or null date fall into the group built below.
                items.addAll(
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = availableGroup,
                        requiredAddressData = requiredAddressData,
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData,
                        dmPadding = dmPadding,
                        withHint = true
                    )
                )
                // The same hint title is used both for the block header attached to each
                // unavailable row and for the delimiter row's text.
                val unavailableStoresTitle = goodsListDeliveryHintMapper.mapUnavailableDeliveryHint().title
                val otherHeader =
                    BlockHeaderProvider.BlockHeader(
                        type = BlockHeaderProvider.Type.WHITE,
                        title = unavailableStoresTitle,
                        onClick = {}
                    )
                // The id matches the SHOP branch's note delimiter, but the two never end up in the
                // same call's output because they sit in exclusive branches.
                val unavailableGroupHeader =
                    GoodDelimiterItem.State(
                        id = "store_others_delimiter",
                        fillMaxWidth = false,
                        blockHeader = otherHeader,
                        paddings = DpRectPresets.unavailableDelimiterRect,
                        text = unavailableStoresTitle,
                        textAppearance = R.style.Bold_150B_NoteNormal
                    )
                // This filter is the exact complement of the available filter above, so every good
                // lands in exactly one of the two groups.
                val unavailableGroup = goodsList.filter { it.delivery?.nearestDeliveryDate?.date == null }
                val unavailableGroup2 =
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = unavailableGroup,
                        header = otherHeader,
                        requiredAddressData = requiredAddressData,
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData,
                        dmPadding = dmPadding,
                        withHint = true
                    )
                // The delimiter is added only with its rows. If every good has a delivery date, no
                // unavailable section appears at all.
                if (unavailableGroup2.isNotEmpty()) {
                    items.add(unavailableGroupHeader)
                    items.addAll(unavailableGroup2)
                }
            }
        } else
        //filtered instore and pickup
            if (deliveryFilters?.selection == DeliveryFiltersModel.Selection.SHOP) {
                //instore
                val inStoreHeader =
                    BlockHeaderProvider.BlockHeader(
                        type = BlockHeaderProvider.Type.WHITE,
                        title = resManager.getString(R.string.instore_delimiter),
                        onClick = {}
                    )
                // Membership is by flag. A good with both STORE_INSTORE and STORE_PICKUP is listed
                // here and may also be listed again in the pickup section.
                val inStoreGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE) }
                val inStoreGroup2 =
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = inStoreGroup,
                        header = inStoreHeader,
                        hintData = Version1(Goods.DeliveryFlags.STORE_INSTORE),
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData
                    )
                // The in-store delimiter has two forms. With goods, it shows the header, title and
                // subtitle with the in-store paddings. With none, it becomes a full-width empty
                // state with no header or text, showing filter_no_goods_title and the cart icon,
                // and its click calls onFilterClearClick.
                val storeInStoreTitle =
                    GoodDelimiterItem.State(
                        id = "store_instore_delimiter",
                        fillMaxWidth = inStoreGroup2.isEmpty(),
                        blockHeader = if (inStoreGroup2.isEmpty()) null else inStoreHeader,
                        paddings = if (inStoreGroup2.isEmpty()) DpRectPresets.emptyGroupDelimiterRect else GoodDelimiterItem.STORE_INSTORE_PADDINGS,
                        text = if (inStoreGroup2.isEmpty()) null else resManager.getString(R.string.instore_delimiter),
                        desc = if (inStoreGroup2.isEmpty()) null else resManager.getString(R.string.instore_delimiter_sub),
                        descRes = R.string.filter_no_goods_title,
                        icon = UikitR.drawable.ic_other_cart_arrow,
                        onClick = onFilterClearClick
                    )

                //pickup
                val pickUpHeader =
                    BlockHeaderProvider.BlockHeader(
                        type = BlockHeaderProvider.Type.WHITE,
                        title = resManager.getString(R.string.pick_up_delimiter),
                        onClick = {}
                    )
                // Pickup goods that are not in store; these decide whether the pickup section
                // shows at all.
                val pickUpNotInstoreGroup = goodsList.filter {
                    it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP) && !it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
                }
                val pickUpNotInstoreGroup2 =
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = pickUpNotInstoreGroup,
                        header = pickUpHeader,
                        hintData = Version1(Goods.DeliveryFlags.STORE_PICKUP),
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData
                    )
                // Pickup goods that are also in store; they already appear in the in-store group.
                val pickUpInstoreGroup = goodsList.filter {
                    it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_PICKUP) && it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_INSTORE)
                }
                val pickUpInstoreGroup2 =
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = pickUpInstoreGroup,
                        header = pickUpHeader,
                        hintData = Version1(Goods.DeliveryFlags.STORE_PICKUP),
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData
                    )
                // Goods that are both pickup and in-store only join the pickup section when at
                // least one pickup-only good exists, and they are placed ahead of the pickup-only
                // goods. Example: A{INSTORE,PICKUP} and B{PICKUP} give in-store [A] and pickup [A,
                // B]. With only A, the result is in-store [A] and the pickup section is empty and
                // left out.
                val pickUpGroup2 = mutableListOf<Any>()
                if (pickUpNotInstoreGroup2.isNotEmpty()) {
                    pickUpGroup2.addAll(pickUpInstoreGroup2)
                }
                pickUpGroup2.addAll(pickUpNotInstoreGroup2)
                // Uses different paddings when the in-store group is empty, since the in-store
                // delimiter above it is then the full-width empty state.
                val storePickUpTitle =
                    GoodDelimiterItem.State(
                        id = "store_pickup_delimiter",
                        fillMaxWidth = false,
                        blockHeader = pickUpHeader,
                        paddings = if (inStoreGroup2.isEmpty()) GoodDelimiterItem.STORE_PICKUP_WITH_EMPTY_STORE_PADDINGS else GoodDelimiterItem.STORE_PICKUP_PADDINGS,
                        text = resManager.getString(R.string.pick_up_delimiter),
                        desc = resManager.getString(R.string.pick_up_delimiter_sub)
                    )

                //note
                val unavailableHeader =
                    BlockHeaderProvider.BlockHeader(
                        type = BlockHeaderProvider.Type.PURPLE,
                        title = resManager.getString(R.string.other_goods_delivery),
                        onClick = {}
                    )
                // Only goods flagged STORE_UNAVAILABLE go here. A good with none of the three
                // store flags appears in no section and is dropped from this layout.
                val unavailableGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.STORE_UNAVAILABLE) }
                val unavailableGroup2 =
                    mapGoodItems(
                        staticData = staticData,
                        goodsList = unavailableGroup,
                        header = unavailableHeader,
                        analyticsPage = analyticsPage,
                        sourceName = sourceName,
                        boostingData = boostingData
                    )
                // Uses the purple header type, and its paddings also depend on whether the
                // in-store group is empty.
                val noteGroupTitle =
                    GoodDelimiterItem.State(
                        id = "store_others_delimiter",
                        fillMaxWidth = false,
                        blockHeader = unavailableHeader,
                        paddings = if (inStoreGroup2.isEmpty()) DpRectPresets.emptyStoreUnavailableRect else GoodDelimiterItem.STORE_UNAVAILABLE_PADDINGS,
                        text = resManager.getString(R.string.other_goods_delivery)
                    )

                // The in-store delimiter is always added, even when empty, so the empty-state
                // prompt shows. The pickup and note sections are added only when they have rows.
                items.add(storeInStoreTitle)
                items.addAll(inStoreGroup2)
                if (pickUpGroup2.isNotEmpty()) {
                    items.add(storePickUpTitle)
                    items.addAll(pickUpGroup2)
                }
                if (unavailableGroup2.isNotEmpty()) {
                    items.add(noteGroupTitle)
                    items.addAll(unavailableGroup2)
                }
            } else
            //filtered courier and express courier
                if (deliveryFilters?.selection == DeliveryFiltersModel.Selection.COURIER_ADDRESS) {
                    // after 17:45 express delivery is announced for tomorrow
                    val showTomorrow = Calendar.getInstance().after((
                            Calendar.getInstance()
                                .also {
                                    // Builds today's 17:45 in the device's default time zone, with
                                    // seconds and milliseconds taken from the current time. For
                                    // example, at 18:10 showTomorrow is true and at 12:00 it is
                                    // false.
                                    it[Calendar.MINUTE] = 45
                                    it[Calendar.HOUR_OF_DAY] = 17
                                }
                            ))
                    // The same text serves as the express block header title and as the express
                    // delimiter's title.
                    val expressText = if (showTomorrow) {
                        resManager.getString(R.string.express_delimiter_tomorow)
                    } else {
                        resManager.getString(R.string.express_delimiter_today)
                    }
                    //express
                    val expressCourierHeader =
                        BlockHeaderProvider.BlockHeader(
                            type = BlockHeaderProvider.Type.WHITE,
                            title = expressText,
                            onClick = {}
                        )
                    // Membership is by flag. A good flagged both COURIER_COURIER and
                    // COURIER_EXPRESS_COURIER appears here and may also appear in the courier
                    // section.
                    val expressGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER) }
                    val expressGroup2 =
                        mapGoodItems(
                            staticData = staticData,
                            goodsList = expressGroup,
                            header = expressCourierHeader,
                            hintData = Version1(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER, showTomorrow),
                            analyticsPage = analyticsPage,
                            sourceName = sourceName,
                            boostingData = boostingData
                        )
                    // Mirrors the in-store delimiter's empty and non-empty forms. However, this
                    // row is only appended when the express group has items.
                    val expressCourierHeaderState =
                        GoodDelimiterItem.State(
                            id = "courier_express_delimiter",
                            fillMaxWidth = expressGroup2.isEmpty(),
                            blockHeader = if (expressGroup2.isEmpty()) null else expressCourierHeader,
                            paddings = if (expressGroup2.isEmpty()) DpRectPresets.emptyGroupDelimiterRect else GoodDelimiterItem.COURIER_EXPRESS_PADDINGS,
                            text = if (expressGroup2.isEmpty()) null else (expressText),
                            desc = if (expressGroup2.isEmpty()) null else resManager.getString(R.string.express_delimiter_sub),
                            descTextAppearance = R.style.Bold_100B_BaseDark,
                            descRes = R.string.cant_deliver_express_explain_filter_second,
                            descTextRes = R.string.cant_deliver_express_explain_filter_second_subtitle,
                            icon = UikitR.drawable.ic_other_attention,
                            singleLine = false,
                            onClick = onFilterClearClick
                        )

                    //courier
                    val courierHeader =
                        BlockHeaderProvider.BlockHeader(
                            type = BlockHeaderProvider.Type.WHITE,
                            title = resManager.getString(R.string.courier_delimiter),
                            onClick = {}
                        )
                    // Courier goods without express; these decide whether courier goods that are
                    // also express get repeated in the courier section.
                    val courierNotExpressGroup = goodsList.filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER) && !it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                    }
                    val courierNotExpressGroup2 =
                        mapGoodItems(
                            staticData = staticData,
                            goodsList = courierNotExpressGroup,
                            header = courierHeader,
                            hintData = Version1(Goods.DeliveryFlags.COURIER_COURIER),
                            analyticsPage = analyticsPage,
                            sourceName = sourceName,
                            boostingData = boostingData
                        )
                    // Courier goods that are also express; they are already listed in the express
                    // section.
                    val courierExpressGroup = goodsList.filter {
                        it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_COURIER) && it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_EXPRESS_COURIER)
                    }
                    val courierExpressGroup2 =
                        mapGoodItems(
                            staticData = staticData,
                            goodsList = courierExpressGroup,
                            header = courierHeader,
                            hintData = Version1(Goods.DeliveryFlags.COURIER_COURIER),
                            analyticsPage = analyticsPage,
                            sourceName = sourceName,
                            boostingData = boostingData
                        )
                    // Same rule as the pickup section. Express-capable courier goods are included,
                    // ahead of the rest, only when at least one non-express courier good exists;
                    // otherwise they stay only in the express section.
                    val courierGroup2 = mutableListOf<Any>()
                    if (courierNotExpressGroup2.isNotEmpty()) {
                        courierGroup2.addAll(courierExpressGroup2)
                    }
                    courierGroup2.addAll(courierNotExpressGroup2)
                    // Uses different paddings when there is no express section above it.
                    val courierHeaderState =
                        GoodDelimiterItem.State(
                            id = "courier_courier_delimiter",
                            fillMaxWidth = false,
                            blockHeader = courierHeader,
                            paddings = if (expressGroup2.isEmpty()) GoodDelimiterItem.COURIER_COURIER_EMPTY_EXPRESS_PADDINGS else GoodDelimiterItem.COURIER_COURIER_PADDINGS,
                            text = resManager.getString(R.string.courier_delimiter),
                            desc = resManager.getString(R.string.courier_delimiter_sub)
                        )

                    //note
                    val unavailableHeader =
                        BlockHeaderProvider.BlockHeader(
                            type = BlockHeaderProvider.Type.PURPLE,
                            title = resManager.getString(R.string.other_goods_delivery),
                            onClick = {}
                        )
                    // Only goods flagged COURIER_UNAVAILABLE go here. A good with no courier flag
                    // is not shown in this layout.
                    val unavailableGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.COURIER_UNAVAILABLE) }
                    val unavailableGroup2 =
                        mapGoodItems(
                            staticData = staticData,
                            goodsList = unavailableGroup,
                            header = unavailableHeader,
                            analyticsPage = analyticsPage,
                            sourceName = sourceName,
                            boostingData = boostingData
                        )
                    // Unlike the shop layout, the paddings here are fixed and do not depend on the
                    // groups above.
                    val noteGroupTitle =
                        GoodDelimiterItem.State(
                            id = "courier_others_delimiter",
                            fillMaxWidth = false,
                            blockHeader = unavailableHeader,
                            paddings = GoodDelimiterItem.COURIER_UNAVAILABLE_PADDINGS,
                            text = resManager.getString(R.string.other_goods_delivery)
                        )

                    // All three courier sections are conditional, so if no good carries a courier
                    // flag, nothing at all is appended.
                    if (expressGroup2.isNotEmpty()) {
                        items.add(expressCourierHeaderState)
                        items.addAll(expressGroup2)
                    }
                    if (courierGroup2.isNotEmpty()) {
                        items.add(courierHeaderState)
                        items.addAll(courierGroup2)
                    }
                    if (unavailableGroup2.isNotEmpty()) {
                        items.add(noteGroupTitle)
                        items.addAll(unavailableGroup2)
                    }
                } else
                //filter POS
                    if (deliveryFilters?.selection == DeliveryFiltersModel.Selection.POS) {
                        //available pos
                        val posAvailableHeader =
                            BlockHeaderProvider.BlockHeader(
                                type = BlockHeaderProvider.Type.WHITE,
                                title = resManager.getString(R.string.pos_delimiter),
                                onClick = {}
                            )
                        // POS goods are split only by POS_AVAILABLE and POS_UNAVAILABLE; a good
                        // with neither flag is not shown.
                        val posAvailableGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.POS_AVAILABLE) }
                        val posAvailableGroup2 =
                            mapGoodItems(
                                staticData = staticData,
                                goodsList = posAvailableGroup,
                                header = posAvailableHeader,
                                hintData = Version1(Goods.DeliveryFlags.POS_AVAILABLE),
                                analyticsPage = analyticsPage,
                                sourceName = sourceName,
                                boostingData = boostingData
                            )
                        // Has the same empty and non-empty forms as the other filter delimiters,
                        // but is appended only when available goods exist.
                        val posAvailableHeaderState =
                            GoodDelimiterItem.State(
                                id = "pos_available_delimiter",
                                fillMaxWidth = posAvailableGroup2.isEmpty(),
                                blockHeader = if (posAvailableGroup2.isEmpty()) null else posAvailableHeader,
                                paddings = if (posAvailableGroup2.isEmpty()) DpRectPresets.emptyGroupDelimiterRect else GoodDelimiterItem.POS_AVAILABLE_PADDINGS,
                                text = if (posAvailableGroup2.isEmpty()) null else resManager.getString(R.string.pos_delimiter),
                                desc = if (posAvailableGroup2.isEmpty()) null else resManager.getString(R.string.pos_delimiter_sub),
                                descRes = R.string.filter_no_goods_title,
                                icon = UikitR.drawable.ic_other_cart_arrow,
                                onClick = onFilterClearClick
                            )
                        //unavailable pos
                        val posUnavailableHeader =
                            BlockHeaderProvider.BlockHeader(
                                type = BlockHeaderProvider.Type.PURPLE,
                                title = resManager.getString(R.string.other_goods_delivery),
                                onClick = {}
                            )
                        // Rows in this group carry the purple header and no delivery hint, because
                        // hintData is left at null.
                        val posUnavailableGroup = goodsList.filter { it.deliveryFlags.contains(Goods.DeliveryFlags.POS_UNAVAILABLE) }
                        val posUnavailableGroup2 =
                            mapGoodItems(
                                staticData = staticData,
                                goodsList = posUnavailableGroup,
                                header = posUnavailableHeader,
                                analyticsPage = analyticsPage,
                                sourceName = sourceName,
                                boostingData = boostingData
                            )
                        // Uses fixed paddings and no subtitle.
                        val posUnavailableHeaderState =
                            GoodDelimiterItem.State(
                                id = "pos_unavailable_delimiter",
                                fillMaxWidth = false,
                                blockHeader = posUnavailableHeader,
                                paddings = GoodDelimiterItem.POS_UNAVAILABLE_PADDINGS,
                                text = resManager.getString(R.string.other_goods_delivery)
                            )


                        // Each POS section, delimiter plus rows, is added only when it has goods.
                        if (posAvailableGroup2.isNotEmpty()) {
                            items.add(posAvailableHeaderState)
                            items.addAll(posAvailableGroup2)
                        }
                        if (posUnavailableGroup2.isNotEmpty()) {
                            items.add(posUnavailableHeaderState)
                            items.addAll(posUnavailableGroup2)
                        }
                    } else {
                        // Without a required address or a recognised filter, every good is mapped
                        // in order with no header or hint. This is the only path that forwards
                        // listTitle.
                        items.addAll(
                            mapGoodItems(
                                staticData = staticData,
                                goodsList = goodsList,
                                listTitle = listTitle,
                                analyticsPage = analyticsPage,
                                sourceName = sourceName,
                                boostingData = boostingData,
                                dmPadding = dmPadding
                            )
                        )
                    }
    }

    /**
     * Maps each good in order and returns the states as a list. The index given to click, basket
     * and view callbacks is the position within the group passed in, not within the whole
     * goodsList. For example, in the shop layout the first pickup-only good gets index 0. An empty
     * goodsList gives an empty list, which the callers use to decide whether a section appears.
     */
    private fun mapGoodItems(
        staticData: MapperStaticData,
        goodsList: List<Goods>,
        header: BlockHeaderProvider.BlockHeader? = null,
        hintData: Version1? = null,
        requiredAddressData: RequiredAddressDataModel? = null,
        listTitle: String? = null,
        analyticsPage: AnalyticsPage?,
        sourceName: String?,
        boostingData: BoostingAnalyticsData?,
        dmPadding: DpRect = DpRectPresets.defaultRect,
        withHint: Boolean = false,
    ) = goodsList.mapIndexed { index, goodsData ->
        val favoritesEnabled = !staticData.isFromFavorites
        // Picks at most one best promocode for the good's categories from the personal list and
        // wraps it in a one-element list. If none is found, the result is null.
        val discountTill =
            CatalogPromocodesInteractor.selectBestPromocode(goodsData.categoriesIds, staticData.personalPromocodes)
                ?.let(::listOf)
        // These promocode labels reach every branch except the "list" format, which builds its
        // labels from tag labels instead.
        val labels =
            CatalogPromocodesInteractor.buildPromocodeLabels(goodsData.categoriesIds, discountTill)
        // With withHint, the hint is computed per good from its nearest delivery date, the
        // required address data, the mode from the delivery hint mode flag, and its signs, with
        // null signs treated as empty. Goods reported as not available get no hint. Without
        // withHint, every good gets the same group-level hintData from the caller.
        val hintDataImpl = if (withHint) {
            if (goodsData.isGoodsNotAvailable()) {
                null
            } else {
                goodsListGoodItemsStateMapper.goodsListDeliveryHintMapper.mapDeliveryHint(
                    goodsData.delivery?.nearestDeliveryDate,
                    requiredAddressData,
                    GoodsListDeliveryHintMapper.HintMode.toHintMode(goodsListGoodItemsStateMapper.deliveryHintModeFlag.value),
                    goodsData.signs ?: emptyList()
                )
            }
        } else hintData
        // Writes shared mutable state on the injected mapper before each good is mapped, setting
        // it to the inverse of isFromFavorites. Because the instance is shared, the value from the
        // last mapping call is what stays.
        goodsListGoodItemsStateMapper.isReady = favoritesEnabled
        // Favorites always go through mapGoodItem, whatever listing format is configured.
        if (staticData.isFromFavorites) {
            goodsListGoodItemsStateMapper.mapGoodItem(
                goodsDelegate = staticData.goodsDelegate,
                goods = goodsData,
                blockHeader = header,
                hintData = hintDataImpl,
                listTitle = listTitle,
                listingCustomization = staticData.listingCustomization,
                labels = labels,
                isFromFavorites = staticData.isFromFavorites,
                usedFor = staticData.usedFor,
                index = index,
                viewFrom = staticData._viewType,
                reportClickProduct = staticData.reportClickProduct,
                onView = staticData.onView,
                backgroundColorRes = staticData.backgroundColorRes,
                type = staticData.type,
                analyticsPage = analyticsPage,
                sourceName = sourceName,
                boostingData = boostingData,
                dmPadding = dmPadding
            )
        } else when (staticData.listingCustomization?.format) {
            "list" -> {
                // The "list" format builds the row state here, not through mapGoodItem. It always
                // uses GoodItem.Type.LIST and does not take staticData.type, onView, dmPadding,
                // boostingData or the promocode labels.
                val goodsDelegate = staticData.goodsDelegate
                // Tag labels depend on the remaining count, with null treated as 0 so that only a
                // positive count counts as in stock. They also depend on whether a cumulative
                // discount level status exists and on the deviation flag.
                val tagLabels = WidgetLabelsMapper.mapTagLabels(
                    goodsData.tagLabels,
                    goodsData.remainingCount.orZeroInt() > 0,
                    goodsData.cumulativeDiscountUserLevelStatus != null,
                    goodsListGoodItemsStateMapper.deviationFlag.value,
                    null
                )
                // Basket status, favorite state, price box flag and authorization are read once
                // while the state is built. A click first reports the product with its group index
                // and then passes the good to the delegate.
                GoodItemNewHard.State(
                    goods = goodsData,
                    deepDiscountAvailable = goodsData.deepDiscountAvailable(),
                    listingCustomization = staticData.listingCustomization,
                    type = GoodItem.Type.LIST,
                    blockHeader = header,
                    basketStatus = goodsListGoodItemsStateMapper.basketStatusInteractor.getBasketStatus(goodsData),
                    isFavorite = goodsListGoodItemsStateMapper.favoritesInteractor.isFavorite(goodsData.id, goodsData.parentId),
                    backgroundColorRes = staticData.backgroundColorRes,
                    showBasketButton = true,
                    hintData = hintDataImpl,
                    onItemClick = {
                        staticData.reportClickProduct(goodsData, staticData.usedFor, index)
                        goodsDelegate.goodsClicked(goodsData)
                    },
                    onFavoriteClick = {
                        goodsListGoodItemsStateMapper.onFavoriteClick(goodsDelegate, goodsData, analyticsPage)
                    },
                    onBasketClick = {
                        goodsListGoodItemsStateMapper.onAddToBasketClick(
                            goodsDelegate, goodsData, listTitle, index, analyticsPage, sourceName
                        )
                    },
                    onBasketRemoveClick = {
                        goodsListGoodItemsStateMapper.onRemoveFromBasketClick(
                            goodsDelegate, goodsData, index, analyticsPage, sourceName
                        )
                    },
                    onBasketOpenClick = {
                        goodsListGoodItemsStateMapper.onOpenBasketClick(goodsDelegate)
                    },
                    onViewed = {
                        goodsListGoodItemsStateMapper.onGoodsViewed(
                            goodsDelegate, staticData._viewType, goodsData, index, sourceName
                        )
                    },
                    onTagClick = goodsDelegate::tagClicked,
                    priceBoxEnabled = goodsListGoodItemsStateMapper.priceBoxFlag.value,
                    isAuthorized = goodsListGoodItemsStateMapper.authorizedUseCase.authRepository.isAuthorized(),
                    labels = goodsListGoodItemsStateMapper.widgetLabelsMapper.mapLabelStates(
                        tagLabels,
                        onClick = goodsDelegate::tagClicked
                    )
                )
            }
            "tile" -> {
                // The "tile" format and unrecognised formats make the same mapGoodItem call with
                // the full set of static data.
                goodsListGoodItemsStateMapper.mapGoodItem(
                    goodsDelegate = staticData.goodsDelegate,
                    goods = goodsData,
                    blockHeader = header,
                    hintData = hintDataImpl,
                    listTitle = listTitle,
                    listingCustomization = staticData.listingCustomization,
                    labels = labels,
                    isFromFavorites = staticData.isFromFavorites,
                    usedFor = staticData.usedFor,
                    index = index,
                    viewFrom = staticData._viewType,
                    reportClickProduct = staticData.reportClickProduct,
                    onView = staticData.onView,
                    backgroundColorRes = staticData.backgroundColorRes,
                    type = staticData.type,
                    analyticsPage = analyticsPage,
                    sourceName = sourceName,
                    boostingData = boostingData,
                    dmPadding = dmPadding
                )
            }
            else -> {
                // This covers a null listingCustomization or null format too, and matches the
                // "tile" call.
                goodsListGoodItemsStateMapper.mapGoodItem(
                    goodsDelegate = staticData.goodsDelegate,
                    goods = goodsData,
                    blockHeader = header,
                    hintData = hintDataImpl,
                    listTitle = listTitle,
                    listingCustomization = staticData.listingCustomization,
                    labels = labels,
                    isFromFavorites = staticData.isFromFavorites,
                    usedFor = staticData.usedFor,
                    index = index,
                    viewFrom = staticData._viewType,
                    reportClickProduct = staticData.reportClickProduct,
                    onView = staticData.onView,
                    backgroundColorRes = staticData.backgroundColorRes,
                    type = staticData.type,
                    analyticsPage = analyticsPage,
                    sourceName = sourceName,
                    boostingData = boostingData,
                    dmPadding = dmPadding
                )
            }
        }
    }

    /**
     * Returns null when the RequiredAddress flag is off or when preferences hold no required
     * address data. Otherwise the wrapped data is non-null, and addDeliveryGroups will take its
     * required-address layout.
     */
    fun createRequiredAddress(separateUnavailableGoods: Boolean): RequiredAddress? =
        if (featureEnabled) {
            dmPreferences.requiredAddressData?.let { RequiredAddress(it, separateUnavailableGoods) }
        } else null

    /**
     * separateUnavailableGoods decides whether addDeliveryGroups splits goods with and without a
     * nearest delivery date under a delimiter, or keeps them in one list.
     */
    data class RequiredAddress(val data: RequiredAddressDataModel?, val separateUnavailableGoods: Boolean)

    /**
     * Carries the per-call values that stay the same for every good, so they pass through
     * mapGoodItems as a single value.
     */
    private data class MapperStaticData(
        val goodsDelegate: ProductDelegate,
        val listingCustomization: ListingCustomization?,
        val isFromFavorites: Boolean,
        val usedFor: BaseGoodsListViewModel.ListingType,
        val personalPromocodes: List<CatalogPromocode>?,
        val _viewType: Analytics.ProductViewFrom?,
        @ColorRes val backgroundColorRes: Int,
        val onView: ((GoodItem.State) -> Unit)?,
        val type: GoodItem.Type,
        val reportClickProduct: (Goods, BaseGoodsListViewModel.ListingType, Int) -> Unit
    )
}
