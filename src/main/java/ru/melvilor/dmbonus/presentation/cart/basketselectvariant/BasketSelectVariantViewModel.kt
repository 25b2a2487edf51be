/*
 * Base view model for a screen where the user picks how the basket will be delivered or collected,
 * and which leaves rendering to subclasses through updateState. fillData rebuilds the per-variant
 * map from VariantsData. doSelectVariant sends the chosen variant through the interactor and moves
 * selectVariantRequestState between Progress and Idle, calling updateState after each change.
 * start clears the list, refreshes the basket and builds the basket toolbar, while distances to
 * stores use the user location from UserLocationViewModel.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import interactor.BasketInteractor
import interactor.BasketVariantsInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import repository.BasketRepository
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.SmartHintData
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.commons.PaymentMethod
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.store.AssemblySlot
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.storelist.base.UserLocationViewModel
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import rxutils.prepare
import stateflow.MutableStateFlow

abstract class BasketSelectVariantViewModel(
    val basketRepository: BasketRepository,
    val basketMapper: BasketMapper,
    val basketInteractor: BasketInteractor,
    val basketVariantsInteractor: BasketVariantsInteractor,
    val app: Application,
    val nav: Navigator,
    val analytics: Analytics,
    val dmPreferences: AppPreferences
) : UserLocationViewModel(app, nav) {

    /**
     * Only doSelectVariant changes this, and separately from requestState, so subclasses can show
     * progress for the selection step alone.
     */
    var selectVariantRequestState: RequestState = RequestState.Idle

    val requestState = MutableLiveData<RequestState>(RequestState.Idle)

    /**
     * Called after each change of selectVariantRequestState, so implementations must rebuild the
     * visible state from the current fields.
     */
    abstract fun updateState()

    val recyclerState = RecyclerRegularLiveData(emptyList())

    val nearestStoreState = MutableLiveData<CheckoutShopItem.State?>(null)

    val basketListToolbar = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    fun backPress() {
        nav.pop()
    }

    val bootomVisibility = MutableLiveData(true)

    /**
     * Holds width to height as passed to doCardSize, with 0 to 0 until the first measurement.
     */
    val cardSize = MutableLiveData(0 to 0)


    fun doCardSize(wight: Int, height: Int) {
        cardSize.value = wight to height
    }

    val nextButt = MutableLiveData<BigButtItem.State>()
    val expander = MutableLiveData<Boolean?>(null)

    data class ShopVariantData(
        val basketStatus: BasketStatus? = null,
        val deliveryTypeVariant: DeliveryTypeVariant,
        val nearesStoreState: CheckoutShopItem.State? = null,
        val basketItemsHelper: BasketItemsHelper = BasketItemsHelper()
    )

    /**
     * Keyed by delivery variant and cleared by each fillData call, so entries from an earlier
     * VariantsData do not survive a refresh.
     */
    val data = mutableMapOf<DeliveryTypeVariant, ShopVariantData>()

    val hints = mutableMapOf<DeliveryTypeVariant, SmartHintData>()

    fun doSelectVariant(
        variantsData: VariantsData?,
        basketVariantStatus: BasketStatus,
        deliveryTypeVariant: DeliveryTypeVariant,
        selectedAssemblySlot: AssemblySlot?,
        preSelectedVariantAvailablePaymentMethods: List<PaymentMethod>?,
        doOnComplete: () -> Unit
    ) {
        safeSubscribe {
            basketVariantsInteractor.selectVariant(
                variantsData,
                basketVariantStatus,
                deliveryTypeVariant,
                selectedAssemblySlot,
                preSelectedVariantAvailablePaymentMethods
            ).prepare()
                .doOnSubscribe {
                    // Progress is set on subscription, before any result arrives, so the UI shows
                    // loading at once.
                    selectVariantRequestState = RequestState.Progress()
                    updateState()
                }
                .doOnError {
                    // On failure the state returns to Idle and a generic error toast is shown, and
                    // the doOnComplete callback is not run.
                    selectVariantRequestState = RequestState.Idle
                    updateState()
                    nav.showError(app.getString(ru.melvilor.dmbonus.ui.R.string.general_toast_error))
                }.doOnComplete {
                    selectVariantRequestState = RequestState.Idle
                    updateState()
                    // The caller's callback runs only after a successful selection and after the
                    // state has been redrawn as Idle.
                    doOnComplete()
                }.subscribe()
        }
    }

    fun fillData(variantsData: VariantsData) {
        data.clear()
        // When storePosData is null the map stays empty; otherwise each variant gets a fresh
        // BasketItemsHelper and no nearest-store state yet.
        variantsData.storePosData?.forEach { (variant, storeData) ->
            val basketItemsHelper = BasketItemsHelper()
            data[variant] = ShopVariantData(
                storeData,
                variant,
                null,
                basketItemsHelper
            )
        }
    }

    fun getPinColor(variant: DeliveryTypeVariant?): Int {
        // True maps to green and false to the warning color, and a null variant or a null allGoods
        // falls through to blue.
        return when (variant?.allGoods) {
            true -> ru.melvilor.dmbonus.zoo.R.color.colorLightGreen
            false -> ru.melvilor.dmbonus.zoo.R.color.dmWarning
            else -> ru.melvilor.dmbonus.zoo.R.color.colorCeruleanBlue
        }
    }

    fun getStoreDistance(store: Store): Float? {
        val storeLocation = Location("").apply {
            // A store with no coordinates is placed at 0.0, 0.0, so its distance comes out as the
            // distance to that point.
            latitude = store.latitude ?: 0.0
            longitude = store.longitude ?: 0.0
        }
        // The distance is in meters and is null while the user location is unknown.
        return _userLocation.value?.distanceTo(storeLocation)
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        recyclerState.value = null
        basketRepository.refreshBasket()
        // itemsCount is read once here, but onCart reads the count and details again at the moment
        // it is tapped.
        basketListToolbar.value = DmToolbar.asBasket(
            itemsCount = basketRepository.basketItemsCount(),
            showSeparator = true,
            preselectedTitle = "",
            onClose = { nav.pop() },
            onCart = {
                nav.showBasket(basketRepository.basketItemsCount(), basketRepository.basketDetails())
            }
        )
    }
}
