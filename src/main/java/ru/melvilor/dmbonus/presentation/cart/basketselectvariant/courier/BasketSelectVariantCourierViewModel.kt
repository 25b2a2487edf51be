/*
 * Runs the courier delivery step of the cart: it loads the courier delivery variants for the
 * stored courier address and shows either a no-delivery message with an address-change button or
 * the recipient address plus a variant list. The list is rebuilt by basketMapper in updateState
 * from variantsData and three maps: the selected variant per date, plus the basket status and
 * items helper per variant. Toggling a variant records it per date and loads a basket status for
 * it through loadStatusForVariant, and each load rebuilds the list. Choosing a final variant
 * collapses the date-time selector and goes to the cart, first setting the gift-card payment
 * variant when the user pays with a gift card.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.preferences.AppPreferences
import repository.BasketRepository
import interactor.BasketInteractor
import interactor.BasketVariantsInteractor
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.CourierAddressPayload
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.commons.PlaceMarkData
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.infomessage.InfoMessage
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recipientaddress.RecipientAddressItem
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.utils.DesignTokens
import rx.defaultCompletableSchedulers
import rx.defaultSchedulers
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant

/**
 * All dependencies go straight to BasketSelectVariantViewModel, which supplies the shared LiveData
 * used here, such as expander, requestState, recyclerState, nextButt and bootomVisibility.
 */
