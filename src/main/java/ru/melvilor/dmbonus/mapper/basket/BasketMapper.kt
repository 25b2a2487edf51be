/*
 * Builds the recycler item lists for the basket's delivery selection screen. It makes one row per
 * delivery type and one selectable card per courier date, pickup-point variant or in-store
 * variant. Each card holds a title, a six-pack preview of goods, a nested list of rows and a big
 * button. The button's colour, label and click outcome depend on whether the basket misses the
 * minimum order threshold for that kind of delivery. The nested rows come from a BasketItemsHelper
 * through a fixed sequence of process* calls. Selection state stays with the caller: it comes in
 * as maps or a mutable property, and changes go back out through callbacks and updateState.
 */
package ru.melvilor.dmbonus.mapper.basket

import android.app.Application
import androidx.camera.core.d_2
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import repository.BasketRepository
import ru.melvilor.dmbonus.utils.PriceFormatter
import deliverystate.DeliveryDisplayState
import deliverystate.DeliveryDisplayState.DisplayType
import utils.DateParser
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.FormatUtils
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.reflect.KMutableProperty0
import ru.melvilor.dmbonus.mapper.smarthint.SmartHintMapper
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.DateData
import ru.melvilor.dmbonus.model.basket.SmartHintData
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.basket.cantDeliveryCourier
import ru.melvilor.dmbonus.model.basket.cantDeliveryPos
import ru.melvilor.dmbonus.model.basket.cantDeliveryStore
import ru.melvilor.dmbonus.model.basket.filterItems
import ru.melvilor.dmbonus.model.basket.requestedItemsCount
import ru.melvilor.dmbonus.model.converter.store.StoreConverter
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.delivery.getStoreData
import ru.melvilor.dmbonus.model.delivery.isAllItemsInVariant
import ru.melvilor.dmbonus.model.delivery.variantItemsCount
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.model.store.StoreData
import ru.melvilor.dmbonus.model.store.isShowCollecitonTime
import ru.melvilor.dmbonus.presentation.cart.onlyCard
import ru.melvilor.dmbonus.presentation.cart.onlyCash
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel.ShopVariantData
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem.Forced
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantTimeSelectItem
import ru.melvilor.dmbonus.ui.basketsixpack.BasketSixPackItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.deliverycarttype.DeliveryCartTypeItem
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantPeriodItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.onlyonlinepayment.OnlyOnlineIPaymentItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.zoo.BuildConfig
import ru.melvilor.dmbonus.zoo.R

/**
 * Holds no selection state of its own; apart from the shared date formatter, every result is
 * rebuilt from the arguments and from the repository's current checkout state and basket settings
 * on each call.
 */
