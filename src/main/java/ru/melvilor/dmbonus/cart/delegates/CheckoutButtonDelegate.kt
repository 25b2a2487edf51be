/*
 * Builds two checkout button sections for the cart, an inline one and a floating one, and
 * publishes them through two state flows. renderCart stores its inputs, builds each button with
 * buildButtonState and replaces both sections. The floating section is left empty when there is
 * nothing in the cart or when isAuthorizedProvider returns true. Between onStart and onStop a
 * coroutine collects cart change events and re-renders from the stored values, so a change
 * produces output only after renderCart has run once. A button action launches submitCart, and
 * isPending marks that request as in progress for any render that happens meanwhile.
 */
package ru.melvilor.dmbonus.cart.delegates

import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.ButtonPayingStateMapper
import ru.melvilor.dmbonus.cart.CartListViewModel.ViewBlock
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.cartdelivery.api.DeliverySelectionCallback
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.domain.cart.CartChangeEventSubscriber
import ru.melvilor.dmbonus.domain.cart.CartDeliveryInteractor
import ru.melvilor.dmbonus.domain.cart.CartRepositoryUseCase
import ru.melvilor.dmbonus.domain.cart.ext.currencyCode
import ru.melvilor.dmbonus.domain.cart.ext.selectedCount
import ru.melvilor.dmbonus.domain.cart.ext.unselectedCount
import ru.melvilor.dmbonus.domain.cart.mapper.CartResponseMapper
import ru.melvilor.dmbonus.domain.cart.model.CartAvailabilityStatus
import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel
import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toFormattedString
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.freethresholddelivery.api.HighThresholdDeliveryListener
import ru.melvilor.dmbonus.freethresholddelivery.api.model.HighThresholdDeliveryArgs
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class CheckoutButtonDelegate(
    internal val navFreeThresholdDelivery: HighThresholdDeliveryListener,
    internal val navDelivery: DeliverySelectionCallback,
    internal val navChooseRecipient: ChooseRecipientNavigator,
    internal val navCheckout: CheckoutNavigator,
    internal val navAuthorization: AuthNavigator,
    private val feature: FeatureFlagManager,
    internal val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val basketListCheckoutButtMapper: ButtonPayingStateMapper,
    private val cartBackwardCompatibilityMapper: CartResponseMapper,
    internal val cartAnalytics: CartReporter,
    private val getIsAnyOperationsWithProductsInProgress: CartRepositoryUseCase,
    private val cartEventInteractor: CartChangeEventSubscriber,
    internal val fastCartNextStepInteractor: CartDeliveryInteractor,
    internal val generalExceptionHandler: ErrorReporter
) : CartBaseDelegate() {

    //region CheckoutButton events
    private val checkoutButtonStateFlow = MutableStateFlow<ViewBlock?>(null)
    /**
     * Inline button section; it is null until the first renderCart call.
     */
    val checkoutButtonState = checkoutButtonStateFlow.asStateFlow()

    private val floatingButtonStateFlow = MutableStateFlow<ViewBlock?>(null)
    /**
     * Floating button section; it is null until renderCart, then holds zero or one button.
     */
    val floatingButtonState = floatingButtonStateFlow.asStateFlow()
    //endregion

    //region Fields
    internal val mandatoryAuthForOrder = feature.lazyBooleanFlag(FeatureFlag.MandatoryAuthForOrder)
    /**
     * The last values passed to renderCart, kept so cart change events can re-render without new
     * input; when they are null, hasDeliveryNotice falls back to false and cartItems to an empty
     * list.
     */
    private var cart: CartRootModel? = null
    private var cartItems: List<CartEntriesModel>? = null
    private var hasDeliveryNotice: Boolean? = null
    /**
     * Collector started by onStart; onStart cancels and replaces it, and onStop cancels it.
     */
    private var observeJob: Job? = null
    /**
     * True while the submit coroutine runs; it is folded into requestInProgress for both buttons
     * on any render during that time.
     */
    internal var isPending = false

    // When it returns true, the floating button block is rendered empty.
    var isAuthorizedProvider: () -> Boolean = { false }
    //endregion

    override fun getStateFlows() = listOf(checkoutButtonState, floatingButtonState)

    override fun renderCart(
        cart: CartRootModel,
        isLoading: RequestState,
        hasDeliveryNotice: Boolean,
        initialItems: List<CartEntriesModel>
    ) {
        this.cart = cart
        cartItems = initialItems
        this.hasDeliveryNotice = hasDeliveryNotice
        // Only RequestState.Progress counts as loading; any other state leaves progress to the
        // repository's isUpdating flag and to isPending.
        val isProgress = isLoading is RequestState.Progress
        //region CheckoutButtonItem
        val checkoutButton = buildButtonState(
            cart = cart,
            isFloating = false,
            requestInProgress = isProgress || getIsAnyOperationsWithProductsInProgress.cartRepository.isUpdating || isPending,
            hasDeliveryNotice = hasDeliveryNotice
        )
        //endregion

        //region Floating CheckoutButtonItem
        val allItems = cart.entries.isEmpty() && initialItems.isEmpty()
        // Both the cart entries and initialItems must be empty for the first condition to hold. An
        // empty list still replaces the section, so a floating button shown earlier disappears.
        val floatiingButtonBlock = if (allItems || isAuthorizedProvider()) {
            emptyList()
        } else {
            listOf(
                buildButtonState(
                    cart = cart,
                    isFloating = true,
                    requestInProgress = isProgress || getIsAnyOperationsWithProductsInProgress.cartRepository.isUpdating || isPending,
                    hasDeliveryNotice = hasDeliveryNotice
                )
            )
        }
        floatingButtonStateFlow.value = newSection(
            FLOATING_BUTTON_BLOCK,
            floatiingButtonBlock
        )
        //endregion

        checkoutButtonStateFlow.value = newSection(
            CHECKOUT_BUTTON_BLOCK,
            listOf(checkoutButton),
        )
    }

    //region CheckoutButtonItem
    private fun buildButtonState(
        cart: CartRootModel,
        isFloating: Boolean,
        requestInProgress: Boolean,
        hasDeliveryNotice: Boolean
    ): CheckoutButtonItem.State {
        // The prices are mapped with the cart's currency code and may be null, which makes the
        // total price null below.
        val prices = with(CartResponseMapper) { cart.prices.toPrices(cart.cart?.info?.currency.currencyCode()) }
        val entries = cart.entries
        val goToNextStep = ::processBasketListAndGoToNextStep
        // Null means the mandatory-auth flag is off and authorization is not checked; false means
        // the flag is on and the user is not authorized, which selects the no-auth button text.
        val isAuth = if(!mandatoryAuthForOrder.value) null else isAuthorizedUseCase.execute()
        val selectedItemsCount = entries.selectedCount
        // The total is a sum of quantities, not of entries: quantities 2 and 3 give 5.
        val totalItemsCount = entries.sumOf { it.quantity }.orZero()
        val unselectedItemsCount = entries.unselectedCount
        val deliveryInfo = cart.expressInfo
        val deliveryNotices = deliveryInfo?.threshold
        val highThreshold =
            deliveryInfo?.availability == CartAvailabilityStatus.AVAILABLE_WITH_HIGH_THRESHOLD
        val freeThresholdDelivery = {
            navFreeThresholdDelivery.accept(HighThresholdDeliveryArgs(deliveryNotices))
        }
        // The notification appears only for AVAILABLE_WITH_HIGH_THRESHOLD with a non-null
        // threshold that is not zero. compareTo is used so that 0.00 also counts as zero, which
        // BigDecimal equals would not do because it compares scale.
        val deliveryNotification = if (highThreshold && deliveryNotices != null && deliveryNotices.compareTo(BigDecimal.ZERO) != 0) {
            CheckoutButtonItem.State.DeliveryNotification.Visible(
                basketListCheckoutButtMapper.resManager.getFormattedString(
                    R.string.free_delivery_high_threshold_notification,
                    deliveryNotices.toFormattedString()
                ),
                freeThresholdDelivery
            )
        } else {
            CheckoutButtonItem.State.DeliveryNotification.Hidden
        }
        val priceWithCurrency = PriceFormatter.formatPriceWithCurrency(prices?.totalPrice?.price)
        // A null total is not treated as zero here, because null == 0 is false.
        val isTotalPriceZero = prices?.totalPrice?.price?.compareTo(BigDecimal.ZERO) == 0
        // Branches are checked in order: a delivery notice wins over missing auth, which wins over
        // a zero total, and only then do the selected count and the floating flag pick the text.
        // For example, an inline button with selectedItemsCount 2, unselectedItemsCount 1 and
        // totalItemsCount 5 gets the postponed text filled with "1" and "5".
        val btnText = when {
            hasDeliveryNotice -> {
                basketListCheckoutButtMapper.resManager.getString(R.string.basket_unavaliable_button_text)
            }
            isAuth == false -> {
                basketListCheckoutButtMapper.resManager.getString(R.string.basket_make_order_no_auth)
            }
            isTotalPriceZero -> {
                basketListCheckoutButtMapper.resManager.getFormattedString(R.string.basket_make_order_price, priceWithCurrency)
            }
            selectedItemsCount > 0 && !isFloating -> {
                basketListCheckoutButtMapper.resManager.getFormattedString(
                    R.string.basket_make_order_postponed,
                    unselectedItemsCount.toString(),
                    totalItemsCount.toString()
                )
            }
            selectedItemsCount > 0 && isFloating -> {
                basketListCheckoutButtMapper.resManager.getFormattedString(
                    R.string.basket_make_order_postponed_price,
                    unselectedItemsCount.toString(),
                    totalItemsCount.toString(),
                    priceWithCurrency
                )
            }
            selectedItemsCount == 0 && !isFloating -> {
                basketListCheckoutButtMapper.resManager.getString(R.string.basket_make_order)
            }
            selectedItemsCount == 0 && isFloating -> {
                basketListCheckoutButtMapper.resManager.getFormattedString(R.string.basket_make_order_price, priceWithCurrency)
            }
            else -> {
                basketListCheckoutButtMapper.resManager.getString(R.string.basket_make_order)
            }
        }
        // The drawable background is used only for the floating button while the delivery
        // notification is visible; every other case gets the base_light4 color.
        val bg = if (deliveryNotification is CheckoutButtonItem.State.DeliveryNotification.Visible && isFloating) {
            CheckoutButtonItem.State.Background.Drawable(ru.melvilor.dmbonus.ui.R.drawable.background_bottom_sheet_header)
        } else {
            CheckoutButtonItem.State.Background.Color(ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light4))
        }
        // The mapper receives the text, the negated delivery-notice flag, the floating flag, the
        // auth result and the progress flag. goToNextStep is passed as the action that starts
        // submission.
        return CheckoutButtonItem.State(
            BUTTON_TAG,
            basketListCheckoutButtMapper
                .createPayButtonState(
                    btnText,
                    !hasDeliveryNotice,
                    isFloating,
                    isAuth,
                    requestInProgress,
                    goToNextStep,
                ),
            null,
            background = bg,
            deliveryNotification = deliveryNotification,
        )
    }
    //endregion

    private fun processBasketListAndGoToNextStep() {
        // isPending is reset in finally, so a failing or cancelled submitCart still clears it.
        // Changing it here does not re-render the buttons by itself.
        delegateScope.launch {
            isPending = true
            try {
                submitCart(this@CheckoutButtonDelegate)
            } finally {
                isPending = false
            }
        }
    }

    override fun onStart() {
        // Any earlier collector is cancelled first, so repeated onStart calls do not stack
        // collectors.
        observeJob?.cancel()
        observeJob = delegateScope.launch {
            cartEventInteractor.collectCartChanges {
                // Change events that arrive before the first renderCart are ignored, because no
                // cart is stored yet.
                val cart = cart ?: return@collectCartChanges
                // The re-render uses Idle, so progress then comes only from the repository flag
                // and isPending.
                renderCart(cart, RequestState.Idle, hasDeliveryNotice ?: false, cartItems.orEmpty())
            }
        }
    }

    override fun onStop() {
        observeJob?.cancel()
    }

    companion object {
        private const val CHECKOUT_BUTTON_BLOCK = "BUTTON_BLOCK"
        private const val FLOATING_BUTTON_BLOCK = "FLOATING_BUTTON_BLOCK"
        private const val BUTTON_TAG = "next_butt"
    }
}
