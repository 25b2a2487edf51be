/*
 * Drives the checkout confirmation screen: it merges the user's choices in BasketRepository's user
 * input with the server basket, the saved bonus card and the loyalty cards, and turns them into a
 * flat list of RecyclerItems, a floating checkout button and a toolbar state, all published
 * through LiveData. start() must run first: it registers the exchanger observers and triggers the
 * first reloadBasket, whose success path feeds doOnReloadSuccess and then updateState. The loading
 * RequestState fields are shared between the reload and order pipelines and read back by
 * updateState when it rebuilds the list. makeOrder builds and sends the order, and handleOrder
 * routes the response to SMS bonus confirmation, Google Pay, Samsung Pay, a bound card, a payment
 * link or the success screen.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.net.Uri
import android.view.View
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import auth.AuthStateInteractor
import basket.BasketRepository
import bonuscard.BonusCardInteractor
import bonuscard.SavedBonusCardInteractor
import checkout.BasketVariantsInteractor
import checkout.PaymentInteractor
import com.google.gson.Gson
import device.DeviceIdRepository
import ru.melvilor.dmbonus.utils.BasketPadding
import ru.melvilor.dmbonus.exchanger.Exchanger
import family.FamilyRepository
import googlepay.GooglePayInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import loyalty.LoyaltyInteractor
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.PriceFormatter
import reactive.RxUtils
import com.melvilor.recycli.adapters.RecyclerAction
import com.melvilor.recycli.adapters.RecyclerItem
import retrofit2.HttpException
import ru.melvilor.dmbonus.mapper.basket.BasketConfirmationMapper
import ru.melvilor.dmbonus.mapper.basket.BasketMapper
import ru.melvilor.dmbonus.mapper.giftcard.CabinetGiftCardListItemMapper
import ru.melvilor.dmbonus.model.auth.AuthorizationReason
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.basket.BasketOrderRequest
import ru.melvilor.dmbonus.model.basket.BasketOrderResponse
import ru.melvilor.dmbonus.model.basket.BasketRequest
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.VariantsData
import ru.melvilor.dmbonus.model.basket.availableItemsCount
import ru.melvilor.dmbonus.model.basket.requestedItemsCount
import ru.melvilor.dmbonus.model.bonus.LoyaltiesResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCard
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardState
import ru.melvilor.dmbonus.model.commons.PaymentType
import ru.melvilor.dmbonus.model.commons.Price
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.domain.bonuscard.SavedBonusCard
import ru.melvilor.dmbonus.model.domain.payment.CardPaymentProvider
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayResult
import ru.melvilor.dmbonus.model.error.BasketOrderRequestCreationException
import ru.melvilor.dmbonus.model.formatter.checkout.CheckoutPriceFormatter
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.SmsTimer
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.presentation.cart.basketconfirmation.products.CheckoutProductsDelegate
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.BasketSelectVariantViewModel
import ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog.BasketSelectVariantDialog
import ru.melvilor.dmbonus.presentation.cart.bonuscardinput.BasketBonusCardInput
import ru.melvilor.dmbonus.model.UniversalInfoState
import ru.melvilor.dmbonus.presentation.cart.getThreshold
import ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeInput
import ru.melvilor.dmbonus.presentation.cart.promocodeinput.PromocodeUtils
import ru.melvilor.dmbonus.presentation.googlepay.GooglePayDelegate
import ru.melvilor.dmbonus.presentation.samsungpay.SamsungPayDelegate
import ru.melvilor.dmbonus.ui.BasketItemsHelper
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketbonus.BasketBonusItemNew
import ru.melvilor.dmbonus.ui.basketdonation.BasketDonation
import ru.melvilor.dmbonus.ui.basketselectvariant.BasketSelectVariantItem
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper
import ru.melvilor.dmbonus.ui.basketvariants.BasketVariantsItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.donationitem.DonationItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.giftcarditem.GiftCardInfoItem
import ru.melvilor.dmbonus.ui.giftcarditem.GiftCardItem
import ru.melvilor.dmbonus.ui.orderpaymentinfo.OrderPaymentInfoItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promocodeitem.PromocodeItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import samsungpay.SamsungPayInteractor
import utils.AppContextHolder
import utils.DateParser
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.ViewUtils
import java.math.BigDecimal
import java.util.EnumSet

/**
 * Interfaces are delegated to ScrollKeeper.SimpleProvider, which supplies the scrollKeeperFor(id)
 * calls used by the donation and variants containers. Both payment interactors are plain
 * constructor parameters because they are only handed to the two payment delegates built below.
 */