class BasketMapper(
    val app: Application,
    private val basketRepository: BasketRepository,
    private val storeConverter: StoreConverter,
    private val smartHintMapper: SmartHintMapper,
) {

    // Russian locale if the device provides it, the default locale otherwise
    private val collectionDateFormat = SimpleDateFormat(
        COLLECTION_TIME_PATTERN,
        Locale.getAvailableLocales().firstOrNull { it == Locale("ru", "RU") } ?: Locale.getDefault()
    )

    /**
     * Returns the shop's collection time as text, or null in two cases: isShowCollecitonTime
     * rejects the shop for this variant, or the shop has no collectionTimeDate.
     */
    private fun getCollectionTime(store: Store.Shop, deliveryTypeVariant: DeliveryTypeVariant): String? =
        store.takeIf { isShowCollecitonTime(it, deliveryTypeVariant) }?.collectionTimeDate?.let {
            // Formats with the HH:mm pattern, so a collection date at half past six in the evening
            // gives "18:30".
            collectionDateFormat.format(it)
        }

    /**
     * Builds the nested rows of one courier date card. First comes a title and a grey delimiter.
     * Then each period of that date gets a selectable period row, optional rows under it, and a
     * closing delimiter. Only the period selected for this date gets the rows under it, and what
     * they are depends on whether its basket status has arrived.
     */
    private fun processPeriod(
        date: String,
        dateData: DateData,
        updateState: () -> Unit,
        onPeriodSelected: (String, DeliveryTypeVariant, Boolean) -> Unit,
        variantsData: VariantsData,
        selectedVariants: Map<String, DeliveryTypeVariant?>,
        variantsStatuses: Map<DeliveryTypeVariant, BasketStatus?>,
        variantsHelpers: Map<DeliveryTypeVariant, BasketItemsHelper>,
    ) = ArrayList<RecyclerItem>().apply {
        // The title joins the most suitable day's two date parts with a comma and a space on one
        // line, while the outer card title puts them on two lines.
        add(
            TitleItem.State(
                id = "block_titlemms",
                title = "${dateData.mostSuitable.tomorrow}, ${dateData.mostSuitable.dayMonth}",
                fontAppearance = R.style.BigHeader28BlackBold,
                paddingBottom = DesignTokens.headerPadding
            )
        )
        // Grey spacer between the date title and the first period row.
        add(
            EmptyItem.State(
                id = "delim_period_init",
                backgroundColor = R.color.colorGrayBasket,
            )
        )
        // Period rows keep the order of dateData.periods.
        dateData.periods.forEach { variant ->
            val id = variant.hashCode().toString()
            val title = app.getString(
                ru.melvilor.dmbonus.ui.R.string.courier_variants_period,
                FormatUtils.formatTime(FormatUtils.parseDate(variant.period?.from)),
                FormatUtils.formatTime(FormatUtils.parseDate(variant.period?.to))
            )
            // Three global types count as express here: SUPER_EXPRESS, EXPRESS_COURIER and
            // EXPRESS.
            val isPeriodExpress = variant.deliveryGlobalType == DeliveryGlobalType.SUPER_EXPRESS || variant.deliveryGlobalType == DeliveryGlobalType.EXPRESS_COURIER || variant.deliveryGlobalType == DeliveryGlobalType.EXPRESS
            // Only SUPER_EXPRESS sets the always-express flag, so a SUPER_EXPRESS period has both
            // flags true while EXPRESS has only isExpress.
            val isPeriodSuperExpress = variant.deliveryGlobalType == DeliveryGlobalType.SUPER_EXPRESS
            add(
                CourierVariantPeriodItem.State(
                    id = id,
                    courierMethod = variant.courierMethod ?: "",
                    deliveryPeriod = variant.period?.code ?: 0,
                    title = title,
                    selected = selectedVariants[date] == variant,
                    isCourier = true,
                    onSelectPeriod = { checked -> onPeriodSelected(date, variant, checked) },
                    onlyCash = variant.paymentMethods?.onlyCash() == true,
                    onlyCard = variant.paymentMethods?.onlyCard() == true,
                    price = variant.price.price ?: BigDecimal.ZERO,
                    isExpress = isPeriodExpress,
                    isAlwayExpress = isPeriodSuperExpress,
                    paddingBottom = DesignTokens.periodPadding,
                    basketStatus = variantsData.variantsBasketStatus,
                    requestedSize = requestedItemsCount(variantsData.variantsBasketStatus),
                    deliveryItemsCount = variantItemsCount(variant),
                    isSelectedVariantHasAllRequestedItems = isAllItemsInVariant(
                        variant = variant,
                        basketStatus = variantsData.variantsBasketStatus
                    )
                )
            )
            // Three cases per period. If it is selected but its status is not in the map yet, a
            // progress row follows it. If it is selected and the status is present, a threshold
            // notice (when needed) and the helper's item rows follow. If it is not selected, it
            // gets nothing beyond its own row and delimiter.
            if (selectedVariants[date] == variant && variantsStatuses[variant] == null) {
                add(
                    ProgressSimpleItem.State(
                        id = id + "_progress",
                        topPadding = DesignTokens.progressPadding,
                        requestState = RequestState.Progress()
                    )
                )
            } else if (selectedVariants[date] == variant && variantsStatuses[variant] != null) {
                // The cast is needed because a map lookup is not smart-cast, but the enclosing
                // branch has already checked that the entry is non-null.
                if (cantDeliveryCourier(variantsStatuses[variant] as BasketStatus)) {
                    add(
                        AnnounceItem.State(
                            id = id + "_announce",
                            title = app.getString(
                                R.string.min_order_threshold_simple,
                                (variantsStatuses[variant] as BasketStatus).deliveryThreshold?.min?.courier?.price?.let {
                                    // The notice shows the courier minimum formatted as a price;
                                    // if any part of the threshold chain is null, the text gets an
                                    // empty string instead.
                                    PriceFormatter.formatPrice(it)
                                } ?: ""
                            ),
                            description = app.getString(ru.melvilor.dmbonus.ui.R.string.min_order_threshold_explain),
                            iconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_pathbullet_error_32,
                            paddingBottom = DesignTokens.bottomPadding
                        )
                    )
                }

                // Without a helper for the selected variant, no item rows are added. The sequence
                // is available header, items, total and collapse, then unavailable promotions,
                // then unavailable items, and it appends straight into this list.
                val helper = variantsHelpers[variant]
                if (helper != null) {
                    helper.processAvailableHeader(this)
                    helper.processAvailableItems(this)
                    helper.processAvailableTotal(this)
                    helper.processAvailableCollapse(this)
                    helper.processUnavailablePromotionsHeader(this)
                    helper.processUnavailablePromotionsItems(this)
                    helper.processUnAvailablePromotionsCollapse(this, true)
                    helper.processUnAvailableHeader(this)
                    helper.processUnavailableItems(this)
                    helper.processUnAvailableCollapse(this)
                }
            }
            // Every period ends with its own delimiter, whether or not it is selected.
            add(
                EmptyItem.State(
                    id = id + "_delim",
                    backgroundColor = R.color.colorGrayBasket
                )
            )
        }
    }

    /**
     * Stores the assembly slot whose code equals code, or null if none matches or the shop has no
     * slots. Then it calls updateState so the caller rebuilds the list with the new selection.
     */
    fun updateWithPeriod(code: String, checked: Boolean, shop: Store.Shop, selectedAssemblySlotProperty: KMutableProperty0<AssemblySlot?>?, updateState: () -> Unit) {
        // A null property means no selection is kept, but updateState still runs.
        selectedAssemblySlotProperty?.set(
            shop.assemblySlots?.firstOrNull { it.code == code }
        )
        updateState()
    }

    /**
     * Returns one BasketSelectVariantItem card per entry of variantsData.courierData, keyed by the
     * date string; a null courierData gives an empty list. The nested rows come from
     * processPeriod. The big button either forwards the chosen period and its status to
     * onBigChooseClick or shows a message, and it sends the analytics event in every branch.
     */
    fun getCourierVariants(
        variantsData: VariantsData,
        selectedVariants: Map<String, DeliveryTypeVariant?>,
        variantsStatuses: Map<DeliveryTypeVariant, BasketStatus?>,
        variantsHelpers: Map<DeliveryTypeVariant, BasketItemsHelper>,
        nav: Navigator,
        requestState: RequestState = RequestState.Idle,
        updateState: () -> Unit,
        doCardSize: ((w: Int, h: Int) -> Unit)? = null,
        sendChooseDateTimeForCourierInBasketAnalyticsEvent: (dateData: DateData, isSuccessed: Boolean, selectedVariant: DeliveryTypeVariant?) -> Unit,
        forced: Forced? = null,
        onSmallClick: ((id: String) -> Unit)? = null,
        onPeriodSelected: (String, DeliveryTypeVariant, Boolean) -> Unit,
        onBigChooseClick: (DeliveryTypeVariant?, BasketStatus?) -> Unit,
        ) = ArrayList<RecyclerItem>().apply {
        // Each map key is the date string and serves as card id and key, so the same date under
        // another key would give a second card.
        variantsData.courierData?.forEach { entry ->
            val date = entry.key
            val dateData = entry.value
            val items = ArrayList<Goods>()
            // Preview goods are the basket status items matched by id to the most suitable day's
            // items, copied with that day's quantity. return@forEach skips an entry with no match
            // instead of adding null.
            dateData.mostSuitable.items?.forEach { basketItem ->
                items.add(
                    variantsData.variantsBasketStatus.items.find { basketItem.id == it.id }?.copy(quantity = basketItem.quantity) ?: return@forEach
                )
            }

            // The status is found through the period selected for this date; with no selection or
            // no loaded status it stays null.
            val selectedDeliveryVariant = selectedVariants[date]
            val status = selectedDeliveryVariant?.let { variantsStatuses[it] }
            // The button turns grey only when a status is present and cantDeliveryCourier reports
            // it; while the status is loading, the button stays blue.
            val cantDeliver = (status != null && cantDeliveryCourier(status))

            add(
                BasketSelectVariantItem.State(
                    id = date,
                    title = "${dateData.mostSuitable.tomorrow},\n${dateData.mostSuitable.dayMonth}",
                    date = dateData.mostSuitable.dayMonth,
                    intervalMessage = dateData.mostSuitable.goodsCountFormatted,
                    collectionTime = null,
                    selected = false,
                    additionalInfo = if (status != null) {
                        // The courier label appears only once the selected period's status has
                        // arrived.
                        app.getString(ru.melvilor.dmbonus.ui.R.string.delivery_courier)
                    } else null,
                    priceMessage = selectedDeliveryVariant?.deliveryPrice,
                    priceFree = dateData.mostSuitable.deliveryPrice,
                    itemCount = dateData.mostSuitable.allGoods,
                    periods = processPeriod(
                        date,
                        dateData,
                        updateState,
                        onPeriodSelected,
                        variantsData,
                        selectedVariants,
                        variantsStatuses,
                        variantsHelpers
                    ),
                    onChangeClick = { onSmallClick?.invoke(date) },
                    sixpack = BasketSixPackItem.State(
                        basketItems = items,
                        size = dateData.mostSuitable.allGoods
                    ),
                    key = date,
                    onAnalyticListener = {},
                    bigButton = BigButtItem.State(
                        color = if (cantDeliver) BigButtItem.GRAY_COLOR else BigButtItem.BLUE_COLOR,
                        title = app.getString(if (cantDeliver) R.string.delivery_price_unavailable else R.string.select),
                        textColor = BigButtItem.WHITE_COLOR,
                        textSize = BigButtItem.TEXT_SIZE_20,
                        padding = DesignTokens.bottomPadding,
                        textColorRes = R.color.colorWhite,
                        progressColor = if (requestState is RequestState.Progress) {
                            // The white progress colour is set only while the shared request is in
                            // progress; otherwise it stays null.
                            BigButtItem.WHITE_COLOR
                        } else null,
                    ) {
                        // A click has three outcomes. Below threshold, it shows the courier
                        // minimum message and reports failure. With a period selected and its
                        // status loaded, it reports success and calls onBigChooseClick. Otherwise
                        // it reports failure and asks the user to pick a period.
                        if (cantDeliver) {
                            sendChooseDateTimeForCourierInBasketAnalyticsEvent.invoke(dateData, false, null)
                            nav.showMessage(
                                app.getString(
                                    R.string.min_order_threshold_simple,
                                    status?.deliveryThreshold?.min?.courier?.price?.let {
                                        PriceFormatter.formatPrice(it)
                                    } ?: ""
                                ), true)
                        } else {
                            // Both values must be present, so a selected period whose status is
                            // still loading takes the same path as no selection.
                            if (selectedDeliveryVariant != null && status != null) {
                                sendChooseDateTimeForCourierInBasketAnalyticsEvent.invoke(dateData, true, selectedDeliveryVariant)
                                onBigChooseClick.invoke(selectedDeliveryVariant, status)
                            } else {
                                sendChooseDateTimeForCourierInBasketAnalyticsEvent.invoke(dateData, false, null)
                                nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.delivery_select_period), true)
                            }
                        }
                    },
                    forced = forced,
                    onCardSize = doCardSize
                )
            )
        }
    }

    /**
     * Maps each entry of deliveryDisplayStates to one DeliveryCartTypeItem row, in the map's
     * iteration order. The row's id is the type name and its click hands the type and state back
     * to onClicked.
     */
    fun getDeliveryCartTypeItems(
        deliveryDisplayStates: Map<DisplayType, DeliveryDisplayState>,
        showPriceAndDate: Boolean = true,
        onClicked: (type: DisplayType, state: DeliveryDisplayState) -> Unit,
    ) = deliveryDisplayStates.map { entry ->
        val type = entry.key
        val state = entry.value

        // Both values start at 0 and are set by the branches below; a type matching none of the
        // three branches would keep 0 for both.
        var iconRes = 0
        var title = 0
        when (type) {
            DisplayType.STORE -> {
                // Builds whose flavour is "zoo" take the store icon from the ui module; all other
                // flavours use the app's own store selector.
                iconRes = if (BuildConfig.FLAVOR != "zoo") R.drawable.selector_ic_store_activated else ru.melvilor.dmbonus.ui.R.drawable.selector_ic_store_activated_for_zoo
                title = R.string.city_and_delivery_delivery_order_instore
            }

            DisplayType.COURIER -> {
                iconRes = R.drawable.selector_ic_courier_activated
                title = R.string.city_and_delivery_delivery_order_courier
            }

            DisplayType.POS -> {
                iconRes = R.drawable.selector_ic_pick_point_activated
                title = R.string.city_and_delivery_delivery_order_pickup_logist
            }
        }

        DeliveryCartTypeItem.State(
            id = type.name,
            iconRes = iconRes,
            title = title,
            isSelected = state.isSelected,
            titleVariant = state.titleVariant,
            tomorrow = state.tomorrow,
            dayMonth = state.dayMonth,
            intervalStartTime = state.intervalStartTime,
            intervalEndTime = state.intervalEndTime,
            priceFreeDelivery = state.priceFreeDelivery,
            onClick = { onClicked(type, state) },
            showRemovalNotification = state.showRemovalNotification,
            showInStorePickupNotification = state.showInStorePickupNotification,
            showOfflinePaymentNotification = state.showOfflinePaymentNotification,
            removalNotificationText = state.removalNotificationText,
            showPriceAndDate = showPriceAndDate,
            topPadding = DesignTokens.cartTypePadding,
        )
    }

    /**
     * Returns one card per pickup-point variant in data, in map order. Each card nests a date
     * title, an online-only payment notice when needed, and, once the basket status is loaded, a
     * threshold notice plus the helper's item rows. Until the status is present the big button
     * shows progress colour.
     */
    fun getPosVariants(
        data: Map<DeliveryTypeVariant, ShopVariantData>,
        nav: Navigator,
        requestState: RequestState = RequestState.Idle,
        forced: Forced? = null,
        updateState: () -> Unit,
        doCardSize: ((w: Int, h: Int) -> Unit)? = null,
        sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent: (isSuccessed: Boolean, selectedVariant: DeliveryTypeVariant) -> Unit,
        onSmallClick: ((variant: DeliveryTypeVariant) -> Unit)? = null,
        onBigChooseClick: ((variant: DeliveryTypeVariant, status: BasketStatus, storeData: StoreData?) -> Unit)? = null
    ) = ArrayList<RecyclerItem>().apply {
        // Running index used for row and card ids, so the first variant gives "block_titlemm0",
        // "only_online_0", "announce0" and card id "0". It is incremented at the end of each pass.
        var i = 0
        data.forEach { entry ->
            val variant = entry.key
            val availableData = entry.value
            val items = ArrayList<RecyclerItem>()

            // Store data for the checkout's selected pickup point within this variant; it feeds
            // the online-only notice here and is passed on to onBigChooseClick.
            val selectedOffline = getStoreData(selectedStoreId = basketRepository.getCheckoutState().selectedPosId, deliveryTypeVariant = variant)
            // True only when that store data exists and has offlinePaymentTempDisabled set;
            // missing store data counts as false.
            val onlyOnlinePayment = selectedOffline?.offlinePaymentTempDisabled == true

            items.add(
                TitleItem.State(
                    id = "block_titlemm$i",
                    title = "${variant.tomorrow}, ${variant.dayMonth}",
                    fontAppearance = R.style.BigHeader28BlackBold,
                    paddingBottom = DesignTokens.headerPadding
                )
            )
            if (onlyOnlinePayment) {
                items.add(
                    OnlyOnlineIPaymentItem.State(
                        id = "only_online_$i",
                        padding = DesignTokens.headerPadding
                    )
                )
            }

            // Everything inside runs only when the variant's basket status is loaded; otherwise
            // the card holds just the title and the optional payment notice.
            availableData.basketStatus?.apply {
                // The helper receives the status, basket settings, variant, bonus card flag, app
                // and updateState before any of its process* calls in this block.
                availableData.basketItemsHelper.doWith(
                    availableData.basketStatus,
                    basketRepository.getBasketSettings(),
                    variant,
                    basketRepository.getCheckoutState().applyBonusCard,
                    app,
                    updateState
                )

                // The POS threshold decides the notice; its title uses the POS minimum price, or
                // an empty string when that value is missing.
                if (cantDeliveryPos(this)) {
                    items.add(
                        AnnounceItem.State(
                            id = "announce$i",
                            title = app.getString(
                                R.string.min_order_threshold_simple,
                                this.deliveryThreshold?.min?.pos?.price?.let {
                                    PriceFormatter.formatPrice(it)
                                } ?: ""
                            ),
                            description = app.getString(ru.melvilor.dmbonus.ui.R.string.min_order_threshold_explain),
                            iconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_pathbullet_error_32,
                            paddingBottom = DesignTokens.bottomPadding
                        )
                    )
                }

                with(availableData.basketItemsHelper) {
                    // For pickup points the available header also gets the storage period from the
                    // checkout's POS info.
                    this.processAvailableHeader(items, basketRepository.getCheckoutState().basketPosInfo?.storagePeriod)
                    this.processAvailableItems(items)
                    this.processAvailableTotal(items)
                    this.processAvailableCollapse(items)
                    this.processUnavailablePromotionsHeader(items)
                    this.processUnavailablePromotionsItems(items)
                    this.processUnAvailablePromotionsCollapse(items, true)
                    this.processUnAvailableHeader(items)
                    this.processUnavailableItems(items)
                    this.processUnAvailableCollapse(items)
                }
            }

            // False while the status is null, so a card without a status shows a blue button with
            // the progress colour.
            val cantDeliver = availableData.basketStatus?.let { cantDeliveryPos(it) } == true

            // The card's selected flag mirrors the online-only payment state rather than any user
            // choice.
            add(
                BasketSelectVariantItem.State(
                    id = i.toString(),
                    title = "${variant.tomorrow},\n${variant.dayMonth}",
                    date = variant.dayMonth,
                    intervalMessage = variant.goodsCountFormatted,
                    collectionTime = null,
                    selected = onlyOnlinePayment,
                    additionalInfo = app.getString(R.string.order_confirmation_pos_delivery),
                    priceMessage = variant.deliveryPrice,
                    priceFree = variant.deliveryPrice,
                    itemCount = variant.allGoods,
                    periods = items,
                    onChangeClick = { onSmallClick?.invoke(variant) },
                    sixpack = BasketSixPackItem.State(
                        basketItems = availableData.basketStatus?.items?.let {
                            // Preview goods are the status items after filterItems(true); a
                            // missing status or item list gives an empty preview.
                            it.filterItems(true)
                        } ?: listOf(),
                        size = variant.allGoods
                    ),
                    forced = forced,
                    key = variant,
                    bigButton = BigButtItem.State(
                        color = if (cantDeliver) BigButtItem.GRAY_COLOR else BigButtItem.BLUE_COLOR,
                        title = app.getString(if (cantDeliver) R.string.delivery_price_unavailable else R.string.select),
                        textColor = BigButtItem.WHITE_COLOR,
                        textSize = BigButtItem.TEXT_SIZE_20,
                        padding = DesignTokens.bottomPadding,
                        textColorRes = R.color.colorWhite,
                        progressColor = if (
                            availableData.basketStatus == null ||
                            requestState is RequestState.Progress
                        ) {
                            // Progress colour is shown while the status is missing or the request
                            // is in progress.
                            BigButtItem.WHITE_COLOR
                        } else null,
                    ) {
                        // Only the success path sends the analytics event; a below-threshold click
                        // shows the POS minimum message and sends nothing.
                        if (!cantDeliver) {
                            sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent.invoke(true, variant)
                            // Passes the variant, its loaded status and the selected pickup
                            // point's store data.
                            onBigChooseClick?.invoke(variant, availableData.basketStatus!!, selectedOffline)
                        } else {
                            nav.showMessage(
                                app.getString(
                                    R.string.min_order_threshold_simple,
                                    availableData.basketStatus?.deliveryThreshold?.min?.pos?.price?.let {
                                        PriceFormatter.formatPrice(it)
                                    } ?: ""
                                ),
                                true
                            )
                        }
                    },
                    onCardSize = { w, h -> doCardSize?.invoke(w, h) }
                )
            )

            i++
        }
    }

    /**
     * Returns one card per in-store variant in data. The cards match the POS ones, with three
     * additions: assembly time slots when the selected shop offers them, a collection time line
     * when it does not, and an optional smart hint row. The card title comes from a computed
     * delivery text instead of the raw date parts. Slot selection lives in
     * selectedAssemblySlotProperty, and picking a slot goes through updateWithPeriod.
     */
    fun getStoreVariants(
        data: Map<DeliveryTypeVariant, ShopVariantData>,
        hints: Map<DeliveryTypeVariant, SmartHintData> ?= null,
        nav: Navigator,
        requestState: RequestState = RequestState.Idle,
        updateState: () -> Unit,
        doCardSize: ((w: Int, h: Int) -> Unit)? = null,
        selectedAssemblySlotProperty: KMutableProperty0<AssemblySlot?>? = null,
        sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent: (isSuccessed: Boolean, selectedVariant: DeliveryTypeVariant) -> Unit,
        forced: Forced? = null,
        smartHintClick: ((data: SmartHintData?) -> Unit)? = null,
        onSmallClick: ((variant: DeliveryTypeVariant) -> Unit)? = null,
        onBigChooseClick: ((variant: DeliveryTypeVariant, status: BasketStatus, storeData: StoreData?, selectedAssemblySlot: AssemblySlot?) -> Unit)? = null
    ) = ArrayList<RecyclerItem>().apply {
        // Same indexing as getPosVariants: the first variant gets "block_titlemms0" and card id
        // "0".
        var i = 0
        data.forEach { entry ->
            val variant = entry.key
            val availableData = entry.value
            val items = ArrayList<RecyclerItem>()

            // Computed up front because both the notice and the button use it; false while the
            // status is null.
            val cantDeliver = availableData.basketStatus?.let { cantDeliveryStore(it) } == true

            // A null selected shop id is replaced by an empty string before the lookup.
            val selectedOffline = getStoreData(selectedStoreId = basketRepository.getCheckoutState().selectedShopId ?: "", deliveryTypeVariant = variant)
            val onlyOnlinePayment = selectedOffline?.offlinePaymentTempDisabled == true

            // The store data is converted to a Store.Shop so its slots, time zone offset and
            // collection time can be read; no store data gives a null store.
            val store = selectedOffline?.let { storeConverter.fromStoreDataToShop(it) }
            // Null when there is no store or getCollectionTime rejects it.
            val collectionTime = store?.let { getCollectionTime(it, variant) }

            items.add(
                TitleItem.State(
                    id = "block_titlemms$i",
                    title = "${variant.tomorrow}, ${variant.dayMonth}",
                    fontAppearance = R.style.BigHeader28BlackBold,
                    paddingBottom = DesignTokens.headerPadding
                )
            )

            // Same online-only notice as for pickup points, placed under the title.
            if (onlyOnlinePayment) {
                items.add(
                    OnlyOnlineIPaymentItem.State(
                        id = "only_online_$i",
                        padding = DesignTokens.headerPadding
                    )
                )
            }

            // Runs only once the status is loaded; doWith again comes before every process* call.
            availableData.basketStatus?.apply {
                availableData.basketItemsHelper.doWith(
                    availableData.basketStatus,
                    basketRepository.getBasketSettings(),
                    variant,
                    basketRepository.getCheckoutState().applyBonusCard,
                    app,
                    updateState
                )
                // Uses the store threshold and the store minimum price for the notice.
                if (cantDeliveryStore(this)) {
                    items.add(
                        AnnounceItem.State(
                            id = "announce$i",
                            title = app.getString(
                                R.string.min_order_threshold_simple,
                                this.deliveryThreshold?.min?.store?.price?.let {
                                    PriceFormatter.formatPrice(it)
                                } ?: ""
                            ),
                            description = app.getString(ru.melvilor.dmbonus.ui.R.string.min_order_threshold_explain),
                            iconRes = ru.melvilor.dmbonus.ui.R.drawable.ic_pathbullet_error_32,
                            paddingBottom = DesignTokens.bottomPadding
                        )
                    )
                }

                // The available header is always added first. The rest depends on slots: a shop
                // with assembly slots gets a time-select header and one row per slot, and any
                // other shop gets the collection time followed by the full item sequence.
                with(availableData.basketItemsHelper) {
                    this.processAvailableHeader(items)
                    // hasAssemblySlots belongs to the converted shop; a null store takes the else
                    // branch.
                    if (store?.hasAssemblySlots() == true) {
                        items.add(
                            BasketSelectVariantTimeSelectItem.State(
                                id = "time_slot",
                                title = app.getString(ru.melvilor.dmbonus.ui.R.string.choose_instore_time),
                                paddingBottom = DesignTokens.timeSelectPadding,
                                onClick = {
                                    nav.openUniversalInfo(
                                        UniversalInfoState(
                                            title = app.getString(ru.melvilor.dmbonus.ui.R.string.why_select_assembly_time),
                                            description = app.getString(ru.melvilor.dmbonus.ui.R.string.why_select_assembly_time_explain)
                                        )
                                    )
                                }
                            )
                        )
                        // Grey spacer between the time-select header and the first slot row.
                        items.add(
                            EmptyItem.State(
                                id = "delim_period_init",
                                backgroundColor = R.color.colorGrayBasket
                            )
                        )
                        // Each slot gets a period row whose selection goes through
                        // updateWithPeriod. Its title is the slot start formatted for the shop's
                        // time zone.
                        store.assemblySlots?.forEach { assemblySlot ->
                            items.add(
                                CourierVariantPeriodItem.State(
                                    id = assemblySlot.from ?: "",
                                    courierMethod = "",
                                    deliveryPeriod = 0,
                                    deliveryId = assemblySlot.code ?: "",
                                    title = DateParser.formatSlotTime(false, assemblySlot.from, store.timeZoneOffset, app),
                                    selected = assemblySlot == selectedAssemblySlotProperty?.get(),
                                    isCourier = false,
                                    onSelectPeriod = {
                                        updateWithPeriod(assemblySlot.code ?: "", it, store, selectedAssemblySlotProperty, updateState)
                                    },
                                    onlyCash = false,
                                    onlyCard = false,
                                    price = null,
                                    isExpress = false,
                                    isAlwayExpress = false,
                                    requestedSize = requestedItemsCount(this@apply),
                                    deliveryItemsCount = null,
                                    isSelectedVariantHasAllRequestedItems = false,
                                    basketStatus = this@apply,
                                    paddingBottom = DesignTokens.periodPadding
                                )
                            )
                            // The item rows are nested only under the slot equal to the current
                            // selection, so with nothing selected no item rows appear at all.
                            if (assemblySlot == selectedAssemblySlotProperty?.get()) {
                                this.processAvailableItems(items)
                                this.processAvailableTotal(items)
                                this.processAvailableCollapse(items)
                                this.processUnavailablePromotionsHeader(items)
                                this.processUnavailablePromotionsItems(items)
                                this.processUnAvailablePromotionsCollapse(items, true)
                                this.processUnAvailableHeader(items)
                                this.processUnavailableItems(items)
                                this.processUnAvailableCollapse(items)
                            }
                            // The delimiter id uses the slot code, so code "A1" gives "A1_delim",
                            // and a null code yields "null_delim" through the string template.
                            items.add(
                                EmptyItem.State(
                                    id = "${assemblySlot.code}_delim",
                                    backgroundColor = R.color.colorGrayBasket
                                )
                            )
                        }
                    } else {
                        // processCollectionTime receives the collection time even when it is null.
                        this.processCollectionTime(collectionTime, items)
                        this.processAvailableItems(items)
                        this.processAvailableTotal(items)
                        this.processAvailableCollapse(items)
                        this.processUnavailablePromotionsHeader(items)
                        this.processUnavailablePromotionsItems(items)
                        this.processUnAvailablePromotionsCollapse(items, true)
                        this.processUnAvailableHeader(items)
                        this.processUnavailableItems(items)
                        this.processUnAvailableCollapse(items)
                    }
                }
            }

            // The title text is chosen in order. An in-store variant whose store data has slots
            // gets a time built from the first slot. An in-store variant with a collection time
            // gets the day plus that time. Any other in-store variant gets the day plus an
            // in-stock pickup line, and every other variant gets the will-deliver text above the
            // date.
            val deliveryData: String = when {
                (variant.deliveryGlobalType == DeliveryGlobalType.INSTORE && selectedOffline?.assemblySlots.orEmpty().isNotEmpty() == true) -> {
                    // The first branch's condition guarantees the slot list is non-empty, so index
                    // 0 exists.
                    val instoreTime = selectedOffline?.assemblySlots!!.get(0).from
                    val timeZone = store?.timeZoneOffset
                    if (instoreTime != null && timeZone != null) {
                        // Without both a start time and a shop time zone offset, the title is
                        // empty text.
                        val date = DateParser.parseDate(instoreTime)
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Shifts the parsed slot start by the offset in hours, so a start of 10:00
                        // with an offset of 3 becomes 13:00 before formatting.
                        calendar.add(Calendar.HOUR, timeZone)
                        // The shifted time goes through DateParser.determineDayType and d_2.l, and
                        // the result picks one of three strings. Results 1 and 2 take
                        // single-argument strings with the time. Any other value takes
                        // later_other, which adds the day formatted from the unshifted date.
                        when (d_2.l(DateParser.determineDayType(calendar.time))) {
                            1 -> app.getString(ru.melvilor.dmbonus.ui.R.string.today_later, DateParser.timeFormat.format(calendar.time))
                            2 -> app.getString(ru.melvilor.dmbonus.ui.R.string.tomorow_later, DateParser.timeFormat.format(calendar.time))
                            else -> app.getString(ru.melvilor.dmbonus.ui.R.string.later_other, DateParser.formatDay(app, date), DateParser.timeFormat.format(calendar.time))
                        }
                    } else {
                        ""
                    }
                }
                (variant.deliveryGlobalType == DeliveryGlobalType.INSTORE && collectionTime != null) -> {
                    "${variant.tomorrow}\n" + app.getString(ru.melvilor.dmbonus.ui.R.string.later_today_small, collectionTime)
                }
                (variant.deliveryGlobalType == DeliveryGlobalType.INSTORE) -> {
                    "${variant.tomorrow}\n" + app.getString(ru.melvilor.dmbonus.ui.R.string.in_stock_pickup)
                }
                else -> {
                    "${app.getString(ru.melvilor.dmbonus.ui.R.string.will_deliver_instore)}\n${variant.dayMonth}"
                }
            }

            // A hint row is added only when both the map has an entry for this variant and a click
            // handler was given; it lands after all other nested rows.
            if (hints != null) {
                val hint = hints[variant]
                if (hint != null && smartHintClick != null) {
                    items.add(
                        smartHintMapper.createSmartHintState(
                            data = hint,
                            paddingBottom = DesignTokens.bottomPadding,
                            onHintClick = smartHintClick
                        )
                    )
                }
            }
            // Unlike the POS card, the title is the computed delivery text and the collection time
            // is passed through.
            add(
                BasketSelectVariantItem.State(
                    id = i.toString(),
                    title = deliveryData,
                    date = variant.dayMonth,
                    intervalMessage = variant.goodsCountFormatted,
                    selected = onlyOnlinePayment,
                    additionalInfo = app.getString(R.string.city_and_delivery_delivery_order_instore),
                    priceMessage = variant.deliveryPrice,
                    priceFree = variant.deliveryPrice,
                    itemCount = variant.allGoods,
                    periods = items,
                    collectionTime = collectionTime,
                    onChangeClick = { onSmallClick?.invoke(variant) },
                    sixpack = BasketSixPackItem.State(
                        basketItems = availableData.basketStatus?.items?.let {
                            it.filterItems(true)
                        } ?: listOf(),
                        size = variant.allGoods
                    ),
                    forced = forced,
                    key = variant,
                    bigButton = BigButtItem.State(
                        color = if (cantDeliver) BigButtItem.GRAY_COLOR else BigButtItem.BLUE_COLOR,
                        title = app.getString(if (cantDeliver) R.string.delivery_price_unavailable else R.string.select),
                        textColor = BigButtItem.WHITE_COLOR,
                        textSize = BigButtItem.TEXT_SIZE_20,
                        padding = DesignTokens.bottomPadding,
                        textColorRes = R.color.colorWhite,
                        progressColor = if (
                            availableData.basketStatus == null ||
                            requestState is RequestState.Progress
                        ) {
                            BigButtItem.WHITE_COLOR
                        } else null,
                    ) {
                        // The event is sent on every click before the slot check, so it reports
                        // success even when the click then stops at the select-assembly-time
                        // message.
                        sendChooseVariantForInStoreOrPosInBasketAnalyticsEvent.invoke(!cantDeliver, variant)
                        if (!cantDeliver) {
                            // A shop with assembly slots requires a chosen slot before continuing;
                            // without one, a message is shown and onBigChooseClick is not called.
                            if (store?.hasAssemblySlots() == true && selectedAssemblySlotProperty?.get() == null) {
                                nav.showMessage(app.getString(ru.melvilor.dmbonus.ui.R.string.select_assembly_time), true)
                            } else {
                                // The selected slot is passed as is, null for shops without slots.
                                onBigChooseClick?.invoke(variant, availableData.basketStatus!!, selectedOffline, selectedAssemblySlotProperty?.get())
                            }
                        } else {
                            nav.showMessage(
                                app.getString(
                                    R.string.min_order_threshold_simple,
                                    availableData.basketStatus?.deliveryThreshold?.min?.store?.price?.let {
                                        PriceFormatter.formatPrice(it)
                                    } ?: ""
                                ),
                                true
                            )
                        }
                    },
                    onCardSize = { w, h -> doCardSize?.invoke(w, h) }
                )
            )

            i++
        }
    }

    companion object {
        /**
         * 24-hour hours and minutes, for example "09:05" or "18:30".
         */
        private const val COLLECTION_TIME_PATTERN = "HH:mm"
    }
}