class BasketSelectVariantCourierViewModel(
    basketRepository: BasketRepository,
    basketMapper: BasketMapper,
    basketInteractor: BasketInteractor,
    basketVariantsInteractor: BasketVariantsInteractor,
    app: Application,
    nav: Navigator,
    analytics: Analytics,
    dmPreferences: AppPreferences,
) : BasketSelectVariantViewModel(
    basketRepository,
    basketMapper,
    basketInteractor,
    basketVariantsInteractor,
    app,
    nav,
    analytics,
    dmPreferences
) {

    /**
     * Set only by a successful loadVariants; updateState and updateRecipientAddress read it, so
     * calling them before the first success throws UninitializedPropertyAccessException.
     */
    private lateinit var variantsData: VariantsData

    /**
     * A null value tells the screen to hide the recipient address item, as in the no-delivery
     * branch.
     */
    private val recipientAddressState = MutableLiveData<RecipientAddressItem.State>()
    /**
     * Null hides the message: start clears it, and a non-empty result clears it again.
     */
    private val noDeliveryInfoMessageItemState = MutableLiveData<InfoMessage.State>()

    // { date , variant }
    private val selectedVariants = LinkedHashMap<String, DeliveryTypeVariant?>()

    // { DeliveryTypeVariant , BasketStatus }
    private val variantsStatuses = LinkedHashMap<DeliveryTypeVariant, BasketStatus>()

    // { DeliveryTypeVariant , BasketItemsHelper }
    private val variantsHelpers = LinkedHashMap<DeliveryTypeVariant, BasketItemsHelper>()

    init {
        // Gives the base class a fixed identifier for this screen.
        setUuid("BasketSelectVariantCourierViewModel")
    }

    /**
     * The flag is set and then reset to null, so it works as a one-shot signal and observers must
     * ignore the null.
     */
    fun doExpander(isExpanded: Boolean) {
        expander.value = isExpanded
        expander.value = null
    }

    /**
     * Reloads the basket priced for one variant at the stored courier address; if there is no
     * courier address the screen is popped and nothing is loaded.
     */
    private fun loadStatusForVariant(variant: DeliveryTypeVariant) {
        val address = basketRepository.userInput.courierAddress ?: run {
            nav.pop()
            return
        }

        // loadVariants passes this same loadDisposable reference.
        safeSubscribe(::loadDisposable) {
            basketRepository.loadBasket(BasketRequest.forCourierVariant(basketRepository.userInput, variant, address))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError {
                    // On failure every date selection is dropped and the list rebuilt, so the
                    // screen never keeps a selection that has no loaded status; the empty error
                    // consumer below exists because this block already reacts to the error.
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                    selectedVariants.clear()
                    updateState()
                }
                .subscribe(
                    { basketStatus ->
                        variantsStatuses[variant] = basketStatus

                        // The helper receives both this variant's status and the repository's
                        // current basket status, plus updateState so it can trigger a rebuild
                        // itself.
                        val helper = BasketItemsHelper()
                        helper.doWith(
                            basketStatus,
                            basketRepository.basketStatus,
                            variant,
                            basketRepository.userInput.applyBonusCard,
                            app,
                            ::updateState
                        )

                        // Statuses are overwritten on each reload, but only the first helper built
                        // for a variant is kept.
                        if (variantsHelpers[variant] == null) {
                            variantsHelpers[variant] = helper
                        }

                        updateState()
                    },
                    {

                    }
                )
        }
    }

    /**
     * Fetches the courier variants for the stored address, showing progress while the request runs
     * and an error state whose retry calls this method again.
     */
    private fun loadVariants() {
        val address = basketRepository.userInput.courierAddress ?: run {
            nav.pop()
            return
        }

        safeSubscribe(::loadDisposable) {
            basketVariantsInteractor
                .loadCourierVariants(
                    address,
                    basketRepository.userInput,
                    false
                )
                .defaultSchedulers()
                .doOnSubscribe {
                    requestState.value = RequestState.Progress()
                }
                .doOnError {
                    requestState.value = RequestState.Error("Ошибка", onRetry = ::loadVariants)
                }
                .doOnSuccess {
                    // Stored before the branch below, because both updateRecipientAddress and
                    // updateState read it.
                    variantsData = it
                    requestState.value = RequestState.Idle

                    // Only a non-null empty courierData counts as no delivery; a null courierData
                    // takes the normal branch.
                    if (it.courierData?.isEmpty() == true) {
                        noDeliveryInfoMessageItemState.value = InfoMessage.State(
                            iconRes = R.drawable.ic_no_delivery,
                            title = app.getString(R.string.no_delivery_for_courier_title),
                            message = app.getString(R.string.no_delivery_for_courier_description),
                            subtitle = app.getString(R.string.no_delivery_for_courier_subdescription),
                        )
                        // The address item is hidden, and the bottom panel gets a false signal
                        // followed by a null reset, like doExpander.
                        recipientAddressState.value = null
                        bootomVisibility.value = false
                        bootomVisibility.value = null

                        // In the no-delivery case the main button leads to address entry, using
                        // the alternative entry screen when the user is not logged in.
                        nextButt.value = BigButtItem.State(
                            bgColorRes = BigButtItem.BLUE_COLOR,
                            dimension = DesignTokens.size,
                            text = app.getString(R.string.no_delivery_for_courier_button),
                            textSize = BigButtItem.TEXT_SIZE_20,
                            textColorRes = BigButtItem.WHITE_COLOR,
                            progressColor = ZooR.color.colorWhite,
                        ) {
                            // The login check runs at tap time, not when the button is built.
                            if (dmPreferences.isLoggedIn()) {
                                nav.openAddressInput()
                            } else {
                                nav.openAddressInputAlt()
                            }
                        }
                    } else {
                        // Clears any no-delivery message left from an earlier load before showing
                        // the address and list.
                        noDeliveryInfoMessageItemState.value = null
                        updateRecipientAddress(it.variantsBasketStatus)
                        updateState()
                    }
                }
                .subscribe({}, {})
        }
    }

    /**
     * Refreshes the stored courier address with the coordinates returned in the variants' basket
     * status, then publishes the address item.
     */
    private fun updateRecipientAddress(basketStatus: BasketStatus) {
        val latDestination = basketStatus.delivery?.address?.lat
        val lonDestination = basketStatus.delivery?.address?.lon

        // A missing coordinate or one of exactly 0.0 is treated as absent, and the stored address
        // keeps its previous coordinates.
        if (latDestination != null && lonDestination != null && latDestination != 0.0 && lonDestination != 0.0) {
            // Only an existing courier address is updated; the copy is written back through
            // updateUserInput, so later requests such as loadStatusForVariant use the corrected
            // coordinates.
            basketRepository.userInput.courierAddress?.copy(
                lat = latDestination,
                lon = lonDestination
            )?.let {
                basketRepository.updateUserInput(
                    basketRepository.userInput.copy(courierAddress = it)
                )
            }
        }

        // With no courier address stored, recipientAddressState keeps its earlier value.
        basketRepository.userInput.courierAddress?.let { courierAddress ->
            recipientAddressState.value = RecipientAddressItem.State(
                marker = ZooR.drawable.ic_recipient_pin,
                recipientAddress = courierAddress,
                customAddressPayload = basketRepository.userInput.courierAddressPayload ?: CourierAddressPayload(),
                announceItem = if (variantsData.courierData?.isEmpty() == true) {
                    AnnounceItem.State(
                        "announce",
                        title = app.getString(R.string.courier_cant_deliver_at_address),
                        iconRes = R.drawable.ic_pathbullet_error_32
                    )
                } else {
                    null
                }
            ) { lat: Double, lon: Double ->
                analytics.sendEvent(
                    action = Analytics.AnalyticsAction.SHOP_POS_ADDRESS_MAP,
                    screen = Analytics.AnalyticsScreen.MINI_MAP_SELECT_VARIANT_COURIER
                )

                // A tap on the mini map sends the analytics event and opens the shop map with a
                // single placemark at the tapped coordinates.
                nav.openShopMap(
                    PlaceMarkData(
                        tag = "address_placemark",
                        lat = lat,
                        lon = lon,
                        icon = ZooR.drawable.ic_user_pin_dot,
                        iconBgColor = ZooR.color.colorCeruleanBlue,
                        topShift = false,
                    )
                )
            }
        }
    }

    fun getNoDeliveryInfoMessageItemState(): LiveData<InfoMessage.State> = noDeliveryInfoMessageItemState

    fun getRecipientAddressItemState(): LiveData<RecipientAddressItem.State> = recipientAddressState

    /**
     * Reloading always starts again from the variant list; the per-variant statuses are fetched
     * later, one toggle at a time.
     */
    fun loadInitial() {
        loadVariants()
    }

    override fun start(args: Bundle, savedInstanceState: Bundle?) {
        super.start(args, savedInstanceState)

        // Cleared before reloading so a message from an earlier session is not shown while the new
        // request runs.
        noDeliveryInfoMessageItemState.value = null

        loadInitial()
    }

    /**
     * Rebuilds the whole item list from current state on every call, and it is passed on as a
     * callback so items and helpers can trigger further rebuilds.
     */
    override fun updateState() {
        val items = basketMapper.getCourierVariants(
            variantsData = variantsData,
            selectedVariants = selectedVariants,
            variantsStatuses = variantsStatuses,
            variantsHelpers = variantsHelpers,
            nav = nav,
            requestState = selectVariantRequestState,
            updateState = ::updateState,
            doChangeCount = { basketItem, count ->
                doCardSize(basketItem, count)
            },
            doChangePaymentList = basketVariantsInteractor::sendChooseDateTimeForCourierInBasketAnalyticsEvent,
            doOpenDateTimeSelector = {
                doExpander(true)
            },
            doToggleFlavor = { date, variant, isSelected ->
                selectedVariants[date] = null
                if (isSelected) {
                    // The date's entry is first set to null, so each date holds at most one
                    // variant: selecting B where A was selected leaves only B, and deselecting
                    // leaves the date mapped to null.
                    selectedVariants[date] = variant
                }
                updateState()
                loadStatusForVariant(variant)
            },
            doSelectVariant = { deliveryTypeVariant, basketVariantStatus ->
                doSelectVariant(
                    variantsData = variantsData,
                    basketVariantStatus = basketVariantStatus,
                    dateTimeData = deliveryTypeVariant,
                    createAddressData = null,
                    paymentList = deliveryTypeVariant.paymentMethods,
                ) {
                    // Closes the date-time selector before leaving the screen.
                    doExpander(false)

                    when {
                        // With a gift card, the cart opens only after the payment variant is
                        // saved; if saving fails, a toast is shown and the user stays here.
                        basketRepository.userInput.payWithGiftCard -> {
                            basketRepository.setPaymentVariant(PaymentVariant.Online.GiftCard)
                                .defaultCompletableSchedulers()
                                .subscribe({
                                    nav.openCart(cartUi = CartUi.CLASSIC)
                                }, {
                                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                                })
                        }
                        else -> {
                            // Without a gift card the app goes to the cart at once.
                            nav.navigateToCart(CartUi.CLASSIC)
                        }
                    }
                }
            }
        )
        // Publishes the rebuilt list to the screen's recycler.
        recyclerState.value = items
    }

    /**
     * This override is intentionally left empty, so location changes don't affect this screen.
     */
    override fun onLocationChanged(location: Location) {
        // Location updates are not used on this screen
    }
}
