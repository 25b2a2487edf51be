/*
 * Runs a basket checkout screen by wiring the delegates held in CheckoutDelegateHolder and
 * exposing their state holders to the view. Construction registers the delegates and their
 * callbacks, listens to exchanger and auth changes, and sets up the express state. start then
 * reads the navigation arguments, resets checkout unless a delegate asked to skip it, reloads
 * deliveries and starts a price update. Most refresh paths end in updateDeliveryInfo, which
 * rebuilds the header color, the delivery block, the unavailable-goods block, the goods rows and
 * the button state, then publishes the item list on the main dispatcher.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.ViewModelDelegate
import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus
import ru.melvilor.dmbonus.basket.api.BasketCheckoutInteractor
import ru.melvilor.dmbonus.checkout.domain.CheckoutInteractor
import ru.melvilor.dmbonus.checkout.model.UpdateReason
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.CheckoutDelegateHolder
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.DelegatesProvider
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.ViewModelCallbackDelegate
import ru.melvilor.dmbonus.checkout.ui.checkoutdeliveryinfo.CheckoutDeliveryInfo
import ru.melvilor.dmbonus.checkout.ui.checkoutextendeddeliveryinfo.CheckoutIncreasedDeliveryInfo
import ru.melvilor.dmbonus.checkout.ui.unavailabledelivery.UnavailableDelivery
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.basket.BasketAlternateDeliveryInteractor
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusNavigationModel
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.exchanger.Exchanger
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.checkout.AlternativeDeliveryMode
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.Dimens
import ru.melvilor.dmbonus.utils.safeLet
import ru.melvilor.dmbonus.ux.feedback.api.reporters.CartUxFeedbackReporter
import ru.melvilor.dmbonus.view.UpdatableView
import ru.melvilor.dmbonus.zoo.R

/**
 * Implements UpdatableView so that updateView triggers a full delivery-info rebuild. Implements
 * ScrollKeeper.Provider by passing each id to a SimpleProvider.
 */
