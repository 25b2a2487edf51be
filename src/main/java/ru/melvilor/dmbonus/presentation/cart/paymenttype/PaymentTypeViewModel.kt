/*
 * Backs the cart screen where the user picks how to pay. loadAvailablePaymentTypes fetches payment
 * variants and maps them to UI types, and processAvailablePaymentUiTypes turns them into list
 * items published through content. A click on an item goes through onPaymentVarianClick, which
 * either handles Samsung Pay setup or saves the variant and then opens the next screen according
 * to cartUI. For in-store and pickup orders a smart hint can also fill nearestStoreState with a
 * suggestion to switch store. start must run before loadInitial's checks, because it sets cartUI
 * from the arguments, and the exchanger registration made at construction is undone in onCleared.
 */
package ru.melvilor.dmbonus.presentation.cart.paymenttype

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactor.PaymentVariantInteractor
import interactor.SmartHintInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.nav.Navigator
import repository.BasketRepository
import ru.melvilor.dmbonus.mapper.payment.PaymentTypeMapper
import ru.melvilor.dmbonus.model.basket.Promotion
import ru.melvilor.dmbonus.model.basket.SmartHintCriteria
import ru.melvilor.dmbonus.model.basket.SmartHintData
import ru.melvilor.dmbonus.model.basket.StoreToVariants
import ru.melvilor.dmbonus.model.basket.filterItems
import ru.melvilor.dmbonus.model.basket.isAllItemsAvailable
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.delivery.getStoreData
import ru.melvilor.dmbonus.model.domain.payment.PaymentCardState
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.SamsungPayAvailability
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.model.store.Store
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.cart.CartUi
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.checkoutshop.CheckoutShopItem
import ru.melvilor.dmbonus.ui.deliverypaymentvariant.DeliveryPaymentTypeItem
import ru.melvilor.dmbonus.ui.deliverypaymentvariant.PaymentUiType
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar
import ru.melvilor.dmbonus.ui.storeitem.StoreViewUtils
import ru.melvilor.dmbonus.ext.applySchedulers
import samsungpay.SamsungPayInteractor
import ru.melvilor.dmbonus.utils.dpToPx
import utils.formatPrice
import ru.melvilor.dmbonus.utils.safeLet
import java.math.BigDecimal

class PaymentTypeViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val basketRepository: BasketRepository,
    private val paymentVariantInteractor: PaymentVariantInteractor,
    private val smartHintInteractor: SmartHintInteractor,
    private val samsungPayInteractor: SamsungPayInteractor,
    private val analytics: Analytics,
    val paymentTypeMapper: PaymentTypeMapper,
    private val exchanger: Exchanger
) : BaseViewModel() {

    companion object {
        /**
         * Used both to find the promotion whose applicability marks it as a prepay offer and as
         * the typeTag of the snackbar that advertises it.
         */
        private const val PREPAY = "prepay"
        /**
         * Other screens post to this exchanger key to make this view model reload the payment
         * list, for example after a card was chosen elsewhere.
         */
        const val REFRESH_PAYMENT_TYPES_KEY = "REFRESH_PAYMENT_TYPES_KEY"
    }

    /**
     * Called by the exchanger for each post under REFRESH_PAYMENT_TYPES_KEY; the value itself
     * carries nothing.
     */
    private val refreshObserver = Observer<Unit> {
        refresh()
    }

    /**
     * One disposable per kind of request, each handed to safeSubscribe by property reference so
     * reloading payments, saving a choice and Samsung Pay actions are tracked separately.
     */
    private var paymentVariantsDisposable: Disposable? = null
    private var selectVariantDisposable: Disposable? = null
    private var samsungPayDisposable: Disposable? = null

    private val basketListToolbar = MutableLiveData<DmToolbar.ToolbarState>()

    fun getBasketListToolbar(): MutableLiveData<DmToolbar.ToolbarState> {
        return basketListToolbar
    }

    private val content = RecyclerRegularLiveData(emptyList())
    /**
     * Stays null until a smart hint that ranks a store better by payment method arrives.
     */
    val nearestStoreState = MutableLiveData<CheckoutShopItem.State?>(null)

    /**
     * CLASSIC until start reads the arguments; it decides whether loadInitial starts a classic
     * checkout and where a saved choice navigates.
     */
    private var cartUI: CartUi = CartUi.CLASSIC

    init {
        // Registered at construction and removed in onCleared, so the observer lives exactly as
        // long as the view model.
        exchanger.register(REFRESH_PAYMENT_TYPES_KEY, refreshObserver)
    }

    fun getContent(): RecyclerRegularLiveData = content

    fun loadInitial() {
        val basketCompleteness =
            if (isAllItemsAvailable()) {
                Analytics.BasketCompleteness.Full
            } else {
                Analytics.BasketCompleteness.Half
            }
        analytics.trackBasketCompleteness(basketCompleteness)

        // Only the classic cart opens a classic checkout in the repository; FASTCART and other
        // values skip it.
        if (cartUI == CartUi.CLASSIC) {
            basketRepository.startClassicCheckout()
        }

        refresh()

        // The hint needs both the chosen shop id and the chosen delivery variant from the user
        // input.
        safeLet(
            basketRepository.getUserInput().selectedShopId,
            basketRepository.getUserInput().selectedVariant
        ) { storeId, deliveryTypeVariant ->
            when (deliveryTypeVariant.deliveryGlobalType) {
                // A better store is only suggested for orders collected at a store; other delivery
                // types get no hint.
                DeliveryGlobalType.INSTORE, DeliveryGlobalType.PICKUP ->
                    loadSmartHint(storeId, deliveryTypeVariant)
                else -> {}
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        exchanger.unregister(REFRESH_PAYMENT_TYPES_KEY)
    }

    fun refresh() {
        loadAvailablePaymentTypes()
    }

    /**
     * Errors thrown by the interactor are swallowed by runCatching and a null result is ignored,
     * so a failed hint leaves nearestStoreState unchanged.
     */
    private fun loadSmartHint(storeId: String, deliveryTypeVariant: DeliveryTypeVariant) {
        viewModelScope.launch {
            runCatching {
                smartHintInteractor.getSmartHint(
                    storeId,
                    listOf(SmartHintCriteria.PAYMENT_METHOD),
                    deliveryTypeVariant
                )
            }.onSuccess { smartHintData ->
                smartHintData?.let { createSmartHintState(smartHintData = it) }
            }
        }
    }

    /**
     * With no basket status yet, the basket counts as not fully available and is tracked as Half.
     */
    private fun isAllItemsAvailable(): Boolean {
        val basketStatus = basketRepository.getBasketStatus()
        return basketStatus?.isAllItemsAvailable ?: false
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // A missing key falls back to CLASSIC; a string that names no CartUi constant makes
        // valueOf throw IllegalArgumentException.
        cartUI = CartUi.valueOf(
            arguments.getString("CARTUI_STATE_KEY") ?: CartUi.CLASSIC.name
        )
        loadInitial()
        updateToolbar()
    }

    fun onPaymentVarianClick(state: DeliveryPaymentTypeItem.State) {
        when (val paymentType = state.paymentUiType) {
            is PaymentUiType.SamsungPay -> {
                // Only an available Samsung Pay variant is selected; the other states start
                // activation or an update, and any further state does nothing.
                when (paymentType.paymentVariant.availability) {
                    SamsungPayAvailability.Available -> {
                        selectPaymentVariant(state)
                    }
                    SamsungPayAvailability.NeedActivation -> {
                        activateSamsungPay()
                    }
                    SamsungPayAvailability.NeedToUpdate -> {
                        updateSamsungPay()
                    }
                    else -> {}
                }
            }
            is PaymentUiType.OnPickup,
            is PaymentUiType.OnWebsite,
            is PaymentUiType.GiftCard,
            PaymentUiType.GooglePay -> selectPaymentVariant(state)

        }
    }

    private fun activateSamsungPay() {
        // Activation and update share one disposable, and their results are not observed here.
        safeSubscribe(::samsungPayDisposable) {
            samsungPayInteractor.samsungPayRepository.activate().applySchedulers().subscribe()
        }
    }

    private fun updateSamsungPay() {
        safeSubscribe(::samsungPayDisposable) {
            samsungPayInteractor.samsungPayRepository.update().applySchedulers().subscribe()
        }
    }

    /**
     * Only Online variants get a line of text. The formatted discount price wins, then the
     * promotion description, then its title; with no promotion at all the result is null.
     */
    private fun createPromoDescription(paymentUiType: PaymentUiType, promotion: Promotion?): String? {
        return when (paymentUiType.paymentVariant) {
            is PaymentVariant.Online -> {
                promotion?.discountPrice?.price?.let {
                    app.getString(R.string.payment_type_discount).format(it.formatPrice().orEmpty())
                } ?: (promotion?.description ?: promotion?.title)
            }
            else -> null
        }
    }

    /**
     * Returns the first promotion whose applicability equals PREPAY. As a side effect, when the
     * preselected variant allows card payment and a snack text can be built, it shows that
     * promotion in a custom snackbar; the promotion is returned whether or not the snackbar
     * appears.
     */
    private fun getPrepayPromo(): Promotion? {
        val prepayPromo = basketRepository.getBasketStatus()?.offers?.promotions?.firstOrNull {
            it.applicability == PREPAY
        }
        if (basketRepository.getUserInput().preSelectedVariantAvailablePaymentMethods.isAvailablePayByCard()) {
            prepayPromo?.let { promotion ->
                val snackText = createPromoSnackText(promotion)
                snackText?.let {
                    // The layout is inflated with no parent view because the snackbar attaches it
                    // itself.
                    val textMessage = LayoutInflater.from(app).inflate(R.layout.sale_snackbar_view, null, false).apply {
                        findViewById<TextView>(R.id.sale_snackbar_view_description).text = it
                    }
                    nav.showSnackbar(
                        DmSnackbar.State(
                            typeTag = PREPAY,
                            textMessage = textMessage,
                            horizontalMargin = dpToPx(32f),
                            topMargin = dpToPx(32f),
                            backgroundColorResId = ru.melvilor.dmbonus.zoo.R.color.colorTransparent
                        ),
                        true
                    )
                }
            }
        }
        return prepayPromo
    }

    private fun createPromoSnackText(promotion: Promotion): String? {
        // Percentage promotions show the discount value and fixed ones show the formatted discount
        // price; each falls back to the title when its value is missing, as do all other types.
        return when (promotion.type) {
            "percentage" -> getPercentagePromoSnack(promotion)
            "fixed" -> getFixedPromoSnack(promotion)
            else -> promotion.title
        }
    }

    private fun getPercentagePromoSnack(promotion: Promotion): String? {
        return promotion.discount?.let {
            app.getString(R.string.payment_type_discount_percent_snaсk).format(it)
        } ?: promotion.title
    }

    private fun getFixedPromoSnack(promotion: Promotion): String? {
        return promotion.discountPrice?.price?.let {
            app.getString(R.string.payment_type_discount_snaсk).format(it.formatPrice().orEmpty())
        } ?: promotion.title
    }

    /**
     * Short codes sent to analytics; the when covers every PaymentUiType branch, so a new type
     * must be added here.
     */
    private fun getPaymentTypeForAnalytics(paymentUiType: PaymentUiType): String {
        return when (paymentUiType) {
            is PaymentUiType.OnPickup -> "cash"
            is PaymentUiType.OnWebsite -> "card"
            PaymentUiType.GooglePay -> "gpay"
            is PaymentUiType.SamsungPay -> "spay"
            is PaymentUiType.GiftCard -> "giftCard"
        }
    }

    /**
     * An item flagged unavailable only shows a message. Otherwise the choice is tracked, saved
     * through the interactor, and on success the screen matching cartUI opens; a failed save shows
     * the general error toast.
     */
    private fun selectPaymentVariant(state: DeliveryPaymentTypeItem.State) {
        if (state.available) {
            sendChoosePaymentTypeAnalyticsEvent(getPaymentTypeForAnalytics(state.paymentUiType))
            safeSubscribe(::selectVariantDisposable) {
                paymentVariantInteractor.savePaymentVariant(state.paymentUiType.paymentVariant).applySchedulers()
                    .subscribe({
                        // After a successful save, cartUI values other than CLASSIC and FASTCART
                        // leave the user on this screen.
                        when (cartUI) {
                            CartUi.CLASSIC -> {
                                nav.openCheckout(CartUi.CLASSIC)
                            }
                            CartUi.FASTCART -> {
                                nav.openFastCart()
                            }
                            else -> {}
                        }
                    }, {
                        nav.showMessage(app.getString(R.string.general_toast_error), true)
                    })
            }
        } else {
            nav.showMessage(app.getString(R.string.delivery_payment_unavailable), true)
        }
    }

    /**
     * Always shows a pay-on-pickup entry and a new-card entry, even when the backend did not offer
     * them. Example: availableTypes = [GooglePay] gives OnPickup inserted at 0, then a new-card
     * OnWebsite inserted at 1, then GooglePay, all re-sorted by order. The inserted entries are
     * not in availableTypes, so they are shown but marked unavailable.
     */
    fun processAvailablePaymentUiTypes(availableTypes: List<PaymentUiType>) {
        // Called first because it may also show the prepay snackbar, and its promotion feeds every
        // item's description.
        val prepayPromo = getPrepayPromo()

        val paymentUiTypes = mutableListOf(*availableTypes.toTypedArray())
        if (paymentUiTypes.none { it is PaymentUiType.OnPickup }) {
            paymentUiTypes.add(
                0,
                PaymentUiType.OnPickup(
                    offlinePaymentTempDisabled = offlinePaymentTempDisabled()
                )
            )
        }
        if (paymentUiTypes.none { it.paymentVariant is PaymentVariant.Online.Card }) {
            // Index 1 is always valid here, since the pickup step above leaves at least one
            // element in the list.
            paymentUiTypes.add(
                1,
                PaymentUiType.OnWebsite(
                    PaymentVariant.Online.Card(PaymentCardState.NewCard),
                    PaymentUiType.OnWebsite.CardInfo.New
                )
            )
        }

        val paymentTypesUiItems = paymentUiTypes
            .sortedBy { it.order }
            .map { paymentUiType ->
                DeliveryPaymentTypeItem.State(
                    paymentUiType = paymentUiType,
                    available = availableTypes.contains(paymentUiType) &&
                            (paymentUiType !is PaymentUiType.OnPickup || !paymentUiType.offlinePaymentTempDisabled),
                    description = createPromoDescription(paymentUiType, prepayPromo),
                    onSelect = ::onPaymentVarianClick,
                    onChangeCardClick = ::onChangeCardClick,
                    pickUpOnly = basketRepository.getUserInput().isPayOnlyBankCard ||
                            basketRepository.getUserInput().payWithGiftCard
                )
            }.toMutableList()
        sendViewPaymentTypesAnalyticsEvent(paymentTypesUiItems)
        // A new ArrayList is posted so the LiveData gets a separate list instance.
        content.value = ArrayList(paymentTypesUiItems)
    }

    /**
     * True when the selected shop's store data switches off offline payment, or when the user
     * input requires bank-card-only or gift-card payment.
     */
    internal fun offlinePaymentTempDisabled(): Boolean {
        return basketRepository.getUserInput().selectedVariant?.getStoreData(basketRepository.getUserInput().selectedShopId)?.offlinePaymentTempDisabled == true ||
                basketRepository.getUserInput().isPayOnlyBankCard || basketRepository.getUserInput().payWithGiftCard
    }

    /**
     * The current cartUI is passed on so card selection can return to the right flow.
     */
    internal fun onChangeCardClick(selectedBindingId: String?) {
        nav.openCardSelection(cartUI, selectedBindingId)
    }

    /**
     * Only available items are reported, joined with commas, for example "cash,gpay".
     */
    private fun sendViewPaymentTypesAnalyticsEvent(paymentTypes: List<DeliveryPaymentTypeItem.State>) {
        analytics.trackViewPaymentTypes(
            paymentTypes
                .filter { it.available }
                .joinToString(separator = ",") { getPaymentTypeForAnalytics(it.paymentUiType) }
        )
    }

    private fun sendChoosePaymentTypeAnalyticsEvent(paymentType: String) {
        // Nothing is tracked when there is no basket status to take purchase items from.
        getPurchaseItems()?.let { purchaseItems ->
            analytics.trackChoosePaymentType(paymentType, purchaseItems)
        }
    }

    private fun getPurchaseItems(): List<Analytics.PurchaseItem>? {
        // A missing discounted total price is reported as zero.
        return basketRepository.getBasketStatus()?.items?.filterItems(true)?.map {
            Analytics.PurchaseItem(
                id = it.id,
                quantity = it.quantity,
                title = it.title.orEmpty(),
                rating = it.rating,
                reviewsCount = it.reviewCount,
                goodsCurrency = it.goodsCurrency,
                goodsPriceWithDiscount = it.goodsPriceWithDiscount,
                price = it.prices?.discountTotal?.price ?: BigDecimal.ZERO,
                goodsLabels = it.goodLabels,
                goodsPromoActions = it.goodPromoActions
            )
        }
    }

    private fun loadAvailablePaymentTypes() {
        // Without a basket status the variants are collected from the allowed payment types
        val req = basketRepository.getBasketStatus()?.let {
            // With a basket status, the repository's payment methods are turned into variants by
            // the interactor.
            basketRepository.getPaymentMethods().flatMap { paymentVariantInteractor.getPaymentVariants(it) }
        } ?: Observable.fromIterable(paymentVariantInteractor.getAllowedBasketPaymentTypes())
            .flatMap {
                paymentVariantInteractor.loadPaymentVariants(it)
            }.collectInto(ArrayList<PaymentVariant>()) { list, variants -> list.addAll(variants) }

        safeSubscribe(::paymentVariantsDisposable) {
            req
                .map { availablePaymentVariants ->
                    availablePaymentVariants.mapNotNull {
                        // The mapper may return null, and those variants are dropped;
                        // offlinePaymentTempDisabled is read again for each variant, on the io
                        // thread.
                        paymentTypeMapper.fromPaymentVariant(it, offlinePaymentTempDisabled())
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::processAvailablePaymentUiTypes, {
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                })
        }
    }

    private fun updateToolbar() {
        // A live basket status is preferred, with the cached one as fallback; the back arrow is
        // enabled only for the classic cart.
        basketListToolbar.value = DmToolbar.Companion.asBasket(
            basketRepository.getBasketStatus() ?: basketRepository.getCachedBasketStatus(),
            cartUI == CartUi.CLASSIC,
            null,
            onBackClick = ::backPressed,
            onCardPreviewAction = {
                nav.openBasketPreview(
                    basketRepository.getBasketStatus() ?: basketRepository.getCachedBasketStatus(),
                    basketRepository.getUserInput()
                )
            }
        )
    }

    private fun createSmartHintState(smartHintData: SmartHintData) {
        // Hints ranked better by anything other than payment method are ignored.
        if (smartHintData.smartHint.betterBy != SmartHintCriteria.PAYMENT_METHOD) {
            return
        }

        nearestStoreState.value = CheckoutShopItem.State(
            variant = "nearest_shop",
            title = when (smartHintData.smartHint.betterBy) {
                SmartHintCriteria.PAYMENT_METHOD ->
                    app.getString(R.string.shop_variant_nearest_shop_black_title_offline_payment)
                else -> smartHintData.smartHint.displayName.orEmpty()
            },
            description = app.getString(R.string.shop_variant_nearest_shop_message).format(
                StoreViewUtils.getTextDistance(smartHintData.smartHint.distance ?: 0f)
            ),
            onCartClick = {
                smartHintData.apply {
                    // Tapping the hint switches the order to the hint's store and variants.
                    onNearestShopClick(store, storeToVariants)
                }
            }
        )
    }

    private fun onNearestShopClick(store: Store, storeToVariants: StoreToVariants) {
        // The user input is replaced with a copy that carries the hint's store id, variants and
        // shop.
        basketRepository.setUserInput(
            basketRepository.getUserInput().copy(
                storeId = store.id,
                variants = storeToVariants,
                shop = store as Store.Shop
            )
        )

        // Two screens are popped, which leaves both this screen and the one before it.
        nav.pop()
        nav.pop()
    }

    fun backPressed() {
        // Without a cached basket status there is no earlier cart step to return to, so the whole
        // screen closes; otherwise only this screen is popped.
        if (basketRepository.getCachedBasketStatus() == null) {
            nav.closeScreen()
        } else {
            nav.pop()
        }
    }
}
