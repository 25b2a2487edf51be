/*
 * Builds the checkout screen as one list of recycler items for the current courier or pickup
 * delivery, and publishes it through deliveryStateFlow. A parent listener, set in
 * onCheckoutAttached, gives access to the view model's holder of sibling delegates.
 * buildCheckoutItems reads the delivery from the provider and the payment basket from the load
 * delegate, then appends each sibling's block in a fixed order. While it builds, it also writes
 * state that the siblings share: the toolbar flow, the checkout type, the checkout-enabled flag,
 * the receiving state and the store-delivery flag. It reports analytics on the way, and ends by
 * publishing the list and a separate button state.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import android.os.Parcelable
import androidx.compose.ui.unit.dp

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.domain.FindDeliveryWithoutIntervalInteractor
import ru.melvilor.dmbonus.checkout.mapper.ChangeDeliveryButtonMapper
import ru.melvilor.dmbonus.checkout.mapper.StorePlaceMarkAction
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo
import ru.melvilor.dmbonus.checkout.ui.courieraddressinfo.CourierAddressInfo
import ru.melvilor.dmbonus.checkout.ui.privacypolicy.PrivatePolicyItem
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.model.BasketGoodsListDialogState
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.legacy.model.store.getClusterColorOrDefault
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.ext.addAllOrEmpty
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ui.storesmap.UnavailableGoodsListInfo
import ru.melvilor.dmbonus.ui.unavailabledeliverydescription.UnavailableDeliveryDescriptionItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

/**
 * The constructor's delivery provider is the source of the current BasketDelivery that the whole
 * build branches on.
 */