class BasketCheckoutViewModel(
    basketAlternateDeliveryInteractor: BasketAlternateDeliveryInteractor,
    internal val exchanger: Exchanger,
    internal val delegateHolder: CheckoutDelegateHolder,
    checkoutInteractor: CheckoutInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val cartUxFeedbackReporter: CartUxFeedbackReporter,
) : BaseViewModel(), UpdatableView, ScrollKeeper.Provider {

    /**
     * The constructor receives a CheckoutInteractor but stores it typed as
     * BasketCheckoutInteractor, so only that type's members, such as reset in start, are reachable
     * here.
     */
    private val checkoutInteractor: BasketCheckoutInteractor = checkoutInteractor

    /**
     * Holds the auth-state subscription created through safeSubscribe in init.
     */
    private var authDisposable: Disposable? = null

    // Set by delegates to skip the checkout reset on the next start
    private var skipNextReset = false
    /**
     * Backs scrollKeeperFor, which returns a keeper for each requested id.
     */
    private val scrollKeeperProvider = ScrollKeeper.SimpleProvider()

    /**
     * The holder's state holders are exposed again here so the view can observe them through the
     * view model.
     */
    val delegateStateHolder = delegateHolder.delegateStateHolder
    val deliveryStateHolder = delegateHolder.deliveryStateHolder
    val priceStateHolder = delegateHolder.priceStateHolder
    val basketStateHolder = delegateHolder.basketStateHolder
    val checkoutStateHolder = delegateHolder.checkoutStateHolder

    val authListener = RefreshBasketListener(this)
    val deliveryListener = DeliveryListener(this)
    val basketListener = BasketListener(this)
    val checkoutListener = CheckoutListener(this)

    /**
     * Set to LOADING just before the start price update and back to NONE by that update's last
     * callback. It is also reset to NONE at the beginning of every start.
     */
    var apmState = LoadStatus.NONE

    init {
        // A single lambda that raises skipNextReset is handed to every delegate implementing
        // ViewModelCallbackDelegate, so any of them can make the next start skip checkout reset.
        val skipResetCallback = { skipNextReset = true }
        val delegates = delegateHolder.delegates
        for (delegate in delegates) {
            (delegate as? ViewModelCallbackDelegate)?.setViewModelCallback(skipResetCallback)
        }
        // initDelegates receives the holder's own ViewModelDelegate instances plus the delegates
        // returned by each DelegatesProvider. A delegate that is both types adds itself and its
        // children.
        val allDelegates = ArrayList<ViewModelDelegate>()
        allDelegates.addAll(delegates.filterIsInstance<ViewModelDelegate>())
        allDelegates.addAll(delegates.mapNotNull { (it as? DelegatesProvider)?.getDelegates() }.flatten())
        initDelegates(*allDelegates.toTypedArray())

        // The basket delegate reads the current checkout model lazily through this provider, so it
        // always sees the value held at call time.
        delegateHolder.basketDelegate.provider = { checkoutStateHolder.getCheckoutModel() }
        // Lets the in-store-plus delegate request a basket refresh. onCleared sets it back to
        // null.
        delegateHolder.instorePlusDelegate.viewModelCallback = { updateBasket() }

        // Each exchanger emission rebuilds the delivery info. The collection runs in
        // viewModelScope, so it ends when the view model is cleared.
        viewModelScope.launch {
            exchanger.observe().collect { updateDeliveryInfo() }
        }

        // Unless in-store delivery is disabled without high delivery, the alternate delivery mode
        // is forced back to DEFAULT each time this view model is created.
        if (!basketAlternateDeliveryInteractor.isInstoreDisabledWithoutHighDelivery) {
            basketAlternateDeliveryInteractor.basketAlternateDeliveryModeInteractor.alternateDeliveryMode =
                AlternativeDeliveryMode.DEFAULT
        }

        updateDeliveryInfo()
        // Every auth-state emission calls updateBasket with its default Common reason, which also
        // drops the price priority to NO_PRIORITY.
        safeSubscribe(::authDisposable) {
            authStateInteractor.observeAuthState().subscribe { updateBasket() }
        }

        // The header color starts as null, and updateDeliveryInfo decides it later.
        delegateHolder.deliveryStateHolder.headerColor.value = null

        // Express state is computed only when the express delegate's provider yields an
        // in-store-plus delegate, and only outside in-store plus. For example, if express is not
        // selected but the basket has express delivery, express is enabled and the analytics call
        // receives (true, false).
        val expressDelegate = delegateHolder.expressDelegate
        val instorePlus = expressDelegate.holderProvider?.provide()?.instorePlusDelegate
        if (instorePlus != null) {
            val isInstorePlus = instorePlus.isInstorePlus
            val isExpressSelected = expressDelegate.expressRepository.isExpressSelected()
            val hasExpressDelivery = instorePlus.basketApi.hasExpressDelivery()
            if (!isInstorePlus) {
                val isExpressEnabled = isExpressSelected || hasExpressDelivery
                expressDelegate.analytics.trackExpressState(isExpressEnabled, isExpressSelected)
                expressDelegate.expressState.setExpressEnabled(isExpressEnabled)
            }
        }

        delegateHolder.basketDelegate.needReloadOnResume = true
    }

    /**
     * Reads the screen arguments into the in-store-plus delegate before any loading, because the
     * later steps depend on isInstorePlus and isBuyNow.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        apmState = LoadStatus.NONE

        val instorePlusDelegate = delegateHolder.instorePlusDelegate
        // On API 33 and later the typed getParcelable is used. Older versions use the untyped call
        // with a safe cast, so a parcelable of another type becomes null.
        instorePlusDelegate.maybeInstorePlusNavigationModel = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("BASKET_CHECKOUT_INSTORE_PLUS_ARGS", InstorePlusNavigationModel::class.java)
        } else {
            arguments.getParcelable<Parcelable>("BASKET_CHECKOUT_INSTORE_PLUS_ARGS") as? InstorePlusNavigationModel
        }
        instorePlusDelegate.isBuyNow = arguments.getBoolean("BASKET_CHECKOUT_BUY_NOW")
        instorePlusDelegate.isFastCart = arguments.getBoolean("BASKET_CHECKOUT_IS_FAST_CART")
        instorePlusDelegate.checkoutDelegate.basketCheckoutRepository.setBasketCheckoutIsBuyNow(instorePlusDelegate.isBuyNow)
        // In-store plus is on only when a navigation model with a non-empty storeId was passed.
        // With a null model, isNullOrEmpty is true and the flag is false.
        instorePlusDelegate.isInstorePlus = !instorePlusDelegate.maybeInstorePlusNavigationModel?.storeId.isNullOrEmpty()

        val basketApi = instorePlusDelegate.basketApi
        // The delegate is registered with the basket API before the update is requested.
        basketApi.registerBasket(instorePlusDelegate)
        basketApi.updateBasket()

        // Checkout is reset at each start unless a delegate raised the skip flag. The flag is
        // cleared at once, so it skips exactly one reset.
        if (!skipNextReset) checkoutInteractor.reset(null) else skipNextReset = false

        updateDeliveryInfo()

        // The price priority starts as ON_START. Later calls to updateBasket lower it to
        // NO_PRIORITY.
        delegateHolder.priceStateHolder.updatePricePriority = UpdatePriceReason.ON_START

        val deliveryDelegate = delegateHolder.deliveryDelegate
        // Delivery changes are reported to deliveryDelegate.updateState through this notifier.
        deliveryDelegate.deliveryChangeNotifier.addListener(deliveryDelegate::updateState)
        if (DeliveryGlobalType.INSTORE != null || !deliveryDelegate.isFullPayInstoreWasChanged) {
            deliveryDelegate.lastDelivery = null
            deliveryDelegate.lastStore = null
            deliveryDelegate.loadDeliveries()
        }

        val expressDelegate = delegateHolder.expressDelegate
        // The express widget data is refreshed only when the express delegate reports that it is
        // needed.
        if (expressDelegate.isWidgetUpdateNeeded) {
            expressDelegate.widgetDelegate.updateWidgetData()
        }

        apmState = LoadStatus.LOADING
        // The second and third arguments both rebuild the delivery info. The fourth ends the
        // loading status that was set on the line above.
        delegateHolder.priceStateHolder.processUpdate(
            UpdateReason.ScreenStart(),
            { updateDeliveryInfo() },
            { updateDeliveryInfo() },
            { apmState = LoadStatus.NONE }
        )
    }

    /**
     * The in-store-plus callback is removed first so that the delegate cannot call updateBasket on
     * a cleared view model. The observer holder is emptied and the UX reporter released before
     * super runs.
     */
    override fun onCleared() {
        delegateHolder.instorePlusDelegate.viewModelCallback = null
        delegateHolder.deliveryDelegate.onCleared()
        delegateHolder.delegateStateHolder.observerHolder.set(null)
        cartUxFeedbackReporter.release()
        super.onCleared()
    }

    override fun updateView() {
        updateDeliveryInfo()
    }

    override fun scrollKeeperFor(id: String): ScrollKeeper = scrollKeeperProvider.scrollKeeperFor(id)

    /**
     * Use this for user- or event-driven refreshes. It drops the price priority set at start, then
     * runs the same update as updateBasketWithCallback.
     */
    fun updateBasket(
        updateReason: UpdateReason = UpdateReason.Common,
        callback: (() -> Unit)? = null,
    ) {
        priceStateHolder.updatePricePriority = UpdatePriceReason.NO_PRIORITY
        updateBasketWithCallback(updateReason, callback)
    }

    override fun reload() {}

    /**
     * Leaves the price priority untouched. The caller's callback goes in the second slot of
     * processUpdate, a delivery-info rebuild in the third, and nothing in the fourth.
     */
    fun updateBasketWithCallback(
        updateReason: UpdateReason,
        callback: (() -> Unit)? = null,
    ) {
        delegateHolder.priceStateHolder.processUpdate(
            updateReason,
            callback,
            { updateDeliveryInfo() },
            null
        )
    }

    /**
     * Does nothing when the checkout state has no holder. With a holder but no selected delivery,
     * only the header color is updated and the screen items are left as they were.
     */
    private fun updateDeliveryInfo() {
        val checkoutState = delegateHolder.checkoutStateHolder
        val holder = checkoutState.holderProvider?.provide()
        if (holder != null) {
            val deliveryHolder = holder.deliveryStateHolder
            val headerInstorePlus = deliveryHolder.holderProvider?.provide()?.instorePlusDelegate
            // The header is yellow only when it is not hidden and the order is express or in-store
            // plus. In every other case, including a missing in-store-plus delegate, the color is
            // null.
            deliveryHolder.headerColor.value = if (headerInstorePlus != null) {
                val isExpress = headerInstorePlus.expressInteractor.isExpress()
                if (!headerInstorePlus.isHeaderHidden.value && (isExpress || headerInstorePlus.isInstorePlus)) {
                    R.color.express_header_yellow
                } else {
                    null
                }
            } else {
                null
            }

            // The screen list is built in a fixed order: the delivery block, then the optional
            // unavailable-goods block, then the goods rows.
            val items = ArrayList<Any>()
            val delivery = checkoutState.deliveryRepository.getSelectedDelivery()
            if (delivery != null) {
                deliveryHolder.contentState.value = deliveryHolder.createContentState()

                val infoDelegate = holder.deliveryInfoDelegate
                val isDeliveryLoading = infoDelegate.isDeliveryLoading
                val changeDelivery = { infoDelegate.changeDelivery() }
                val more = infoDelegate::expandDeliveryInfo
                val showOnMapAction = { infoDelegate.showOnMap() }
                val isInstorePlus = infoDelegate.getInstorePlusDelegate()?.isInstorePlus == true
                val isBuyNow = infoDelegate.getInstorePlusDelegate()?.isBuyNow == true
                // In-store plus counts as express here, so it gets the express titles.
                val isExpress = infoDelegate.expressInteractor.isExpress() || isInstorePlus

                val mapper = infoDelegate.deliveryInfoMapper
                val resManager = mapper.resManager
                // The compact CheckoutDeliveryInfo is used only when neither the increased nor the
                // extended flag is set. Otherwise the increased layout is built with a change
                // button, a rounded white background and a fixed item id.
                val deliveryInfo: Any =
                    if (!infoDelegate.isIncreasedDeliveryInfo && !infoDelegate.isExtendedDeliveryInfo) {
                        when (delivery) {
                            is BasketDelivery.Courier -> {
                                val courierAddress = delivery.courierAddress
                                val courierAddressPayload = delivery.courierAddressPayload
                                val title = if (isExpress) resManager.getString(R.string.basket_delivery_express_courier)
                                else resManager.getString(R.string.basket_delivery_courier)
                                val address = mapper.getCourierAddressTitle(courierAddress, courierAddressPayload)
                                val addressInfo = mapper.mapCourierAddressInfo(courierAddress, courierAddressPayload, showOnMapAction)
                                CheckoutDeliveryInfo.State.Courier(
                                    title, isExpress, address, addressInfo, isDeliveryLoading, isBuyNow, changeDelivery, more
                                )
                            }
                            is BasketDelivery.Pickup -> {
                                val store = delivery.store
                                val deliveryAvailability = delivery.deliveryAvailability
                                val title = if (isExpress) resManager.getString(R.string.basket_delivery_express_pickup)
                                else resManager.getString(R.string.basket_delivery_pickup)
                                val storeTitle = store.getFullTitle(mapper.resManager)
                                // The compact pickup passes false to mapStoreInfo. The increased
                                // variant passes true and then clears the subtitle.
                                val storeInfo = mapper.mapStoreInfo(store, deliveryAvailability, false, showOnMapAction)
                                CheckoutDeliveryInfo.State.Pickup(
                                    title, storeTitle, isExpress, storeInfo, isDeliveryLoading, isBuyNow, changeDelivery, more
                                )
                            }
                        }
                    } else {
                        when (delivery) {
                            is BasketDelivery.Courier -> {
                                val courierAddress = delivery.courierAddress
                                val courierAddressPayload = delivery.courierAddressPayload
                                // Only the non-express courier title differs from the compact
                                // layout. The pickup titles are the same in both layouts.
                                val title = if (isExpress) resManager.getString(R.string.basket_delivery_express_courier)
                                else resManager.getString(R.string.basket_increased_delivery_courier)
                                val address = mapper.getCourierAddressTitle(courierAddress, courierAddressPayload)
                                val changeButton = mapper.mapChangeButton(changeDelivery)
                                val background = ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16
                                val content = CheckoutIncreasedDeliveryInfo.State.Content.Courier(
                                    mapper.mapCourierAddressInfo(courierAddress, courierAddressPayload, showOnMapAction)
                                )
                                CheckoutIncreasedDeliveryInfo.State(
                                    "courier_delivery", title, address, changeButton, isDeliveryLoading, isBuyNow,
                                    content, background, more
                                )
                            }
                            is BasketDelivery.Pickup -> {
                                val store = delivery.store
                                val deliveryAvailability = delivery.deliveryAvailability
                                val title = if (isExpress) resManager.getString(R.string.basket_delivery_express_pickup)
                                else resManager.getString(R.string.basket_delivery_pickup)
                                val storeTitle = store.getFullTitle(mapper.resManager)
                                val changeButton = mapper.mapChangeButton(changeDelivery)
                                val background = ru.melvilor.dmbonus.uikit.R.drawable.background_white_rounded_16
                                val content = CheckoutIncreasedDeliveryInfo.State.Content.Pickup(
                                    mapper.mapStoreInfo(store, deliveryAvailability, true, showOnMapAction)
                                        .copy(subtitle = null)
                                )
                                CheckoutIncreasedDeliveryInfo.State(
                                    "pickup_delivery", title, storeTitle, changeButton, isDeliveryLoading, isBuyNow,
                                    content, background, more
                                )
                            }
                        }
                    }
                items.addNonNull(deliveryInfo)

                val checkoutModel = checkoutState.getCheckoutModel()
                val instorePlus = holder.instorePlusDelegate
                val products = checkoutModel?.items
                // The block appears only when the model has products, no group deliveries (null or
                // empty), and in-store plus is on. For example, three products with an empty
                // groupDelivery under in-store plus give a block previewing three goods. One group
                // delivery gives null.
                val unavailableState = if (checkoutModel != null && !products.isNullOrEmpty()) {
                    if (checkoutModel.groupDelivery.isNullOrEmpty() && instorePlus.isInstorePlus) {
                        val goodsMapper = instorePlus.unavailableGoodsMapper
                        // Each checkout product is converted with the flag true. The same list
                        // feeds both the preview and the goods-list dialog state.
                        val goods = products.map { goodsMapper.basketGoodsMapper.fromCheckoutProduct(it, true) }
                        val goodsResManager = goodsMapper.resManager
                        val title = goodsResManager.getString(R.string.instoreplus_unavaliable_block_title)
                        val description = goodsResManager.getString(R.string.instore_unavaliable_block_description)
                        val blockPadding = Dimens.unavailableBlockPadding
                        val previewPadding = Dimens.goodsPreviewPadding
                        val goodsPreview = BasketGoodsPreviewItem.State(
                            goods = goods,
                            padding = previewPadding,
                            title = null,
                            subtitle = null,
                            isLoading = false
                        )
                        val goodsListDialogState = goodsMapper.dialogStateMapper.map(goods)
                        UnavailableDelivery.State(
                            "unavailable_instore_plus_items", title, description, goodsPreview, false,
                            blockPadding, goodsListDialogState
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }

                // When the unavailable block is shown, the goods rows and the checkout button are
                // both told to hide their button.
                val shouldHideButton = unavailableState != null
                items.addNonNull(unavailableState)

                val goodsModel = checkoutState.getCheckoutModel()
                val goodsItems = checkoutState.getCheckoutModel()?.items
                val groupDelivery = checkoutState.getCheckoutModel()?.groupDelivery
                // The goods rows are added only when safeLet gets the model, its items and its
                // group deliveries.
                safeLet(goodsModel, goodsItems, groupDelivery) { model, productItems, groupDeliveries ->
                    items.addAll(
                        holder.goodsDelegate.createGoodsItems(model, productItems, groupDeliveries, delivery, shouldHideButton)
                    )
                }

                // The button state uses the same model and delivery, with two null arguments, and
                // is stored directly in the checkout state.
                val checkoutButtonState = holder.checkoutButtonDelegate.createButtonState(
                    checkoutState.getCheckoutModel(), delivery, null, null, shouldHideButton
                )
                checkoutState.checkoutButtonState.value = checkoutButtonState

                // updateScreenState runs on the main dispatcher inside the delegate scope. The
                // list is therefore published after this method returns, and later changes to
                // items before that point would still be seen.
                checkoutState.delegateScope.launch(Dispatchers.Main) {
                    checkoutState.updateScreenState(items)
                }
            }
        }
    }
}