class BasketConfirmationViewModel(
    private val basketRepository: BasketRepository,
    private val basketVariantsInteractor: BasketVariantsInteractor,
    private val basketMapper: BasketMapper,
    private val app: Application,
    private val nav: Navigator,
    private val authStateInteractor: AuthStateInteractor,
    private val exchanger: Exchanger,
    private val dmPreferences: AppPreferences,
    private val smsTimer: SmsTimer,
    private val checkoutPriceFormatter: CheckoutPriceFormatter,
    private val paymentInteractor: PaymentInteractor,
    private val basketTotalItemStateMapper: BasketTotalItemStateMapper,
    googlePayInteractor: GooglePayInteractor,
    samsungPayInteractor: SamsungPayInteractor,
    private val analytics: Analytics,
    private val bonusCardInteractor: BonusCardInteractor,
    private val checkoutProductsDelegate: CheckoutProductsDelegate,
    private val deviceIdRepository: DeviceIdRepository,
    private val loyaltyInteractor: LoyaltyInteractor,
    private val savedBonusCardInteractor: SavedBonusCardInteractor,
    private val basketConfirmationMapper: BasketConfirmationMapper,
    private val familyRepository: FamilyRepository,
    private val giftCardItemStateFormatter: CabinetGiftCardListItemMapper,
) : BaseViewModel(), ScrollKeeper.Provider by ScrollKeeper.SimpleProvider() {
    companion object {
        /**
         * Used as the id of the CheckoutButtonItem state in both places it appears: the item
         * inside the list and the separate floating button.
         */
        const val BUTT_NEXT = "CONFIRM"

        /**
         * These three values are compared in init with dmPreferences.donationAmountType to choose
         * the list of donation amounts.
         */
        const val DONATION_AMOUNT_TYPE_DEFAULT  = "default"
        const val DONATION_AMOUNT_TYPE_LESS     = "less"
        const val DONATION_AMOUNT_TYPE_MORE     = "more"

        /**
         * Both codes are reported to analytics.orderError when a payment delegate reports a
         * failure with no order id.
         */
        const val INVALID_GOOGLE_PAY            = "invalid_google_pay"
        const val INVALID_SAMSUNG_PAY           = "invalid_samsung_pay"
    }

    /**
     * Each request kind has its own disposable slot, passed as a property reference to
     * safeSubscribe, so a basket reload, an order, a Samsung Pay check and a variants reload are
     * tracked apart from each other.
     */
    private var basketDisposable: Disposable? = null
    private var orderDisposable: Disposable? = null
    private var samsungPayCheckDisposable: Disposable? = null

    /**
     * Both items are remembered from the last updateState so the disabled checkout button can ask
     * the list to focus the section the user still has to fill in.
     */
    private var selectPaymentItem: RecyclerItem? = null
    private var selectVariantItem: RecyclerItem? = null

    private var suggesPaymentMethod: Boolean = false

    private var variantsDisposable: Disposable? = null

    /**
     * These private LiveData streams are exposed to the screen through the getter functions
     * further down.
     */
    private val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val progressState = MutableLiveData<RequestState>()
    private val heartsState = MutableLiveData<Pair<View, Int>?>()
    private val recyclerActionState = MutableLiveData<RecyclerAction?>()
    private val floatingButtState = MutableLiveData<CheckoutButtonItem.State?>()
    private val orderErrorState = MutableLiveData<OrderError>()

    /**
     * Starts as an empty list so observers never receive null before the first updateState. Each
     * emission of checkoutProductsDelegate.checkoutProducts rebuilds the whole list, because those
     * product items are copied into it inside updateState.
     */
    private val listState = MediatorLiveData<List<RecyclerItem>>().also { mediator ->
        mediator.value = emptyList()
        mediator.addSource(checkoutProductsDelegate.checkoutProducts) {
            updateState()
        }
    }

    /**
     * Built once, and only its look is set here; no text or click handler is attached.
     */
    private val orderErrorBtnState = createOrderErrorState()

    /**
     * isLoading treats orderLoading or basketLoading in Progress as busy. cardLoading and
     * promocodeLoading only drive the spinners inside the bonus item and the promocode item.
     */
    private var orderLoading: RequestState = RequestState.Idle
    private var basketLoading: RequestState = RequestState.Idle
    private var cardLoading: RequestState = RequestState.Idle
    private var promocodeLoading: RequestState = RequestState.Idle
    private var variantsRequest: RequestState = RequestState.Idle

    /**
     * Refilled from the loyalty response on each successful reloadBasket. getCurrentLoyaltyCard
     * and createBonusItem read it, and it is also handed to the card selection screen.
     */
    private val bonusCardsList = mutableListOf<LoyaltyCard>()

    private val variantsDecoration = createVariantsDecoration()

    /**
     * Holds the available and unavailable product sections. updateState refreshes it through
     * doWith and then asks it to append those sections to the list.
     */
    private val basketItemsHelper = BasketItemsHelper()

    /**
     * Amounts offered in the donation row. init fills it according to the donation amount type
     * stored in preferences.
     */
    private var donationItems = emptyList<Int>()

    /**
     * Fires when the bonus card input screen posts a Boolean under this view model's id. On true
     * it starts a reload that also refetches the delivery variants, and a separate regular
     * reloadBasket with the same BonusCard reason.
     */
    private val bonusCardObserver = Observer<Boolean> { changed ->
        if (changed) {
            updateToolbar()
            handleBasketChangedProductsReload(UpdateReason.BonusCard())
            reloadBasket(UpdateReason.BonusCard())
        }
    }

    /**
     * Same flow as bonusCardObserver, but with the PromoCode reason, so doOnReloadSubscribe shows
     * the promocode spinner.
     */
    private val promocodeObserver = Observer<Boolean> { changed ->
        if (changed) {
            updateToolbar()
            handleBasketChangedProductsReload(UpdateReason.PromoCode())
            reloadBasket(UpdateReason.PromoCode())
        }
    }

    /**
     * Runs after a variant is picked in the select-variant dialog. The products delegate is told
     * about the choice first, so the list rebuilt by updateState shows the new variant before the
     * basket reloads.
     */
    private val variantObserver = Observer<DeliveryTypeVariant> {
        checkoutProductsDelegate.variantSelected()

        updateToolbar()
        updateState()

        reloadBasket(UpdateReason.Start())
    }

    /**
     * Cards are compared with !=, so choosing the card that is already selected causes no write
     * and no reload. The card's pan also becomes latestCardEntered, which getCurrentLoyaltyCard
     * and createBonusItem read.
     */
    private val bonusCardSelectedObserver = Observer<LoyaltyCard> { card ->
        if (basketRepository.getUserInput().selectedLoyaltyCard != card) {
            val newCardNumber = card.pan
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(
                    latestCardEntered = newCardNumber,
                    selectedLoyaltyCard = card
                )
            )
            reloadBasket(UpdateReason.BonusCard())
        }
    }

    /**
     * Callbacks, in order: mark the order as loading; handle a failure, which still goes to the
     * success screen when an order id exists and otherwise shows the retry dialog; go to success
     * when an id is given; forward the payment token to sendToken tagged as Google Pay.
     */
    private val googlePayDelegate = GooglePayDelegate(
        exchanger,
        googlePayInteractor,
        {
            orderLoading = RequestState.Progress()
            updateState()
        },
        { orderId: String? ->
            if (orderId != null) {
                fillOrderAndGoToSuccess(orderId)
            } else {
                analytics.orderError(INVALID_GOOGLE_PAY)
                orderErrorState.value = OrderError.SHOW(
                    message = app.getString(R.string.basket_make_order_error_text),
                    buttonMessage = app.getString(R.string.basket_place_order_again),
                    actionClicked = { reloadOrder() }
                )
            }
        },
        { orderId: String? ->
            if (orderId != null) {
                fillOrderAndGoToSuccess(orderId)
            }
        },
        { orderId: String, token: String ->
            sendToken(orderId, token, CardPaymentProvider.GooglePay)
        }
    )

    /**
     * Mirrors the Google Pay delegate: a loading callback, a failure callback that ignores the
     * error detail and goes to success whenever an order id exists, and a token callback that tags
     * sendToken with the Samsung Pay provider.
     */
    private val samsungPayDelegate = SamsungPayDelegate(
        samsungPayInteractor,
        {
            orderLoading = RequestState.Progress()
            updateState()
        },
        { orderId: String?, _: SamsungPayResult.Error ->
            if (orderId != null) {
                fillOrderAndGoToSuccess(orderId)
            } else {
                analytics.orderError(INVALID_SAMSUNG_PAY)
                orderErrorState.value = OrderError.SHOW(
                    message = app.getString(R.string.basket_make_order_error_text),
                    buttonMessage = app.getString(R.string.basket_place_order_again),
                    actionClicked = { reloadOrder() }
                )
            }
        },
        { orderId: String, token: String ->
            sendToken(orderId, token, CardPaymentProvider.SamsungPay)
        }
    )

    /**
     * The first updateState runs before any basket is loaded, so it publishes only whatever the
     * repository already holds. floatingButtState is null at that point, meaning no floating
     * button is shown.
     */
    init {
        analytics.checkoutOpened(basketRepository.getAnalyticsBasket())
        basketItemsHelper.withInitialState(true, false)

        floatingButtState.value = null
        updateState()
        orderErrorState.value = OrderError.HIDE

        // The products delegate can ask for a fresh basket, for example after goods change, and
        // each such event reloads with the CheckoutGoods reason.
        safeSubscribe {
            RxUtils.applyObservableSchedulers(checkoutProductsDelegate.refreshBasket)
                .subscribeBy(onNext = { reloadBasket(UpdateReason.CheckoutGoods) })
        }
        // Any emission of the auth state reloads the basket, so logging in or out on another
        // screen refreshes prices and loyalty data here.
        safeSubscribe {
            RxUtils.applyObservableSchedulers(authStateInteractor.observeAuthState())
                .subscribeBy(onNext = { reloadBasket(UpdateReason.Start()) })
        }

        // Any value other than the two named types, including an unknown one, gets the same list
        // as the default type.
        donationItems = when (dmPreferences.donationAmountType) {
            DONATION_AMOUNT_TYPE_LESS -> listOf(5, 10, 30, 50, 100)
            DONATION_AMOUNT_TYPE_MORE -> listOf(100, 250, 500)
            DONATION_AMOUNT_TYPE_DEFAULT -> listOf(15, 75, 100, 200, 500)
            else -> listOf(15, 75, 100, 200, 500)
        }
    }

    /**
     * Saves the checkbox into the user input before both reloads, because each request reads
     * getUserInput() when it is built. The reason chosen, ApplyBonusCard or UnApplyBonusCard,
     * keeps the card spinner off, because doOnReloadSubscribe excludes both subclasses.
     */
    private fun applyBonusesClicked(checked: Boolean) {
        basketRepository.setUserInput(basketRepository.getUserInput().copy(applyBonusCard = checked))
        handleBasketChangedProductsReload(if (checked) UpdateReason.ApplyBonusCard() else UpdateReason.UnApplyBonusCard())
        reloadBasket(if (checked) UpdateReason.ApplyBonusCard() else UpdateReason.UnApplyBonusCard())
    }

    /**
     * Returns an empty string when no card is current. A family-flagged card gets the family
     * title; any other card is labelled by the last four characters of its pan, so a pan ending in
     * "3456" passes "3456" into the common title string.
     */
    private fun getSelectedCartName(): String {
        val current = getCurrentLoyaltyCard() ?: return ""
        return when {
            current.flags.contains(LoyaltyCard.FLAG_FAMILY) -> app.getString(R.string.select_bonus_card_card_family_title)
            else -> app.getString(R.string.select_bonus_card_card_item_title_common, current.pan.substring(current.pan.length - 4))
        }
    }

    /**
     * Always returns FASTCART; the value is passed on to the payment type and recipient screens.
     */
    private fun getCartUI(): CartUi {
        return CartUi.FASTCART
    }

    /**
     * Needs variants data to be present, because of the !! on getVariantsData. Fresh empty maps
     * mean no date, interval or expansion is preselected in the small courier cells. The bottom
     * sheet opens at the tapped date's position among the courier keys; the 0 fallback only covers
     * the case where the data or the map is null.
     */
    private fun createCourier(): List<RecyclerItem> {
        return basketMapper.getCourierVariants(
            data = basketRepository.getVariantsData()!!,
            selectedDates = LinkedHashMap(),
            selectedIntervals = LinkedHashMap(),
            expandedDates = LinkedHashMap(),
            nav = nav,
            onSelectCourierVariantsAll = { reloadBasket(UpdateReason.Start()) },
            onDateSelected = null,
            getDeliveryPriceForDate = basketVariantsInteractor::getDeliveryPrice,
            dateForceSize = BasketSelectVariantItem.Forced.SMALL,
            openBottomSheetCourier = { date: String ->
                nav.openSelectVariant(
                    basketRepository.getVariantsData()
                        ?.courierData
                        ?.keys
                        ?.indexOf(date) ?: 0,
                    BasketSelectVariantDialog.getIdFor(this)
                )
            },
            onSelectDateCourier = {},
            onSelectVosCheckedChange = {},
        )
    }

    /**
     * The grey button is shown while a delivery variant or a payment variant is missing. A tap
     * focuses the first missing section: the variant selector takes priority over the payment
     * item. The action is set and then cleared straight away, because LiveData keeps its last
     * value and a later observer would otherwise replay the stale focus action.
     */
    private fun createDisabledButtonState(): BigButtItem.State = BigButtItem.State(
        id = "big_next",
        color = BigButtItem.GRAY_COLOR,
        padding = DesignTokens.bigButtonPadding,
        text = app.getString(R.string.order_confirmation_apply),
        textSize = BigButtItem.TEXT_SIZE_20,
        textColor = ru.melvilor.dmbonus.zoo.R.color.gray50,
        borderColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
        progressColor = if (isLoading()) BigButtItem.WHITE_COLOR else null,
        onClick = {
            if (basketRepository.getSelectedBasket() == null) {
                selectVariantItem?.let { item ->
                    recyclerActionState.value = RecyclerAction.SearchFocusAction(item)
                    recyclerActionState.value = null
                }
            } else if (basketRepository.getUserInput().selectedPaymentVariant == null) {
                selectPaymentItem?.let { item ->
                    recyclerActionState.value = RecyclerAction.SearchFocusAction(item)
                    recyclerActionState.value = null
                }
            }
        }
    )

    /**
     * Each chip compares its amount with the saved donationAmount. A tap stores the amount, or
     * null when the chip is deselected, rebuilds the list, reloads with the Donation reason and
     * pulses heartsState with the tapped view. heartsState is then reset to null so the hearts
     * animation is not replayed.
     */
    private fun createDonationItem(): RecyclerItem {
        return BasketDonation.State(
            id = "donation",
            items = donationItems.map { amount ->
                DonationItem.State(
                    amount = amount,
                    isSelected = basketRepository.getUserInput().donationAmount == amount,
                    onClick = { isSelected: Boolean, donationAmount: Int, view: View ->
                        basketRepository.setUserInput(
                            basketRepository
                                .getUserInput()
                                .copy(
                                    donationAmount = if (isSelected) donationAmount else null
                                )
                        )
                        updateState()
                        reloadBasket(UpdateReason.Donation())
                        heartsState.value = if (isSelected) Pair(view, donationAmount) else null
                        heartsState.value = null
                    }
                )
            },
            scrollKeeper = scrollKeeperFor("donation"),
            infoClicked = {
                if (!waitOrderRequest()) {
                    // Like the other info and edit actions, this one is ignored while an order
                    // request is in flight; waitOrderRequest shows the wait snackbar instead.
                    nav.openUniversalInfo(
                        UniversalInfoState(
                            app.getString(R.string.basket_donation_dialog_title),
                            app.getString(R.string.basket_donation_dialog_description),
                            app.getString(R.string.basket_donation_dialog_more_hint),
                            "https://fund.example/?utm_source=mp"
                        )
                    )
                }
            }
        )
    }

    /**
     * Chooses the button look in this order: no selected basket or no payment variant gives the
     * disabled button; Google Pay and Samsung Pay get their branded buttons; anything else gets
     * the green button. Example: a card payment with withPrice true and a total of 1500 shows
     * basket_make_order_final_price with the formatted 1500. While loading, the text is null and a
     * white progress is shown instead.
     */
    private fun createFloatingButtonState(
        withPrice: Boolean,
        select: Boolean,
        totalPrice: Price?
    ): CheckoutButtonItem.State {
        val isGooglePay = basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online.GooglePay
        val isSamsungPay = basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online.SamsungPay

        val buttonState = when {
            basketRepository.getSelectedBasket() == null     -> createDisabledButtonState()
            basketRepository.getUserInput().selectedPaymentVariant == null -> createDisabledButtonState()
            isGooglePay -> createGooglePayButtonState()
            isSamsungPay -> createSamsungPayButtonState()
            else -> {
                // A null total or a formatter that returns null leaves an empty price text rather
                // than null.
                val priceText = AppContextHolder.formatPrice(totalPrice?.price) ?: ""
                BigButtItem.State(
                    id = "big_next",
                    color = BigButtItem.GREEN_COLOR,
                    padding = DesignTokens.bigButtonPadding,
                    text = when {
                        isLoading()   -> null
                        withPrice     -> app.getString(R.string.basket_make_order_final_price, priceText)
                        else          -> app.getString(R.string.order_confirmation_apply)
                    },
                    textSize = if (withPrice) BigButtItem.TEXT_SIZE_16 else BigButtItem.TEXT_SIZE_20,
                    borderColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
                    progressColor = if (isLoading()) BigButtItem.WHITE_COLOR else null,
                    onClick = {
                        if (!isLoading()) {
                            makeOrder()
                        }
                    }
                )
            }
        }

        // The headline is only produced for the floating variant (select = true). It prompts for
        // the missing delivery or payment choice, and for the branded pay buttons, which carry no
        // text, it shows the formatted total instead.
        val description = when {
            !select -> null
            basketRepository.getSelectedBasket() == null && select -> app.getString(R.string.choose_delivery_variant)
            basketRepository.getUserInput().selectedPaymentVariant == null && select -> app.getString(R.string.choose_payment_variant)
            (isGooglePay || isSamsungPay) && totalPrice != null -> checkoutPriceFormatter.fromPrice(totalPrice)
            else -> null
        }
        return CheckoutButtonItem.State(
            id       = BUTT_NEXT,
            button   = buttonState,
            headline = description,
        )
    }

    /**
     * The first callback always opens the gift cards screen. The second checks authorization
     * first, and anonymous users get a snackbar whose action opens the auth offer with the
     * Checkout reason.
     */
    private fun createGiftCardItem(giftCards: List<GiftCardInfoItem.State>): RecyclerItem {
        return GiftCardItem.State(
            GiftCardItem.TOP_0,
            giftCards,
            {
                nav.openGiftCards(true)
            },
            {
                if (authStateInteractor.isAuthorized()) {
                    nav.openGiftCards(true)
                } else {
                    nav.showSnackbar(
                        DmSnackbar.getGiftCardStateAnon(
                            app.getString(R.string.gift_card_anon),
                            {
                                nav.openAuthOffer(
                                    app.getString(R.string.basket_auth_reason_text),
                                    AuthorizationReason.Checkout,
                                    false
                                )
                            }
                        )
                    )
                }
            },
            true
        )
    }

    /**
     * When every requested item is available, the count alone is used. Otherwise the plural is
     * picked by the requested count and formatted with both numbers: 3 of 5 available uses
     * quantity 5 with the arguments 3 and 5.
     */
    private fun createGoodsTitle(request: BasketStatus): RecyclerItem {
        val count = request.availableItemsCount()
        val countRequested = request.requestedItemsCount()

        val stringName = if (count == countRequested) {
            app.resources.getQuantityString(
                R.plurals.basket_delivery_goods_count_noall,
                count,
                count,
            )
        } else {
            app.resources.getQuantityString(
                R.plurals.basket_delivery_goods_count_some,
                countRequested,
                count,
                countRequested
            )
        }

        return TitleItem.State(
            id = "list_title",
            title = stringName,
            backGroundColorRes = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
            paddingHorizontal = DesignTokens.titlePadding,
            textAppearence = ru.melvilor.dmbonus.zoo.R.style.BigHeader28BlackBold,
        )
    }

    /**
     * Black branded button with an icon and no text. Taps are ignored while isLoading is true.
     */
    private fun createGooglePayButtonState() = BigButtItem.State(
        id = "big_next",
        color = BigButtItem.BLACK_COLOR,
        background = ru.melvilor.dmbonus.zoo.R.drawable.action_button_background,
        icon = ru.melvilor.dmbonus.zoo.R.drawable.ic_google_pay_button,
        padding = DesignTokens.bigButtonPadding,
        borderColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
        progressColor = if (isLoading()) BigButtItem.WHITE_COLOR else null,
        onClick = {
            if (!isLoading()) {
                makeOrder()
            }
        }
    )

    private fun createOrderErrorState(): BigButtItem.State =
        BigButtItem.State(
            id = "order_error_button",
            color = BigButtItem.WHITE_COLOR,
            padding = DesignTokens.bigButtonPadding,
            textSize = BigButtItem.TEXT_SIZE_20,
            textColor = ru.melvilor.dmbonus.zoo.R.color.colorAmethyst,
            borderColor = ru.melvilor.dmbonus.zoo.R.color.colorTransparent,
        )

    /**
     * Wraps each store or POS entry from the variants data into ShopVariantData, each with its own
     * empty BasketItemsHelper. The !! relies on createSelectVariantItem only calling this when
     * storePosData is not empty.
     */
    private fun createPos(): List<RecyclerItem> {
        val map = basketRepository.getVariantsData()?.storePosData
            ?.entries
            ?.map { (variant, storeVariantData) ->
                variant to BasketSelectVariantViewModel.ShopVariantData(
                    data = storeVariantData,
                    variant = variant,
                    items = BasketItemsHelper(),
                )
            }
            ?.toMap()
        return basketMapper.getPosVariants(
            positions = map!!,
            nav = nav,
            dateForceSize = BasketSelectVariantItem.Forced.SMALL,
            onSelectPosVariant = { reloadBasket(UpdateReason.Start()) },
            onDateClicked = {},
            openBottomSheetPos = { deliveryTypeVariant: DeliveryTypeVariant ->
                nav.openSelectVariant(
                    basketRepository.getVariantsData()?.storePosData?.keys?.indexOf(deliveryTypeVariant) ?: 0,
                    BasketSelectVariantDialog.getIdFor(this),
                )
            },
            onAddressFullToggle = null
        )
    }

    /**
     * Shows whether a promocode is applied and the last code entered, with promocodeLoading as its
     * spinner state. A tap logs an edit event and opens the promocode input under this view
     * model's exchanger id.
     */
    private fun createPromoItem(): PromocodeItem.State {
        return PromocodeItem.State(
            PromocodeItem.TOP_0,
            basketRepository.getUserInput().promoApplied,
            basketRepository.getUserInput().latestPromoEntered,
            promocodeLoading,
            {
                if (!waitOrderRequest()) {
                    sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.Promocode)
                    nav.openPromocodeInput(PromocodeInput.getIdFor(this))
                }
            }
        )
    }

    /**
     * Checks Samsung Pay availability before ordering, and only the availability callback calls
     * makeOrder. The check runs in its own disposable slot so it is tracked apart from the order
     * request.
     */
    private fun createSamsungPayButtonState() = BigButtItem.State(
        id = "big_next",
        color = BigButtItem.BLACK_COLOR,
        background = ru.melvilor.dmbonus.zoo.R.drawable.action_button_background,
        icon = ru.melvilor.dmbonus.zoo.R.drawable.ic_samsung_pay_button,
        padding = DesignTokens.bigButtonPadding,
        borderColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
        progressColor = if (isLoading()) BigButtItem.WHITE_COLOR else null,
        onClick = {
            if (!isLoading()) {
                safeSubscribe(::samsungPayCheckDisposable) {
                    samsungPayDelegate.checkAvailability { makeOrder() }
                }
            }
        }
    )

    /**
     * Picks the variant list to show from whichever channel the user input points to: a shop, then
     * a POS, then a courier address, each needing matching non-empty variants data. Example: store
     * data present, selectedShopId null and selectedPosId set gives createPos. If nothing matches,
     * the container holds an empty list.
     */
    private fun createSelectVariantItem(): RecyclerItem {
        val variants = when {
            basketRepository.getVariantsData()?.storePosData.isNullOrEmpty().not() && basketRepository.getUserInput().selectedShopId != null -> createStore()
            basketRepository.getVariantsData()?.storePosData.isNullOrEmpty().not() && basketRepository.getUserInput().selectedPosId != null -> createPos()
            basketRepository.getVariantsData()?.courierData.isNullOrEmpty().not() && basketRepository.getUserInput().courierAddress != null -> createCourier()
            else -> emptyList()
        }

        return BasketVariantsItem.State(
            "basketVariantsItem",
            RecyclerContainerItem.State(
                id = "vars",
                scrollKeeper = scrollKeeperFor("vars"),
                items = variants,
                padding = BasketPadding(24.dp, 0.dp, 24.dp, 0.dp),
                decorations = listOf(variantsDecoration),
            ),
            variantsRequest
        )
    }

    /**
     * Same wrapping as createPos, but it builds shop variant cells through getStoreVariants.
     */
    private fun createStore(): List<RecyclerItem> {
        val map = basketRepository.getVariantsData()?.storePosData
            ?.entries
            ?.map { (variant, storeVariantData) ->
                variant to BasketSelectVariantViewModel.ShopVariantData(
                    data = storeVariantData,
                    variant = variant,
                    items = BasketItemsHelper(),
                )
            }
            ?.toMap()
        return basketMapper.getStoreVariants(
            positions = map!!,
            nav = nav,
            showVariantsScreen = { reloadBasket(UpdateReason.Start()) },
            onDateClicked = {},
            forceSize = BasketSelectVariantItem.Forced.SMALL,
            openBottomSheetStore = { deliveryTypeVariant: DeliveryTypeVariant ->
                nav.openSelectVariant(
                    basketRepository.getVariantsData()?.storePosData?.keys?.indexOf(deliveryTypeVariant) ?: 0,
                    BasketSelectVariantDialog.getIdFor(this),
                )
            },
            addressFullToggle = null
        )
    }

    /**
     * Passes the apply flag and the use-card flag separately to the total mapper, together with
     * the selected delivery variant, which can change the totals that are shown.
     */
    private fun createTotalState(request: BasketStatus): RecyclerItem {
        val checkedBonusCard = basketRepository.getUserInput().useBonusCard
        return basketTotalItemStateMapper.fromBasket(
            "confirmation_total",
            DesignTokens.totalPadding,
            true,
            basketRepository.getUserInput().applyBonusCard,
            checkedBonusCard,
            request,
            basketRepository.getUserInput().selectedVariant,
        )
    }

    private fun createVariantsDecoration() = object : RecyclerView.ItemDecoration() {}

    /**
     * Hides the floating button and shows the error state; the swipe-to-retry action goes through
     * reloadOrder, which also clears any order error dialog.
     */
    private fun doOnReloadError(throwable: Throwable) {
        floatingButtState.value = null

        progressState.value = RequestState.Error(
            onSwipeRetry = {
                reloadOrder()
            }
        )
    }

    /**
     * basketLoading is always set to Progress. The promocode spinner is only shown for PromoCode
     * reloads, and the card spinner only for plain BonusCard reloads, because the apply and
     * unapply subclasses are excluded.
     */
    private fun doOnReloadSubscribe(updateReason: UpdateReason) {
        basketLoading = RequestState.Progress()
        if (updateReason is UpdateReason.PromoCode) {
            promocodeLoading = RequestState.Progress()
        }
        if (updateReason is UpdateReason.BonusCard && updateReason !is UpdateReason.ApplyBonusCard && updateReason !is UpdateReason.UnApplyBonusCard) {
            cardLoading = RequestState.Progress()
        }
        updateState()
    }

    /**
     * Clears every spinner, then handles gift cards. For a GiftCard reload, payWithGiftCard is
     * true only when some card is in use and a positive total remains. Example: total 200 keeps
     * the payment variant only if it is card-like, otherwise it is cleared; total 0 makes GiftCard
     * the payment variant. Both flags are also written back to the repository as fire-and-forget
     * completables.
     */
    private fun doOnReloadSuccess(updateReason: UpdateReason, basketConfirmationStatus: BasketStatus?) {
        basketLoading = RequestState.Idle
        cardLoading = RequestState.Idle
        promocodeLoading = RequestState.Idle
        if (updateReason is UpdateReason.GiftCard) {
            val giftCard = basketConfirmationStatus?.giftCards?.find { it.use }
            val total = basketConfirmationStatus?.prices?.totalPrice?.price
            basketRepository.setUserInput(
                basketRepository.getUserInput().copy(payWithGiftCard = giftCard != null && (total ?: BigDecimal.ZERO) > BigDecimal.ZERO)
            )
            RxUtils.applyCompletableSchedulers(
                basketRepository.setUseGiftCard(giftCard != null && !basketRepository.getUserInput().isPayOnlyBankCard())
            ).subscribe()
            RxUtils.applyCompletableSchedulers(
                basketRepository.setPayOnlyBankCard(basketRepository.getUserInput().isPayOnlyBankCard())
            ).subscribe()
            if ((total ?: BigDecimal.ZERO) > BigDecimal.ZERO) {
                if (!payWithCard(basketRepository.getUserInput().selectedPaymentVariant)) {
                    basketRepository.setUserInput(basketRepository.getUserInput().copy(selectedPaymentVariant = null))
                }
            } else {
                basketRepository.setUserInput(basketRepository.getUserInput().copy(selectedPaymentVariant = PaymentVariant.Online.GiftCard))
            }
        }
        // Error handling runs before the list is rebuilt, so a promocode or bonus card it resets
        // is already missing from the list that updateState builds.
        basketConfirmationStatus?.let {
            handleErrors(it, updateReason)
        }
        updateState()
        updateToolbar()
    }

    /**
     * An explicitly selected card wins. Otherwise a non-blank latestCardEntered is looked up by
     * pan in bonusCardsList; a blank number or a pan that is not in the list gives null.
     */
    private fun getCurrentLoyaltyCard(): LoyaltyCard? {
        return basketRepository.getUserInput().selectedLoyaltyCard
            ?: basketRepository.getUserInput().latestCardEntered
                .takeIf { it.isNotBlank() }
                ?.let { latestCardNumber -> bonusCardsList.find { it.pan == latestCardNumber } }
    }

    /**
     * Clears the basket only after the order id is stored. It pops back to the basket before
     * opening the success screen, so going back from success lands on the basket and not on this
     * screen.
     */
    private fun fillOrderAndGoToSuccess(orderId: String) {
        basketRepository.setLastOrderId(orderId)
        basketRepository.clearBasket()
        nav.popToBasket()
        nav.openBasketSuccess(orderId)
    }

    /**
     * Builds a variants request for the delivery channel in the user input, checking shop, then
     * POS, then courier. If none is set, it throws before any request is created. The full basket
     * load and the variants request run together on io; the variants result is thrown away and
     * only the basket status reaches doOnReloadSuccess.
     */
    private fun handleBasketChangedProductsReload(updateReason: UpdateReason) {
        val basketShopInfo = basketRepository.getUserInput().basketShopInfo
        val basketPosInfo = basketRepository.getUserInput().basketPosInfo
        val courierAddress = basketRepository.getUserInput().courierAddress

        val variants: Single<VariantsData> = when {
            basketShopInfo != null -> {
                basketVariantsInteractor.getShopVariants(
                    app,
                    basketShopInfo.id,
                    basketShopInfo.title,
                    basketRepository.getUserInput().region?.code,
                    basketRepository.getUserInput(),
                )
            }
            basketPosInfo != null -> {
                basketVariantsInteractor.getPosVariants(
                    app,
                    basketPosInfo.id,
                    basketPosInfo.title,
                    basketRepository.getUserInput().region?.code,
                    basketRepository.getUserInput(),
                )
            }
            courierAddress != null -> {
                basketVariantsInteractor.getCourierVariants(
                    courierAddress,
                    basketRepository.getUserInput(),
                    false,
                )
            }
            else -> throw Exception("No delivery method selected")
        }
            .subscribeOn(Schedulers.io())

        val request = basketRepository
            .loadBasket(BasketRequest.full(basketRepository.getUserInput()), dmPreferences.isFullBasketEnabled())
            .subscribeOn(Schedulers.io())

        safeSubscribe(::variantsDisposable) {
            Single.zip(request, variants) { basketStatus, _ -> basketStatus }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = ::doOnReloadError,
                    onSuccess = { doOnReloadSuccess(updateReason, it) }
                )
        }
    }

    /**
     * The divider shows only when the cards list feature is enabled and at least one card is
     * ACTIVE or RESTRICTED. The progress and expiration values come from the current card's marked
     * data; the expiration date is parsed and turned into days left.
     */
    private fun createBonusItem(selectedBasketStatus: BasketStatus): BasketBonusItemNew.State {
        val notBlockedBonusCards =  bonusCardsList.filter {
            it.cardState == LoyaltyCardState.RESTRICTED || it.cardState == LoyaltyCardState.ACTIVE
        }
        val notBlockedBonusCardsSize = notBlockedBonusCards.size
        return BasketBonusItemNew.State(
            id = "basket_bonus",
            bonusCard = selectedBasketStatus.bonusCard?.copy(
                numberSaved = basketRepository.getUserInput().latestCardEntered
            ),
            bonusRequest = selectedBasketStatus.bonus,
            applyBonus = basketRepository.getUserInput().applyBonusCard,
            requestState = cardLoading,
            isCheckout = true,
            onApplyBonus = ::applyBonusesClicked,
            onContinueClickBonus = {
                if (!waitOrderRequest()) {
                    sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.BonusCard)
                    nav.openAuthOffer(
                        app.getString(R.string.basket_auth_reason_text),
                        AuthorizationReason.Checkout,
                        false
                    )
                }
            },
            onSaveBonusCard = {
                if (!waitOrderRequest()) {
                    analytics.bonusCardIssueClicked()
                    nav.openBonusCardIssue(true, 1200L)
                }
            },
            onBonusClick = {
                nav.openBonusInfo()
            },
            onBonusCard = {
                if (!waitOrderRequest()) {
                    sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.BonusCard)
                    nav.openBonusCardInput(BasketBonusCardInput.getIdFor(this))
                }
            },
            onBonusCardInputError = {
                nav.showMessage(app.getString(R.string.basket_bonus_card_blocked_snake_error), true)
            },
            showDivider = dmPreferences.isBonusCardsListEnabled() && notBlockedBonusCardsSize > 0,
            openCardsList = {
                nav.openSelectBonusCard(
                    bonusCardsList,
                    basketRepository.getUserInput().selectedLoyaltyCard?.pan
                )
            },
            selectedCardName = getSelectedCartName(),
            isFamilyCard = isFamilyCard(),
            isFamilyCardOwner = isFamilyCardOwner(),
            bonusLastCardProgress = getCurrentLoyaltyCard()?.marked?.amount,
            bonusLastCardExpiration = getCurrentLoyaltyCard()?.marked?.expirationDate?.let { DateParser.daysLeft(DateParser.parse(it)) }
        )
    }

    private fun isFamilyCard(): Boolean {
        return getCurrentLoyaltyCard()?.flags?.contains(LoyaltyCard.FLAG_FAMILY) == true
    }

    private fun isFamilyCardOwner(): Boolean {
        return getCurrentLoyaltyCard()?.flags?.contains(LoyaltyCard.FLAG_MAIN) == true
    }

    /**
     * Promo checks only run while a promocode is applied. A promo error, or a total that fails the
     * threshold check, resets the promocode; the snackbar is shown only for Foreground reasons, so
     * a GiftCard reload resets it silently.
     */
    private fun handleErrors(
        basketStatus: BasketStatus,
        updateReason: UpdateReason,
    ) {
        // Если пришла ошибка промокода  (невалидный промокод)
        if (basketRepository.getUserInput().promoApplied) {
            if (basketStatus.hasPromoError()) {
                if (basketRepository.getUserInput().promoApplied && (updateReason is UpdateReason.Foreground)) {
                    nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.basket_promo_code_not_valid), true))
                }
                basketRepository.resetPromocode()
            } else {
                // Если Промокод не прошел ограничение по общей сумме корзины
                val deliveryThreshold = getThreshold(basketStatus.deliveryThreshold, basketRepository.getUserInput().selectedVariant)
                // The threshold comes from getThreshold for the selected variant. The total, the
                // checkout bonus, the apply flag and the threshold are passed as Doubles, and any
                // of them may be null.
                if (!PromocodeUtils.validateTotalPrice(
                        basketStatus.prices?.totalPrice?.price?.toDouble(),
                        basketStatus.bonusCard?.checkoutBonus,
                        basketRepository.getUserInput().applyBonusCard,
                        deliveryThreshold?.price?.toDouble()
                    )) {
                    if (basketRepository.getUserInput().promoApplied && (updateReason is UpdateReason.Foreground)) {
                        val price = deliveryThreshold?.price
                        // When no threshold price is known, the error text gets an empty amount.
                        val price1 = when {
                            deliveryThreshold != null && price != null -> PriceFormatter.format(price)
                            else -> ""
                        }
                        nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.basket_promo_code_price_error, price1), true))
                    }
                    basketRepository.resetPromocode()
                }
            }
        }

        // Ошибка сервера программы лояльности
        if (basketStatus.hasLoyaltyServerError()) {
            // The card spinner switches to an error state. The toast is shown only when this
            // reload came from a bonus card action that is not an unapply and a bonus card is in
            // use.
            cardLoading = RequestState.Error()
            if (updateReason is UpdateReason.BonusCard && updateReason !is UpdateReason.UnApplyBonusCard && basketRepository.getUserInput().useBonusCard) {
                nav.showMessage(app.getString(R.string.basket_bonus_card_error_toast_text), true)
            }
        }

        // Сброс введённой бонусной карты при ошибке карты
        if (basketStatus.hasBonusCardError()) {
            // A bad card is cleared in both places, the user input and the stored preference, so
            // the next reloadBasket does not load it again.
            basketRepository.setUserInput(basketRepository.getUserInput().copy(latestCardEntered = "", applyBonusCard = false))
            dmPreferences.setBonusCardNumber("")
        }
    }

    /**
     * The first matching branch wins. needSendToken needs an online card payment with a bound card
     * and a link that is absent or relative. An absolute link fails that test and falls through to
     * the payment-link branch.
     */
    private fun handleOrder(
        basketOrderResponse: BasketOrderResponse
    ) {
        val id = basketOrderResponse.id
        val amount = basketOrderResponse.bonusPayment?.amount
        val phone = basketOrderResponse.bonusPayment?.phone
        val url = basketOrderResponse.link?.href
        val paymentType = basketRepository.getUserInput().selectedPaymentVariant?.toPaymentType()
        val isGooglePay = basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online.GooglePay
        val isSamsungPay = basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online.SamsungPay
        val cardState = (basketRepository.getUserInput().selectedPaymentVariant as? PaymentVariant.Online.Card)?.state
        val needSendToken = paymentType == PaymentType.CARD_ONLINE
                && cardState is PaymentCardState.BoundCard
                && (url?.let { Uri.parse(it) }?.isRelative ?: true)
        // The order's total is what the Google Pay, Samsung Pay and SMS confirmation flows receive
        // as the amount to charge.
        val totalPriceForGooglePay = basketOrderResponse.totalPrice
        when {
            // Оплата бонусами с подтверждением по СМС
            id != null && amount != null && amount > 0.0 && !phone.isNullOrEmpty() && paymentType != null -> {
                smsTimer.stop(phone)
                smsTimer.continueTimer(phone, 59)
                basketRepository.setLastOrderId(id)
                basketRepository.clearBasket()
                nav.popToBasket()
                nav.openBonusPaymentConfirmation(id, amount, phone, paymentType, isGooglePay, isSamsungPay, totalPriceForGooglePay)
            }
            // Google Pay
            isGooglePay -> {
                // When the id or the total is missing, nothing opens; orderLoading has already
                // gone back to Idle.
                if (id != null && totalPriceForGooglePay != null) {
                    googlePayDelegate.openGooglePayPayment(id, totalPriceForGooglePay)
                }
            }
            // Samsung Pay
            isSamsungPay -> {
                if (id != null && totalPriceForGooglePay != null) {
                    samsungPayDelegate.openSamsungPayPayment(id, totalPriceForGooglePay)
                }
            }
            // Оплата привязанной картой
            needSendToken -> {
                // The bound-card result is posted to the exchanger under the key
                // CARD_PAY_RESULT_KEY before the success screen opens.
                exchanger.post("CARD_PAY_RESULT_KEY", true)
                if (id != null) {
                    fillOrderAndGoToSuccess(id)
                }
            }
            // Ответ со ссылкой
            url != null -> {
                // The success screen is opened first, and then the payment link is opened on top
                // of it.
                if (id != null) {
                    fillOrderAndGoToSuccess(id)
                }
                openPayment(url)
            }

            // Без ссылки на оплату открываем страницу успешного заказа
            else -> {
                if (id != null) {
                    fillOrderAndGoToSuccess(id)
                }
            }
        }
    }

    /**
     * For HTTP errors, the error body is parsed as BasketErrorResponse and its code decides the
     * dialog. The grouped codes offer a retry through reloadOrder; the daily order limit leads to
     * the orders list. An unknown code, a missing code or a parse failure shows the generic
     * snackbar.
     */
    private fun handleOrderError(t: Throwable) {
        when (t) {
            is HttpException -> {
                try {
                    val errorCode = Gson()
                        .fromJson(t.response()?.errorBody()?.string()?.trim(), BasketErrorResponse::class.java)
                        .error
                    if (errorCode != null) {
                        when (errorCode) {
                            "hybris_bad_request",
                            "invalid_reserve",
                            "invalid_payment_online_bonus",
                            "invalid_total_price_instore",
                            "invalid_total_price_courier",
                            "invalid_delivery_interval",
                            "invalid_product_number_exceeded",
                            "invalid_delivery_address" -> {
                                analytics.orderError(errorCode)
                                val errorText = app.getString(R.string.basket_make_order_error_text)
                                val errorButtonText = app.getString(R.string.basket_place_order_again)
                                orderErrorState.value = OrderError.SHOW(
                                    message = errorText,
                                    buttonMessage = errorButtonText,
                                    actionClicked = { reloadOrder() }
                                )
                            }
                            "orders_count_per_day_limit_exceeded" -> {
                                analytics.orderError(errorCode)
                                analytics.errorShown(Analytics.EErrorBlockName.TOO_MANY_ACTIVE_ORDERS)
                                val errorText = app.getString(R.string.basket_make_order_orders_count_per_day_limit_exceeded_error_text)
                                val errorButtonText = app.getString(R.string.basket_make_order_orders_count_per_day_limit_exceeded_error_button_text)
                                orderErrorState.value = OrderError.SHOW(
                                    message = errorText,
                                    buttonMessage = errorButtonText,
                                    actionClicked = {
                                        popToBasketList()
                                        nav.openOrders()
                                    }
                                )
                            }
                            else -> nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.general_toast_error), true))
                        }
                    } else {
                        nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.general_toast_error), true))
                    }
                } catch (e: Exception) {
                    nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.general_toast_error), true))
                }
            }
            // BasketOrderRequestCreationException is matched as a single object, which is the
            // error makeOrder emits when no order request can be built from the user input.
            BasketOrderRequestCreationException -> {
                nav.showMessage(app.getString(R.string.basket_make_order_undefined_error_text), true)
            }
            else -> {
                nav.showMessage(app.getString(R.string.general_toast_error), true)
            }
        }
    }

    /**
     * Only the order and the basket reload count as busy; the card, promocode and variants
     * spinners do not.
     */
    private fun isLoading(): Boolean {
        return orderLoading is RequestState.Progress ||
            basketLoading is RequestState.Progress
    }

    /**
     * Maps each gift card of the selected basket to a list state, or returns an empty list when
     * there is no selected basket or it has no gift cards. A tap toggles that card in a coroutine
     * and only then reloads with the GiftCard reason, so the reload sees the toggled state.
     */
    private fun loadGiftCard(): List<GiftCardInfoItem.State> {
        return basketRepository.getSelectedBasket()?.let { response ->
            response.giftCards?.map { basketGiftCard ->
                giftCardItemStateFormatter.fromBasketGiftCardDto(
                    basketGiftCard,
                    basketRepository.getUserInput().isPayOnlyBankCard(),
                    basketGiftCard.use,
                    basketRepository.getUserInput().payWithGiftCard,
                ) {
                    viewModelScope.launch {
                        basketRepository.toggleGiftCard(basketGiftCard)
                        reloadBasket(UpdateReason.GiftCard)
                    }
                }
            }
        }.orEmpty()
    }

    /**
     * Fetches the device id first, then zips the skip-bonus-confirmation check with the family
     * status. runBlocking on an io thread turns the suspend getFamily call into a Single. A null
     * request becomes BasketOrderRequestCreationException, and every failure, including the device
     * id lookup, ends in handleOrderError.
     */
    private fun makeOrder() {
        val getFamilyStatusSingle = Single.fromCallable {
            runBlocking { familyRepository.getFamily() }
        }
            .subscribeOn(Schedulers.io())
        safeSubscribe(::orderDisposable) {
            RxUtils.applySingleSchedulers(deviceIdRepository.getDeviceId())
                .subscribeBy(onError = ::handleOrderError) { deviceId ->
                    val orderSingle = Single.zip(
                        bonusCardInteractor.skipBonusConfirmation(basketRepository.getUserInput()),
                        getFamilyStatusSingle
                    ) { skipBonusConfirmation, familyStatus -> Pair(skipBonusConfirmation, familyStatus) }
                        .flatMap { (skipBonusConfirmation, familyStatus) ->
                            val request = BasketOrderRequest.create(
                                basketRepository.getUserInput(),
                                skipBonusConfirmation,
                                deviceId,
                                familyStatus.data
                            )
                            if (request != null) {
                                basketRepository.createOrder(request)
                            } else {
                                Single.error<BasketOrderResponse>(BasketOrderRequestCreationException)
                            }
                        }
                    RxUtils.applySingleSchedulers(orderSingle)
                        .doOnSubscribe {
                            // orderLoading is set only when the order chain subscribes, after the
                            // device id has arrived; from then on isLoading and waitOrderRequest
                            // report the order as in progress.
                            orderLoading = RequestState.Progress()
                            updateState()
                        }
                        .doOnSuccess {
                            orderLoading = RequestState.Idle
                            updateState()
                        }
                        .doOnError {
                            orderLoading = RequestState.Idle
                            updateState()
                        }
                        .subscribe(
                            { response ->
                                analytics.orderCreated()
                                handleOrder(response)
                                // The loyalty data is invalidated after the order is handled,
                                // since bonus balances can change once an order is placed.
                                loyaltyInteractor.invalidate()
                            },
                            { error ->
                                handleOrderError(error)
                            }
                        )
                }
        }
    }

    /**
     * Called from every updateState with the new payment item. When a gift card is in use and the
     * chosen payment variant is card-like, each card in use is toggled off in a coroutine and the
     * basket reloads with the GiftCard reason afterwards. After that reload no card is in use, so
     * the next rebuild does nothing here.
     */
    private fun offGiftCard(state: OrderPaymentInfoItem.State) {
        val giftCards = basketRepository.getSelectedBasket()?.giftCards

        giftCards?.takeIf { it.isNotEmpty() }?.let { cards ->
            val selectedGiftCard = cards.find { it.use }
            // при оплате картой применённые подарочные карты отключаются
            if (selectedGiftCard != null && payWithCard(state.paymentVariant)) {
                cards.map { card ->
                    if (card.use) {
                        val deferreds = listOf(
                            viewModelScope.async {
                                basketRepository.toggleGiftCard(card)
                            }
                        )
                        viewModelScope.launch {
                            deferreds.awaitAll()
                            reloadBasket(UpdateReason.GiftCard)
                        }
                    }
                }
            }
        }
    }

    private fun openPayment(paymentUrl: String) {
        analytics.paymentOpened()
        nav.openPaymentUrl(paymentUrl, app)
    }

    /**
     * Treats bank cards and both wallet payments the same way; doOnReloadSuccess and offGiftCard
     * use this to decide whether gift cards can stay applied.
     */
    private fun payWithCard(paymentVariant: PaymentVariant?): Boolean {
        return paymentVariant is PaymentVariant.Online.Card ||
            paymentVariant is PaymentVariant.Online.GooglePay ||
            paymentVariant is PaymentVariant.Online.SamsungPay
    }

    /**
     * Does nothing without a stored basket. Four sources are zipped: the server basket for the
     * current input, the stored basket (only its presence matters), the saved bonus card and the
     * loyalty cards. Loyalty failures are turned into ERROR for authorized users and EMPTY for
     * anonymous ones, so they never fail the zip.
     */
    private fun reloadBasket(updateReason: UpdateReason) {
        if (basketRepository.getBasket() == null) return

        val basket = basketRepository
            .requestBasket(BasketRequest.from(basketRepository.getUserInput()))
            .subscribeOn(Schedulers.io())

        val rawBasket = Single.just(basketRepository.getBasket()!!)
            .subscribeOn(Schedulers.io())

        val bonusCardSaved = savedBonusCardInteractor
            .getSavedBonusCard()
            .subscribeOn(Schedulers.io())

        val loyaltyCards = loyaltyInteractor.getLoyalties(EnumSet.of(LoyaltyCardExpand.CARDS, LoyaltyCardExpand.MARKED))
            .onErrorReturn {
                if (authStateInteractor.isAuthorized()) {
                    LoyaltiesResponse.ERROR
                } else {
                    LoyaltiesResponse.EMPTY
                }
            }
            .subscribeOn(Schedulers.io())

        // Both flags capture whether a delivery variant was selected at the moment the request was
        // built, not when the response comes back.
        val onlyVariants = basketRepository.getUserInput().selectedVariant != null
        suggesPaymentMethod = basketRepository.getUserInput().selectedVariant == null

        safeSubscribe(::basketDisposable) {
            Single.zip(
                basket,
                rawBasket,
                bonusCardSaved,
                loyaltyCards,
            ) { basketStatus, _, savedBonusCard, loyalties ->
                Response(
                    variantRequest = onlyVariants,
                    basketStatus = basketStatus,
                    savedBonusCard = savedBonusCard,
                    loyaltyCards = loyalties
                )
            }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Marks the loading state when the zip is subscribed; doOnSubscribe runs on
                    // the subscribing thread, which is outside the io work that follows.
                    doOnReloadSubscribe(updateReason)
                }
                .subscribeBy(
                    onError = ::doOnReloadError,
                    onSuccess = { response ->
                        setupBonusCard(response.savedBonusCard)
                        bonusCardsList.clear()
                        response.loyaltyCards.cards?.let { bonusCardsList.addAll(it) }
                        doOnReloadSuccess(updateReason, response.basketStatus)
                    }
                )
        }
    }

    private fun reloadOrder() {
        floatingButtState.value = null
        updateState()
        orderErrorState.value = OrderError.HIDE
        reloadBasket(UpdateReason.Start())
    }

    private fun sendBasketEditAnalyticsEvent(editBlock: Analytics.BasketEditBlock) {
        analytics.basketEdited(editBlock)
    }

    private fun sendToken(orderId: String, token: String, cardPaymentProvider: CardPaymentProvider) {
        safeSubscribe {
            paymentInteractor
                .sendPaymentToken(orderId, token, cardPaymentProvider)
                .andThen(paymentInteractor.checkPayment(orderId, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { fillOrderAndGoToSuccess(orderId) },
                    onComplete = { fillOrderAndGoToSuccess(orderId) }
                )
        }
    }

    /**
     * Copies the saved card into the user input: NotSaved clears latestCardEntered, and Saved
     * stores its number. The useBonusCard flag is always taken from the saved card.
     */
    private fun setupBonusCard(bonusCard: SavedBonusCard) {
        val input = basketRepository.getUserInput()
        val useBonusCard = bonusCard.useBonusCard
        basketRepository.setUserInput(
            input.copy(
                latestCardEntered = when (bonusCard) {
                    SavedBonusCard.NotSaved -> ""
                    is SavedBonusCard.Saved -> bonusCard.num
                },
                useBonusCard = useBonusCard
            )
        )
    }

    /**
     * The toolbar summary prefers the selected server basket over the stored one. The preview
     * action is refused with a message while variants are loading, and otherwise follows the usual
     * order-in-flight guard.
     */
    private fun updateToolbar() {
        val progress = variantsRequest is RequestState.Progress
        toolbarState.value = DmToolbar.asBasket(
            basketRepository.getSelectedBasket() ?: basketRepository.getBasket(),
            true,
            app.getString(R.string.order_confirmation),
            progress,
            {
                if (!waitOrderRequest()) {
                    nav.pop()
                }
            },
            {
                if (variantsRequest is RequestState.Progress) {
                    nav.showMessage(app.getString(R.string.wait_basket_loading), true)
                } else if (!waitOrderRequest()) {
                    nav.openBasketPreview(
                        basketRepository.getSelectedBasket() ?: basketRepository.getBasket(),
                        basketRepository.getUserInput()
                    )
                }
            }
        )
    }

    /**
     * Getters that hand the screen the streams and delegates it binds to; the streams are returned
     * as the same mutable objects, not copies.
     */
    fun getFloatingButtState(): MutableLiveData<CheckoutButtonItem.State?> = floatingButtState
    fun getGooglePayDelegate(): GooglePayDelegate = googlePayDelegate
    fun getHeartsState(): MutableLiveData<Pair<View, Int>?> = heartsState
    fun getListState(): MediatorLiveData<List<RecyclerItem>> = listState
    fun getOrderErrorBtnState(): BigButtItem.State = orderErrorBtnState
    fun getOrderErrorState(): MutableLiveData<OrderError> = orderErrorState
    fun getProgressState(): MutableLiveData<RequestState> = progressState
    fun getRecyclerActionState(): MutableLiveData<RecyclerAction?> = recyclerActionState
    fun getSamsungPayDelegate(): SamsungPayDelegate = samsungPayDelegate
    fun getToolbarState(): MutableLiveData<DmToolbar.ToolbarState> = toolbarState

    /**
     * Releases the same four exchanger keys that start() observes, then lets the products delegate
     * clean up.
     */
    override fun onCleared() {
        exchanger.clear(BasketBonusCardInput.getIdFor(this))
        exchanger.clear(PromocodeInput.getIdFor(this))
        exchanger.clear(BasketSelectVariantDialog.getIdFor(this))
        exchanger.clear("SELECT_BONUS_CARD")
        checkoutProductsDelegate.onCleared()
        super.onCleared()
    }

    fun popToBasketList() {
        nav.popToBasket()
    }

    /**
     * Without a stored basket nothing is observed or loaded. The observers are registered before
     * the first reload, so results posted by input screens during that load are not missed.
     */
    override fun start() {
        if (basketRepository.getBasket() == null) return

        exchanger.observe(BasketBonusCardInput.getIdFor(this), bonusCardObserver)
        exchanger.observe(PromocodeInput.getIdFor(this), promocodeObserver)
        exchanger.observe(BasketSelectVariantDialog.getIdFor(this), variantObserver)
        exchanger.observe("SELECT_BONUS_CARD", bonusCardSelectedObserver)

        updateState()

        reloadBasket(UpdateReason.Start())

        checkoutProductsDelegate.start(this)

        updateToolbar()
    }

    /**
     * Rebuilds the whole list from the repository in a fixed order: delivery type, variant info or
     * selector, payment, recipient, products, the goods title with its sections, bonus, donation,
     * promocode, unavailable promotions, total, the in-list button and a bottom spacer. A new list
     * is only published when a stored basket exists, but the progress state always ends as Idle.
     */
    fun updateState() {
        val listState = mutableListOf<RecyclerItem>()

        // данные о канале получения

        listState.add(
            basketConfirmationMapper.getDeliveryTypeInfoState {
                // Editing the delivery type pops this screen first and then opens either the
                // delivery type selection or the delivery types list, depending on the preference
                // flag.
                if (!waitOrderRequest()) {
                    sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.Delivery)
                    nav.pop()
                    if (dmPreferences.isDeliveryTypeSelectionEnabled()) {
                        nav.openDeliveryTypeSelection()
                    } else {
                        nav.openDeliveryTypes()
                    }
                }
            }
        )

        // выбор способа доставки (выбран или не выбран, то отображаем разный виджет)

        if (basketRepository.getUserInput().selectedVariant != null) {
            listState.add(
                basketConfirmationMapper.getDeliveryVariantInfoState(
                    {
                        // Clearing the choice resets it both in the repository's selected delivery
                        // variant and in the user input, so the next rebuild shows the selector
                        // instead of the variant info.
                        if (!waitOrderRequest()) {
                            basketRepository.selectDeliveryVariant(null)
                            basketRepository.setUserInput(basketRepository.getUserInput().copy(selectedVariant = null))
                            checkoutProductsDelegate.variantSelected()
                            updateToolbar()
                            updateState()
                        }
                    },
                    variantsRequest
                )
            )
        } else {
            // The selector item is stored so the disabled button can focus it later.
            val item = createSelectVariantItem()
            listState.add(item)
            selectVariantItem = item
        }

        val paymentState = basketConfirmationMapper.getPaymentInfoState {
            if (!waitOrderRequest()) {
                sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.Payment)
                nav.openPaymentType(getCartUI())
            }
        }

        // Runs before the payment item is added, so an unsuitable gift card is already being
        // switched off when the new payment variant is shown.
        offGiftCard(paymentState)

        listState.add(paymentState)
        selectPaymentItem = paymentState

        listState.add(
            basketConfirmationMapper.getRecipientInfoItem {
                if (!waitOrderRequest()) {
                    sendBasketEditAnalyticsEvent(Analytics.BasketEditBlock.ContactInfo)
                    nav.openRecipient(getCartUI(), true)
                }
            }
        )

        if (basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online) {
            val isGiftCard = basketRepository.getUserInput().selectedPaymentVariant is PaymentVariant.Online.GiftCard
        }

        val request = basketRepository.getBasket()
        val response = basketRepository.getSelectedBasket()

        if (request != null) {
            // The helper takes the server basket when there is one and falls back to the stored
            // basket. updateState is passed as its callback, so a change the helper reports
            // rebuilds the whole list.
            basketItemsHelper.doWith(
                response ?: request,
                request,
                basketRepository.getUserInput().selectedVariant,
                basketRepository.getUserInput().applyBonusCard,
                app,
                ::updateState
            )

            // The products delegate's current items are copied in as they are; a change to them
            // triggers this method again through the mediator source.
            checkoutProductsDelegate.checkoutProducts.value?.let {
                listState.addAll(it)
            }

            if (response != null) {
                listState.add(createGoodsTitle(response))

                // The helper appends the available items, the unavailable header, the unavailable
                // items and the collapse control, in that order, at the current end of the list.
                basketItemsHelper.processAvailableItems(listState)
                basketItemsHelper.processUnAvailableHeader(listState)
                basketItemsHelper.processUnavailableItems(listState)
                basketItemsHelper.processUnAvailableCollapse(listState)
            }

            // The bonus item is always shown, built from the server basket or, when there is none
            // yet, from the stored basket.
            listState.add(createBonusItem(response ?: request))

            if (dmPreferences.isDonationEnabled()) {
                listState.add(createDonationItem())
            }

            listState.add(createPromoItem())

            if (response != null) {
                basketItemsHelper.processUnavailablePromotionsHeader(listState)
                basketItemsHelper.processUnavailablePromotionsItems(listState)
                basketItemsHelper.processUnAvailablePromotionsCollapse(listState)
                listState.add(createTotalState(response))
            }

            listState.add(createFloatingButtonState(
                withPrice = false,
                select = false,
                totalPrice = null
            ))

            listState.add(
                EmptyItem.State(
                    id              = "empty_end",
                    height          = ViewUtils.dpToPx(36f),
                    backgroundColor = ru.melvilor.dmbonus.zoo.R.color.colorWhite,
                )
            )

            // The in-list copy of the button has no price and no headline; the floating copy set
            // next carries the total and any prompt.
            this.listState.value = listState
            floatingButtState.value = createFloatingButtonState(
                withPrice = true,
                select = true,
                totalPrice = response?.prices?.totalPrice,
            )
        }

        progressState.value = RequestState.Idle
    }

    /**
     * Returns true and shows the wait snackbar while an order is in progress; every edit or
     * navigation callback on this screen checks it first.
     */
    fun waitOrderRequest(): Boolean {
        val state = orderLoading is RequestState.Progress
        if (state) {
            nav.showSnackbar(DmSnackbar.getErrorState(app.getString(R.string.order_confirmation_wait_order), true))
            return true
        }
        return false
    }

    /**
     * Combines the zipped reload results; variantRequest records whether a delivery variant was
     * already selected when the reload started.
     */
    data class Response(
        val variantRequest: Boolean,
        val basketStatus: BasketStatus,
        val savedBonusCard: SavedBonusCard,
        val loyaltyCards: LoyaltiesResponse
    )

    /**
     * Every reason except GiftCard extends Foreground, and handleErrors only shows snackbars for
     * Foreground. ApplyBonusCard and UnApplyBonusCard extend BonusCard, so the checks must exclude
     * them by type wherever a plain bonus card change is meant.
     */
    sealed class UpdateReason {
        open class Foreground : UpdateReason()
        class Start : Foreground()

        class Donation : Foreground()
        object CheckoutGoods : Foreground()

        open class BonusCard : Foreground()
        class PromoCode : Foreground()
        class ApplyBonusCard : BonusCard()
        class UnApplyBonusCard : BonusCard()

        object GiftCard : UpdateReason()
    }

    /**
     * HIDE clears the order error dialog. SHOW carries its message, the button text and the action
     * run when that button is tapped.
     */
    sealed class OrderError {
        object HIDE : OrderError()
        data class SHOW(
            val message: String,
            val buttonMessage: String,
            val actionClicked: () -> Unit
        ) : OrderError()
    }
}