class DeliveryDelegate(
    private val deliveryInteractor: DeliveryProvider,
    private val findDeliveryWithoutIntervalInteractor: FindDeliveryWithoutIntervalInteractor
) : BaseDelegate(), CheckoutParentAware {

    /**
     * Stays null until onCheckoutAttached runs. While it is null, buildCheckoutItems returns null,
     * checkoutModelOfDelegates is null, and createEmptyState treats the info card as collapsed.
     */
    internal var parent: CheckoutDelegateListener? = null

    /**
     * Holds the last complete list. It starts empty and is only ever replaced as a whole, never
     * edited item by item. When a build exits early, the previous list stays as it was.
     */
    internal val deliveryState = MutableStateFlow<List<RecyclerItem>>(emptyList())
    val deliveryStateFlow = deliveryState.asStateFlow()

    /**
     * The single extra buffer slot lets a non-suspending emit succeed while a collector is still
     * handling the previous action. There is no replay, so an action emitted with no collector is
     * not kept.
     */
    internal val eventChannelFlow = MutableSharedFlow<RecyclerAction>(extraBufferCapacity = 1)
    val eventFlow = eventChannelFlow.asSharedFlow()

    /**
     * Stays null until a build gets past every early return and reaches its last step.
     */
    private val buttonState = MutableStateFlow<CheckoutButtonItem.State?>(null)
    val buttonStateFlow = buttonState.asStateFlow()

    /**
     * Must run before buildCheckoutItems, because every sibling delegate is reached through this
     * reference.
     */
    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * Replaces the list with the one whose missing interval is marked (EmitItemsAction).
     */
    fun updateIntervalPickState(items: List<RecyclerItem>) = EmitItemsAction(this, items).run()

    /**
     * True once the screen has started this delegate; the view model's later starts then reset
     * the delivery selection.
     */
    var isStarted = false
        private set

    /**
     * Only records that the delegate was started. Nothing is loaded here; the list appears only
     * after buildCheckoutItems.
     */
    override fun start() {
        isStarted = true
    }

    /**
     * The chosen delivery option (options.current); the view model's later starts reset it.
     */
    internal val selector = DeliveryOptionSelector(this)
    /**
     * Returns the same instance as selector, so changes through either name are seen through both.
     */
    internal val options: DeliveryOptionSelector get() = selector

    /**
     * Walks the parent chain again on every read, so it always gives the basket the load delegate
     * holds now. Any missing link in the chain yields null.
     */
    val checkoutModelOfDelegates: CheckoutModel?
        get() = parent?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket

    /**
     * Returns the trailing spacer. It gives null when goods are available and the info card is
     * collapsed. With no available goods it is 64 dp tall; with goods and an expanded card it is
     * 36 dp. For example, hasAvailableGoods=false gives 64 whatever the card state, and true with
     * a collapsed card gives null.
     */
    fun createEmptyState(hasAvailableGoods: Boolean): EmptyItem.State? {
        // The comparison with true makes a missing parent or info delegate count as collapsed.
        val isExpanded = parent?.viewModel?.delegateHolder?.deliveryInfoDelegate?.isExpanded == true
        if (hasAvailableGoods && !isExpanded) return null
        return EmptyItem.State(
            id = "empty_end",
            heightDp = if (!hasAvailableGoods) 64 else 36,
            backgroundColor = R.color.base_light4
        )
    }

    /**
     * Returns null only when there is no parent or delegate holder; every other exit returns Unit.
     * The list is built locally and published only at the end, so an early return after this point
     * discards everything gathered so far.
     */
    suspend fun buildCheckoutItems(): Unit? {
        val delegates = parent?.viewModel?.delegateHolder ?: return null
        val buttonDelegate = delegates.buttonDelegate
        val unavailableDeliveryDelegate = delegates.minThresholdDelegate
        val deliveryInfoDelegate = delegates.deliveryInfoDelegate
        val storeItemsDelegate = delegates.storeItemsDelegate

        val checkoutItems = ArrayList<RecyclerItem>()

        // With no delivery, nothing changes, not even the toolbar.
        val delivery = deliveryInteractor.getDelivery() ?: return Unit

        val toolbarDelegate = delegates.toolbarDelegate
        // The toolbar is refreshed before the basket checks, so it updates even when a later early
        // return leaves the list unchanged.
        toolbarDelegate.toolbarFlow.value = toolbarDelegate.buildToolbarState()

        // Delivery info card
        val isExpanded = deliveryInfoDelegate.isExpanded
        // These callbacks are created once and passed into the card states, so clicks reach
        // deliveryInfoDelegate.
        val changeDelivery = RefreshPaymentFunction(deliveryInfoDelegate)
        val expandDeliveryInfo = deliveryInfoDelegate::expandDeliveryInfo
        val showShopOnMap = PlaceMarkClickRef(deliveryInfoDelegate)
        val isExpress =
            deliveryInfoDelegate.parent?.viewModel?.delegateHolder?.instorePlusDelegate?.hasInstorePlusNavigation() == true
        val isRestricted =
            deliveryInfoDelegate.parent?.viewModel?.delegateHolder?.argumentsDelegate?.isBuyNow == true
        val storeMapper = deliveryInfoDelegate.deliveryInfoMapper
        // Keeps only items whose isGift is exactly false; an item with a null isGift is dropped as
        // well.
        val notSelectedItems = deliveryInfoDelegate.parent?.viewModel?.delegateHolder?.loadDelegate?.paymentBasket
            ?.items.orEmpty()
            .filter { it.isGift == false }
        // The first matching branch wins. An empty list gives Base2. A list where any item has a
        // warning gives Note2. A non-empty list with no warnings gives Cluster2. The style is used
        // only by the pickup branch.
        val placeMarkerStyle: ChangeDeliveryButtonMapper.PlaceMarkerStyle = when {
            notSelectedItems.isEmpty() -> ChangeDeliveryButtonMapper.PlaceMarkerStyle.Base2
            notSelectedItems.any { it.hasWarning } -> ChangeDeliveryButtonMapper.PlaceMarkerStyle.Note2
            else -> ChangeDeliveryButtonMapper.PlaceMarkerStyle.Cluster2
        }
        val resources = storeMapper.resManager

        // The when has no else branch and is used as a value, so the compiler requires it to cover
        // every BasketDelivery subtype. A new subtype needs its own branch here.
        val deliveryInfoState = when (delivery) {
            is BasketDelivery.Courier -> {
                val courierAddress = delivery.courierAddress
                val courierAddressPayload = delivery.courierAddressPayload
                // Only the title text depends on express navigation; the rest of the card is the
                // same.
                val title = if (isExpress) {
                    resources.getString(R.string.basket_delivery_express_courier)
                } else {
                    resources.getString(R.string.basket_increased_delivery_courier)
                }
                // Appends the apartment only when it is present. For example, a readable address
                // "A" with apartment "12" becomes "A, <apartment label> 12", and with no apartment
                // it stays "A".
                val address = buildString {
                    append(courierAddress.humanReadable(true, true))
                    if (!courierAddressPayload.apartment.isNullOrEmpty()) {
                        append(", ")
                        append(resources.getString(R.string.courier_address_info_apartment))
                        append(" ")
                        append(courierAddressPayload.apartment)
                    }
                }
                val changeButtonState = storeMapper.buildChangeDeliveryButton(changeDelivery)
                val addressResources = storeMapper.courierAddressInfoMapper.resManager
                // Entrance and floor are joined with a comma only when both are set, and then the
                // floor label is lowercased. Entrance "2" with floor "3" gives "<Entrance> 2,
                // <floor> 3". Only floor "3" gives "<Floor> 3". Neither gives an empty string.
                val entranceAndFloor = buildString {
                    if (!courierAddressPayload.entrance.isNullOrEmpty()) {
                        append(addressResources.getString(R.string.courier_address_entrance))
                        append(" ")
                        append(courierAddressPayload.entrance)
                    }
                    if (!courierAddressPayload.floor.isNullOrEmpty()) {
                        if (!courierAddressPayload.entrance.isNullOrEmpty()) {
                            append(", ")
                            // Locale.ROOT keeps the lowercasing independent of the device
                            // language.
                            append(addressResources.getString(R.string.courier_address_floor).lowercase(Locale.ROOT))
                            append(" ")
                            append(courierAddressPayload.floor)
                        } else {
                            append(addressResources.getString(R.string.courier_address_floor))
                            append(" ")
                            append(courierAddressPayload.floor)
                        }
                    }
                }
                // Missing coordinates become 0.0. The click turns the longitude and latitude it
                // receives into place-mark data and opens the map through showShopOnMap.
                val courierAddressInfoState = CourierAddressInfo.State(
                    "courier_address",
                    "",
                    entranceAndFloor,
                    courierAddressPayload.comment,
                    courierAddress.lon ?: 0.0,
                    courierAddress.lat ?: 0.0,
                    { longitude, latitude -> showShopOnMap(storeMapper.toPlaceMarkData(longitude, latitude)) }
                )
                CheckoutIncreasedDeliveryInfo.State(
                    "courier_delivery",
                    title,
                    address,
                    changeButtonState,
                    isExpanded,
                    isRestricted,
                    CheckoutIncreasedDeliveryInfo.State.DeliveryState.Courier(courierAddressInfoState),
                    DpRectPresets.deliveryInfoPadding,
                    ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16,
                    expandDeliveryInfo
                )
            }
            is BasketDelivery.Pickup -> {
                val store = delivery.store
                val title = if (isExpress) {
                    resources.getString(R.string.basket_delivery_express_pickup)
                } else {
                    resources.getString(R.string.basket_delivery_pickup)
                }
                val value = store.getFullTitle(storeMapper.resManager)
                val changeButtonState = storeMapper.buildChangeDeliveryButton(changeDelivery)
                val subtype = store.subtype
                // Cluster2 takes the store subtype's cluster color, Note2 and Base2 use fixed
                // colors, and any other style falls back to primary.
                val markerColor = when (placeMarkerStyle) {
                    is ChangeDeliveryButtonMapper.PlaceMarkerStyle.Cluster2 -> subtype.getClusterColorOrDefault()
                    is ChangeDeliveryButtonMapper.PlaceMarkerStyle.Note2 -> R.color.note_light2
                    is ChangeDeliveryButtonMapper.PlaceMarkerStyle.Base2 -> R.color.base_light1
                    else -> R.color.primary
                }
                // Change and select stay hidden (no buttons); the pickup time shows as it does
                // by default.
                val storeInfoState = storeMapper.storeInfoStateMapper.map(
                    store = store,
                    customPinColor = markerColor,
                    buttonsEnabled = false,
                    showOnMapAction = StorePlaceMarkAction(showShopOnMap, storeMapper, store, placeMarkerStyle)
                ).copy(distance = null)
                CheckoutIncreasedDeliveryInfo.State(
                    "pickup_delivery",
                    title,
                    value,
                    changeButtonState,
                    isExpanded,
                    isRestricted,
                    CheckoutIncreasedDeliveryInfo.State.DeliveryState.Pickup(storeInfoState),
                    DpRectPresets.deliveryInfoPadding,
                    ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16,
                    expandDeliveryInfo
                )
            }
        }
        // The delivery card is always the first item in the list.
        checkoutItems.addNonNull(deliveryInfoState)

        // Goods that are unavailable for the express delivery
        val expressDelegate = delegates.instorePlusDelegate
        val instoreCheckoutModel = checkoutModelOfDelegates
        val instoreGoods = instoreCheckoutModel?.items
        // The express block appears only when the basket has items, no group deliveries, and
        // express navigation is on.
        val instorePlusState = if (!instoreGoods.isNullOrEmpty() &&
            instoreCheckoutModel?.groupDelivery.isNullOrEmpty() &&
            expressDelegate.hasInstorePlusNavigation()
        ) {
            val instoreMapper = expressDelegate.unavailableDeliveryMapper
            val navigator = delegates.minThresholdDelegate
            val gotoBasketGoodsListDialog = navigator::openUnavailableDeliveryBottomSheet
            val instoreResources = instoreMapper.resManager
            val previews = instoreGoods.map {
                // The copy puts requestedQuantity into quantity, so each preview shows the amount
                // the customer asked for.
                instoreMapper.goodsPreviewMapper.fromCheckoutProduct(it.copy(quantity = it.requestedQuantity), true)
            }
            val title = instoreResources.getString(R.string.instoreplus_unavaliable_block_title)
            val description = instoreResources.getString(R.string.instore_unavaliable_block_description)
            val goodsPreview = BasketGoodsPreviewItem.State(
                goods = previews,
                dmPadding = DpRectPresets.goodsPreviewPadding
            )
            val dialogResources = instoreMapper.reasonsMapper.resManager
            val listDialogState = BasketGoodsListDialogState(
                title = dialogResources.getString(R.string.superexpress_unavaliable_block_title),
                description = dialogResources.getString(R.string.superexpress_unavaliable_block_description),
                titleColor = R.color.note_normal,
                goods = previews,
                showTotal = false,
                showGoodsTotal = false,
                isUnavailable = true
            )
            UnavailableDelivery.State(
                "unavailable_instore_plus_items",
                title,
                description,
                goodsPreviewState = goodsPreview,
                dmPadding = DpRectPresets.unavailableBlockPadding,
                basketGoodsListDialogState = listDialogState,
                click = gotoBasketGoodsListDialog
            )
        } else {
            null
        }
        // When true, this hides the general unavailable-goods block further down and changes the
        // button state.
        val hasInstorePlusState = instorePlusState != null
        checkoutItems.addNonNull(instorePlusState)

        // From here the basket is required; if it or its item or group lists are missing, the
        // whole build is dropped without publishing.
        val checkoutModel = checkoutModelOfDelegates ?: return Unit
        val toBuy = checkoutModel.minThresholdReached
        val goodsList = checkoutModelOfDelegates?.items ?: return Unit
        val deliveryList = checkoutModelOfDelegates?.groupDelivery ?: return Unit

        // Tracks a change of the selected delivery type
        val deliveryType = deliveryInfoDelegate.resolveCheckoutType()
        if (deliveryInfoDelegate.checkoutType != deliveryType) {
            if (deliveryInfoDelegate.parent?.viewModel?.delegateHolder?.analyticsDelegate != null) {
                val analyticsDeliveryType = when (deliveryType) {
                    CheckoutDeliveryType.INSTORE_PLUS, CheckoutDeliveryType.PICKUP_STORE -> Analytics.DeliveryType.INSTORE
                    CheckoutDeliveryType.COURIER -> Analytics.DeliveryType.INSTORE
                    CheckoutDeliveryType.SUPER_EXPRESS -> Analytics.DeliveryType.INSTORE
                }
            }
            // The type is stored before the event is reported, so a rebuild with the same type
            // does not report it again.
            deliveryInfoDelegate.checkoutType = deliveryType
            val analyticsDelegate = deliveryInfoDelegate.parent?.viewModel?.delegateHolder?.analyticsDelegate
            if (analyticsDelegate != null) {
                analyticsDelegate.cartAnalytics.onPaymentMethodSelected(deliveryInfoDelegate.resolveCheckoutType().typeName)
            }
        }

        // Non-gift items with a quantity of zero are left out here; they come back below as
        // unavailable goods.
        val checkoutProducts = goodsList.filter { it.isGift == false && it.quantity != 0 }
        val isProductsEmpty = checkoutProducts.isEmpty()

        // Minimum order sum is not reached
        val minimumSumDelegate = delegates.minThresholdDelegate
        // The minimum-sum block needs at least one product, and it is shown only while
        // minThresholdReached is false.
        val minimumNotReachedState = if (checkoutProducts.isNotEmpty()) {
            val minimumSum = checkoutModel.deliveryThreshold?.min
            // The threshold is picked by delivery kind: a pickup point of type POS uses pos, any
            // other pickup store uses store, and courier uses courier. A missing threshold becomes
            // a price of zero.
            val deliveryPriceModel = when (delivery) {
                is BasketDelivery.Pickup -> if (delivery.store.type == StoreType.POS) {
                    minimumSum?.pos
                } else {
                    minimumSum?.store
                }
                is BasketDelivery.Courier -> minimumSum?.courier
            }
            val minimumPrice = deliveryPriceModel?.price.orZero()
            if (!toBuy) {
                val minimumMapper = minimumSumDelegate.unavailableDeliveryMapper
                // Each item shows only its unreserved part. Quantity 5 with 3 reserved gives a
                // preview of 2; with 5 reserved, the item is dropped.
                val partialItems = checkoutProducts.mapNotNull { item ->
                    val remainingCount = item.quantity - item.reservedQuantity
                    if (remainingCount > 0) item.copy(quantity = remainingCount) else null
                }
                val click = minimumSumDelegate::openUnavailableDeliveryBottomSheet
                val minimumResources = minimumMapper.resManager
                val previews = partialItems.map {
                    minimumMapper.goodsPreviewMapper.fromCheckoutProduct(it, false)
                }
                // The block title and the dialog title use the same format string filled with the
                // threshold price.
                val title = String.format(
                    minimumResources.getString(R.string.deivery_minimum_not_reached_title),
                    minimumPrice?.toFormattedString()
                )
                val description = minimumResources.getString(R.string.deivery_minimum_not_reached_text)
                val goodsPreview = BasketGoodsPreviewItem.State(
                    goods = previews,
                    dmPadding = DpRectPresets.unavailableBlockPadding
                )
                val dialogResources = minimumMapper.reasonsMapper.resManager
                val listDialogState = BasketGoodsListDialogState(
                    title = String.format(
                        dialogResources.getString(R.string.deivery_minimum_not_reached_title),
                        minimumPrice?.toFormattedString()
                    ),
                    description = dialogResources.getString(R.string.deivery_minimum_not_reached_text),
                    titleColor = R.color.note_normal,
                    goods = previews,
                    showTotal = false,
                    showGoodsTotal = false,
                    isUnavailable = true
                )
                UnavailableDelivery.State(
                    "delivery minimum not reached",
                    title,
                    description,
                    goodsPreviewState = goodsPreview,
                    basketGoodsListDialogState = listDialogState,
                    click = click
                )
            } else {
                null
            }
        } else {
            null
        }
        // The null check and addNonNull overlap; either one alone keeps an absent block out of the
        // list.
        if (minimumNotReachedState != null) {
            checkoutItems.addNonNull(minimumNotReachedState)
        }

        // Alternative delivery dates
        val alternativeDelegate = delegates.alternativeDeliveryDelegate
        val resManager = alternativeDelegate.resManager
        val basketDeliveryDates = alternativeDelegate.basketAlternateDeliveryInteractor
        val alternativeInteractor = alternativeDelegate.deliveryInteractor
        // The delivery is read again from the alternative delegate's interactor. A null result
        // gives false. Otherwise the per-kind switch must be on and there must be more than one
        // delivery mode.
        val isAlternateDelivery = when (alternativeInteractor.getDelivery()) {
            is BasketDelivery.Pickup -> alternativeDelegate.isPickupAlternativeEnabled
            is BasketDelivery.Courier -> alternativeDelegate.isCourierAlternativeEnabled
            else -> false
        } && basketDeliveryDates.hasMultipleDeliveryModes()

        if (isAlternateDelivery) {
            val defaultDelivery = AlternativeDeliveryMode.DEFAULT
            // The one-day mode follows the delivery kind. It decides the second segment's title
            // only.
            val alternativeDelivery = when (alternativeInteractor.getDelivery()) {
                is BasketDelivery.Pickup -> AlternativeDeliveryMode.PICKUP_IN_ONE_DAY
                is BasketDelivery.Courier -> AlternativeDeliveryMode.COURIER_IN_ONE_DAY
                else -> defaultDelivery
            }
            val deliveryDates = basketDeliveryDates.getDeliveryDates()
            val fromDate = deliveryDates.earlierDate
            val toDate = deliveryDates.laterDate
            // Reports the number of days between the earlier and the later date.
            alternativeDelegate.purchaseAnalytics.reportOrderCount(DateUtils2.daysBetween(fromDate, toDate))
            val (fromDateString, toDateString) =
                DateUtils2.formatDayMonthNbsp(fromDate) to DateUtils2.formatDayMonthNbsp(toDate)

            // A segment the user already picked on the delegate wins. Otherwise one-day delivery
            // preselects SECOND and anything else preselects FIRST.
            val defaultSegment = alternativeDelegate.segment
                ?: if (basketDeliveryDates.isOneDayDelivery()) {
                    SegmentedControlItem.Segment.SECOND
                } else {
                    SegmentedControlItem.Segment.FIRST
                }

            // defaultDelivery is DEFAULT, so this takes the else branch and the first segment
            // always gets title_1.
            val firstSegmentTitle = when (defaultDelivery) {
                AlternativeDeliveryMode.PICKUP_IN_ONE_DAY, AlternativeDeliveryMode.COURIER_IN_ONE_DAY -> {
                    resManager.getString(R.string.alternative_delivery_segment_controller_title_2)
                }
                else -> {
                    resManager.getString(R.string.alternative_delivery_segment_controller_title_1)
                }
            }
            // alternativeDelivery is always one of the two one-day modes here, so the second
            // segment gets title_2.
            val secondSegmentTitle = when (alternativeDelivery) {
                AlternativeDeliveryMode.PICKUP_IN_ONE_DAY, AlternativeDeliveryMode.COURIER_IN_ONE_DAY -> {
                    resManager.getString(R.string.alternative_delivery_segment_controller_title_2)
                }
                else -> {
                    resManager.getString(R.string.alternative_delivery_segment_controller_title_1)
                }
            }

            // The earlier date goes under the first segment and the later date under the second.
            val state = SegmentedControlItem.State(
                id = "alternate_delivery_segment_controller",
                selectedSegment = defaultSegment,
                firstSegmentTitle = firstSegmentTitle,
                firstSegmentSubtitle = fromDateString,
                secondSegmentTitle = secondSegmentTitle,
                secondSegmentSubtitle = toDateString,
                margins = DpRectPresets.segmentedControlPadding,
                onSelectAction = alternativeDelegate::onSegmentSelected
            )
            checkoutItems.add(state)
        }

        // Receiving blocks of the group deliveries
        buttonDelegate.isCheckoutEnabled = true
        // Both flags are reset before the loop, so each build starts enabled and with no store
        // delivery. The loop can only switch them the other way.
        storeItemsDelegate.hasStoreDelivery = false

        // Once the threshold is reached, every group is shown; otherwise only enabled groups are.
        deliveryList.forEachIndexed { idx, deliveryModel ->
            if (toBuy || deliveryModel.enabled) {
                if (deliveryModel.method == DeliveryMethod.STORE) {
                    storeItemsDelegate.hasStoreDelivery = true
                }

                val receivingState = delegates.receiveDelegate.createReceivingState(
                    idx,
                    deliveryList,
                    delivery,
                    deliveryModel,
                    goodsList,
                    checkoutModel
                )

                if (receivingState != null) {
                    // Once disabled, the button stays disabled for this build. Any shown group
                    // whose interval picker exists but has no value disables checkout. Groups A
                    // with a chosen interval and B with none give false.
                    if (buttonDelegate.isCheckoutEnabled) {
                        val intervalSelectItemState = receivingState.intervalSelectItemState
                        if (intervalSelectItemState != null && intervalSelectItemState.value == null) {
                            buttonDelegate.isCheckoutEnabled = false
                        }
                    }
                    // Each non-null state overwrites the previous one, so the button delegate
                    // keeps the last shown group's state.
                    buttonDelegate.receivingState = receivingState
                }

                checkoutItems.addNonNull(receivingState)
            }
        }

        // Promotions that appeared on the checkout but are not active in the cart
        val getPromotionsOnCheckout = checkoutModel.offers.orEmpty()
        // Cart promotions come from the cached cart state; a missing state gives an empty list.
        val getPromotionsOnCart = unavailableDeliveryDelegate.basketModelCacheInteractor.cartRepository.getCartState()
            ?.promotions.orEmpty()
        val promotionsModels = getPromotionsOnCart.map { CheckoutModel.CheckoutOffers(it.active, it.title) }
        // A checkout offer counts as new when it is inactive and not equal to any cart promotion
        // rebuilt as an (active, title) offer. Only the distinct titles are kept.
        val newPromotions = getPromotionsOnCheckout
            .filter { !it.active && it !in promotionsModels }
            .map { it.title }
            .toSet()

        // Non-gift items with zero quantity count as unavailable. They are shown with the quantity
        // that was requested.
        val unavailableSoon = goodsList.mapNotNull {
            if (it.isGift == false && it.quantity == 0) it.copy(quantity = it.requestedQuantity) else null
        }
        val unavailableMapper = unavailableDeliveryDelegate.unavailableDeliveryMapper
        val click: (BasketGoodsListDialogState) -> Unit = { dialogState ->
            unavailableDeliveryDelegate.openUnavailableDeliveryBottomSheet(dialogState)
        }
        val unavailableReason = checkoutModel.unavailableReason
        val newPromotionsFlag = newPromotions.isNotEmpty()
        val actionWarningClick = { unavailableDeliveryDelegate.onPromotionsWarningClick(newPromotions) }

        // There are four cases. No unavailable goods gives null. No reason goes to the mapper
        // without a reason. More than one distinct reason uses the grouped layout. A single
        // distinct reason goes to the mapper with that reason. Reasons {X, X} form a set of size
        // 1, so they take the last branch.
        val unavailableGoods = if (unavailableSoon.isEmpty()) {
            null
        } else if (unavailableReason == null) {
            unavailableMapper.mapUnavailableGoods(null, unavailableSoon, click, newPromotionsFlag, actionWarningClick)
        } else if (unavailableReason.products.map { it.reason }.toSet().size > 1) {
            // Several reasons: goods are grouped by the reason
            val dialogStateMapper = unavailableMapper.reasonsMapper
            val goodsPreviewMapper = unavailableMapper.goodsPreviewMapper
            val reasonMapper = unavailableMapper.unavailableReasonMapper
            val listOfErrors = reasonMapper.getListOfErrors(
                unavailableReason,
                UnavailableGoodsListInfo(
                    unavailableSoon.map { it.id },
                    unavailableSoon.sumOf { it.quantity }
                )
            )
            val allPreviews = unavailableSoon.map { goodsPreviewMapper.fromCheckoutProduct(it, true) }
            // Filled while the subtitles are mapped. Each description item's dialog state is built
            // from the errors collected up to and including its own group.
            val extendedErrors = ArrayList<BasketGoodsListDialogState.ExtendedCartError>()
            val descriptionItems = listOfErrors.subtitles.map { (key, value) ->
                val reasonPreviews = unavailableSoon
                    .filter { it.id in value }
                    .map { goodsPreviewMapper.fromCheckoutProduct(it, true) }
                // Groups with a null key get no extended error, and their description item is
                // created with the flag set to false.
                if (key != null) {
                    extendedErrors.add(BasketGoodsListDialogState.ExtendedCartError(key, ArrayList<Parcelable>(reasonPreviews)))
                }
                val preview = reasonPreviews.firstOrNull()
                UnavailableDeliveryDescriptionItem.State(
                    "unavailable_error ${preview?.id}",
                    key,
                    BasketGoodsPreviewItem.State(
                        goods = reasonPreviews,
                        dmPadding = DpRectPresets.goodsPreviewPadding,
                        maxRowCount = 2,
                        isCounterVisible = true
                    ),
                    dialogStateMapper.map(allPreviews, listOfErrors.title, "", extendedErrors),
                    key != null,
                    click
                )
            }
            UnavailableDelivery.State(
                "unavailable_error_list",
                listOfErrors.title,
                null,
                goodsPreviewState = null,
                showActionsWarning = newPromotionsFlag,
                basketGoodsListDialogState = dialogStateMapper.map(allPreviews, listOfErrors.title, "", extendedErrors),
                errorDescriptionList = descriptionItems,
                click = click,
                actionWarningClick = actionWarningClick
            )
        } else {
            unavailableMapper.mapUnavailableGoods(
                unavailableReason,
                unavailableSoon,
                click,
                newPromotionsFlag,
                actionWarningClick
            )
        }
        val unavailableGoodsState = listOfNotNull(unavailableGoods)
        val isSoonProductsEmpty = unavailableGoodsState.isEmpty()
        // The express block, when present, takes the place of this block.
        if (!hasInstorePlusState) checkoutItems.addAllOrEmpty(unavailableGoodsState)

        // Hint about a nearer store
        val smartHintDelegate = delegates.anotherStoreDelegate
        val smartHint = checkoutModel.hint
        val hintResources = smartHintDelegate.resManager
        // The hint appears only when its id, distance and title are all present; the distance is
        // formatted for display.
        val smartHintState = if (smartHint?.id != null && smartHint.distance != null && smartHint.title != null) {
            val title = TextValueState(
                hintResources.getString(R.string.shop_variant_checkout_nearest_shop_black_title)
            )
            val subtitle = TextValueState(
                String.format(
                    hintResources.getString(R.string.shop_variant_nearest_shop_message),
                    StoreViewUtils.getTextDistance(smartHint.distance ?: 0f)
                )
            )
            NotificationItem.State(
                id = "another_store_view_id",
                size = NotificationItem.Size.Medium,
                title = title,
                caption = subtitle,
                fill = NotificationItem.Fill.Default,
                isLinked = true,
                paddings = DpRectPresets.notificationPadding,
                margins = DpRectPresets.notificationMargin,
                onViewClick = { smartHintDelegate.showSmartHint(smartHint) }
            )
        } else {
            null
        }
        checkoutItems.addNonNull(smartHintState)

        // Basket fullness analytics
        val analyticsDelegate = delegates.analyticsDelegate
        val snowPlow = analyticsDelegate.userPropertyAnalytics
        val analytics = analyticsDelegate.analytics
        // With several groups, the basket is FULL_SEVERAL_ORDERS only when there is no
        // unavailable-goods block and no group is enabled; otherwise it is HALF_SEVERAL_ORDERS.
        // With one group, available plus unavailable goods gives Half, and available goods alone
        // gives Full. No available products reports nothing.
        if (deliveryList.size > 1) {
            if (isSoonProductsEmpty) {
                // The count can't be negative, so this holds only when no group is enabled.
                if (deliveryList.count { it.enabled } <= 0) {
                    analytics.setBasketFillStatus(Analytics.BasketFillStatus.FULL_SEVERAL_ORDERS)
                    snowPlow.trackBasketFullness(BasketFullnessState.FULL_SEVERAL_ORDERS)
                } else {
                    analytics.setBasketFillStatus(Analytics.BasketFillStatus.HALF_SEVERAL_ORDERS)
                    snowPlow.trackBasketFullness(BasketFullnessState.HALF_SEVERAL_ORDERS)
                }
            } else {
                analytics.setBasketFillStatus(Analytics.BasketFillStatus.HALF_SEVERAL_ORDERS)
                snowPlow.trackBasketFullness(BasketFullnessState.HALF_SEVERAL_ORDERS)
            }
        } else if (!isSoonProductsEmpty && !isProductsEmpty) {
            analytics.setBasketFillStatus(Analytics.BasketFillStatus.Half)
            snowPlow.trackBasketFullness(BasketFullnessState.Half)
        } else if (isSoonProductsEmpty && !isProductsEmpty) {
            analytics.setBasketFillStatus(Analytics.BasketFillStatus.Full)
            snowPlow.trackBasketFullness(BasketFullnessState.Full)
        }

        // The rest of the checkout blocks
        if (!isProductsEmpty) {
            // Everything from products to gift cards appears only once the threshold is reached,
            // and in this order. The delivery hint is added whenever there are products.
            if (toBuy) {
                checkoutItems.addAllOrEmpty(delegates.checkoutProductsDelegate.createItems(checkoutModel))
                checkoutItems.addAllOrEmpty(delegates.recipientDelegate.buildRecipientItems())
                checkoutItems.addNonNull(delegates.paymentDelegate.createPaymentState(checkoutModel))
                // The donation block (shown while a card pays online) follows the payment it depends on.
                checkoutItems.addAllOrEmpty(delegates.donationsDelegate.buildDonationItems(checkoutModel))
                checkoutItems.addAllOrEmpty(delegates.checkoutBonusDelegate.buildBonusItems(checkoutModel, delivery))
                // Store items appear only when some shown group uses STORE, the arguments delegate
                // exists, and the flow is not buy-now.
                val storeItems = if (storeItemsDelegate.hasStoreDelivery) {
                    val restrictionsDelegate = storeItemsDelegate.parent?.viewModel?.delegateHolder?.argumentsDelegate
                    if (restrictionsDelegate != null && !restrictionsDelegate.isBuyNow) {
                        storeItemsDelegate.storeItems
                    } else {
                        emptyList()
                    }
                } else {
                    emptyList()
                }
                checkoutItems.addAllOrEmpty(storeItems)
                checkoutItems.addAllOrEmpty(delegates.commentDelegate.createItems(checkoutModel, delivery))
                checkoutItems.addAllOrEmpty(delegates.totalDelegate.createItems(checkoutModel))
                checkoutItems.addNonNull(delegates.promoCodesDelegate.createPromoCodesState(checkoutModel.appliedVouchers))
                checkoutItems.addAllOrEmpty(delegates.giftCardDelegate.buildGiftCardItems(checkoutModel))
            }
            checkoutItems.addAllOrEmpty(
                delegates.deliveryHintDelegate.createItems(checkoutModel, deliveryList, delivery)
            )
        }

        if (!isProductsEmpty) {
            // The callback passed to createButtonState sets this flag. It is read after the call
            // returns, so the policy item appears only if the callback ran during that call.
            var isPrivatePolicyVisible = false
            val checkoutButtonState = buttonDelegate.createButtonState(
                checkoutModelOfDelegates,
                delivery,
                { isPrivatePolicyVisible = true },
                hasInstorePlusState
            )
            val privatePolicyDelegate = delegates.privacyPolicyDelegate
            val privatePolicyState = if (isPrivatePolicyVisible) {
                PrivatePolicyItem.State(
                    DpRectPresets.privacyPolicyPadding,
                    false,
                    PrivatePolicyItem.PrivacyPolicyType.SALES_RULES_AND_PRIVACY,
                    privatePolicyDelegate::onPrivatePolicyClick
                )
            } else {
                null
            }
            checkoutItems.addNonNull(privatePolicyState)
            // The policy item is added before the button, so it shows directly above it.
            checkoutItems.addNonNull(checkoutButtonState)
        }

        // The spacer is always last. A list with no products ends with the 64 dp spacer.
        checkoutItems.addNonNull(createEmptyState(!isProductsEmpty))

        // This state feeds buttonStateFlow. It passes no callback, so the privacy flag is
        // untouched, and it is built even when there are no products.
        buttonState.value = buttonDelegate.createButtonState(
            checkoutModelOfDelegates,
            delivery,
            null,
            hasInstorePlusState
        )

        // The finished list is assigned from delegateScope on the Default dispatcher, so
        // collectors may see it after this function returns. The list is not changed after this
        // point.
        delegateScope.launch(Dispatchers.Default) {
            deliveryState.value = checkoutItems
        }
        return Unit
    }
}
