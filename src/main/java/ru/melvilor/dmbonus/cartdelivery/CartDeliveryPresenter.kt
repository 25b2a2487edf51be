/*
 * Drives the cart delivery container screen. It answers the container's questions about map,
 * courier and toolbar state and hands store handling to the stores delegate. Construction links
 * the stores delegate back to this presenter through a listener, and the screen name is fixed from
 * the saved delivery mode. The container passes in its status setter through applyState, can ask
 * setMapMode to check the courier minimum, and calls start to send cart analytics and clear
 * payment data.
 */
package ru.melvilor.dmbonus.cartdelivery

import androidx.lifecycle.SavedStateHandle
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics2.paramsources.SnowPlowTracker
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.map.MapReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerCartTrackable
import ru.melvilor.dmbonus.analytics2api.userproperty.BasketFullnessState
import ru.melvilor.dmbonus.basemaps.container.CourierUnavailableReference
import ru.melvilor.dmbonus.basemaps.container.StatusSetter
import ru.melvilor.dmbonus.basemaps.container.delegate.ContainerView
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cartdelivery.courier.CourierDeliveryViewModel
import ru.melvilor.dmbonus.cartdelivery.store.CartDeliveryStorePresenter
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class CartDeliveryPresenter(
    override val courierDelegate: CourierDeliveryViewModel,
    private val storesDelegate: CartDeliveryStorePresenter,
    private val resManager: ResourceProvider,
    private val nav: AppNavigator,
    private val analytics: Analytics,
    private val mapAnalytics: MapReporter,
    private val cartAnalytics: CartReporter,
    private val userPropertyAnalytics: SnowPlowTracker,
    private val triggerCartAnalytics: TriggerCartListener,
    private val feature: FeatureFlagManager,
    private val basketListInteractor: BasketListFacade,
    savedStateHandle: SavedStateHandle,
    buildConfigProvider: BuildConfigProvider
) : ContainerView {

    /**
     * This stays null until applyState is called, and this class only stores it.
     */
    var statusSetter: StatusSetter? = null

    /**
     * Because this is a getter, it reads courierAvailable each time it is called, after the field
     * below has been set to false.
     */
    override val isRegionLocked get() = courierAvailable

    override val isRegionLoading: Boolean = false

    override val storeDelegate get() = storesDelegate


    /**
     * Calls onNotAvailable only when a delivery threshold with a courier minimum price exists and
     * the basket total is below it; otherwise it does nothing. For a minimum of 1000 and a total
     * of 800, the callback receives the minimum-delivery string with 1000 formatted as a price
     * with currency.
     */
    override fun setMapMode(onNotAvailable: CourierUnavailableReference) {
        basketListInteractor.getDeliveryThreshold()?.apply {
            min?.courier?.price?.let { courierMinPrice ->
                if (basketListInteractor.totalSum < courierMinPrice) {
                    onNotAvailable(
                        resManager.getFormattedString(
                            R.string.select_delivery_mode_courier_min_delivery,
                            PriceFormatter.formatPriceWithCurrency(courierMinPrice)
                        )
                    )
                }
            }
        }
    }

    private val mapEnabled = true

    private val courierAvailable = false

    // Screen name depends on the delivery mode the map was opened with
    private val screenName: String =
        if ((savedStateHandle.get<DeliverySelectionMode>("SELECT_DELIVERY_MODE") ?: DeliverySelectionMode.STORE) ==
            DeliverySelectionMode.STORE
        ) "cart_map_shops" else "cart_map_courier"

    /**
     * Returns the screen name that was chosen at construction.
     */
    override val selectedCity: String get() = screenName

    override val isCourierAvailable get() = mapEnabled

    override val isMapVisible = false

    /**
     * Each read builds a new toolbar state, and its back action pops the navigator.
     */
    override val toolbarState get() =
        DmToolbar.asBackAndBasketTransparent { nav.pop() }

    override fun applyState(parent: StatusSetter) {
        statusSetter = parent
    }

    /**
     * Sends the map, cart and basket-fullness analytics and then clears stored payment data. The
     * SELECT_DELIVERY cart step is tracked only when the trigger communication flag is enabled.
     */
    override fun start() {
        mapAnalytics.reportMapReset()
        cartAnalytics.onCartCleared()
        analytics.setBasketFillStatus(Analytics.BasketFillStatus.Added)
        userPropertyAnalytics.trackBasketFullness(BasketFullnessState.Added)
        basketListInteractor.clearPaymentData()
        if (feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)) {
            triggerCartAnalytics.trackCartStep(
                TriggerCartTrackable(TriggerCartTrackable.CartStep.SELECT_DELIVERY, null),
            )
        }
    }

    /**
     * This block comes last, so every property above is set before this instance is wrapped in the
     * listener that the stores delegate keeps.
     */
    init {
        storesDelegate.cartDeliveryView = CartDeliveryStoresListener(this)
    }

}
