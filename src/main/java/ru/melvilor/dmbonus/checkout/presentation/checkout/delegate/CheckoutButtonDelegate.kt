/*
 * Builds the checkout screen's bottom button state from a CheckoutModel and from the live flags of
 * sibling delegates, which it reaches through the attached parent's view model. createButtonState
 * gathers loading flags and sums the prices of enabled delivery groups by online or offline
 * payment variant. It then picks one button through an ordered when and adds an amount line and a
 * delivery-groups line. onCheckoutAttached must run first: until then checkoutState is null, every
 * sibling flag reads false and isPaymentTotalIsZero returns false. isCheckoutEnabled and
 * receivingState are set from outside and read on each build.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.checkout.mapper.PaymentButtonFactory
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.checkout.ui.receiving.ReceivingItem
import ru.melvilor.dmbonus.checkout.model.RequestStateModel
import ru.melvilor.dmbonus.domain.payment.basket.CheckoutModel
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.checkoutbutton.CheckoutButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.zoo.R

class CheckoutButtonDelegate(
    internal val nav: AppNavigator,
    private val basketButtonMapper: PaymentButtonFactory,
) : CheckoutParentAware {

    internal var parent: CheckoutDelegateListener? = null
    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.parent = parent
    }

    /**
     * When false, a basket that could be paid gets the proceed button instead of a payment button,
     * through the third when branch.
     */
    var isCheckoutEnabled = true
    /**
     * Passed unchanged into the price-unavailable button.
     */
    var receivingState: ReceivingItem.State? = null

    /**
     * Re-read on every access, so each use sees the current parent's delegate holder, or null if
     * no parent is attached.
     */
    val checkoutState
        get() = parent?.viewModel?.delegateHolder

    fun createButtonState(paymentBasket: CheckoutModel?, delivery: BasketDelivery, showProgress: ((Boolean) -> Unit)?, setOnlyFine: Boolean): CheckoutButtonItem.State {
        val minThresholdReached = paymentBasket?.minThresholdReached == true
        val basketPaymentModels = paymentBasket?.basketPaymentModels
        val basketGroups = paymentBasket?.groupDelivery
        val listLoadState = checkoutState?.loadDelegate?.mainLoadState
        val promocodeLoadState = checkoutState?.submitDelegate?.loadStateFlow?.value
        val recipientLoadState = checkoutState?.recipientDelegate?.loadState
        val isShowSnackbarActive = checkoutState?.safeClickDelegate?.snackbarPending == true
        val pageState = checkoutState?.loadDelegate?.state?.value
        val isApplyingBonuses = checkoutState?.checkoutBonusDelegate?.isApplyPending == true
        val isApplyingDeliveries = checkoutState?.alternativeDeliveryDelegate?.awaitingDelivery == true
        val isPaymentModelsLoading = checkoutState?.paymentDelegate?.paymentsLoadPending == true
        val isApplyingGiftCard = checkoutState?.giftCardDelegate?.isProcessing == true
        val isReceiveLoading = checkoutState?.receiveDelegate?.inProgress == true

        // Any pending sibling operation counts as loading, and a page state of DEFAULT counts too.
        // The flag is only passed into the button mappers and does not affect which button is
        // chosen.
        val isLoadingDeliveryData =
            listLoadState == LoadState.PROGRESS ||
            promocodeLoadState == LoadState.PROGRESS ||
            recipientLoadState == LoadState.PROGRESS ||
            isShowSnackbarActive ||
            pageState == RequestStateModel.ContentProgressState.DEFAULT ||
            isApplyingDeliveries ||
            isApplyingBonuses ||
            isPaymentModelsLoading ||
            isApplyingGiftCard ||
            isReceiveLoading

        val paymentTotalIsZero = isPaymentTotalIsZero()
        val isInStorePlus = paymentBasket?.type == CheckoutModel.CheckoutType.INSTORE_PLUS
        val isInstorePlusPayment = paymentBasket?.isInstorePlus == true

        val toOrModel = paymentBasket?.total.orZero()
        // These lambdas defer building a button until its when branch is chosen, so each build
        // makes only one mapper call.
        val lazyConfirmButton = { titleRes: Int -> basketButtonMapper.basePaymentButtonMapper.offlinePaymentButton(isLoadingDeliveryData, DpRectPresets.presetRect002, CheckoutReloadRef(this), titleRes) }
        val lazyOnlyFineButton = { basketButtonMapper.basePaymentButtonMapper.fineButton(PopBackStackFunction(this), DpRectPresets.presetRect002) }
        val lazyPriceUnavailable = { basketButtonMapper.basePaymentButtonMapper.priceUnavailableButton(isLoadingDeliveryData, ItemActionRef(this), receivingState, DpRectPresets.presetRect002) }
        val lazyProceedDefaultButton = { basketButtonMapper.basePaymentButtonMapper.proceedButton(isLoadingDeliveryData, ReloadActionRef(this), DpRectPresets.presetRect002) }
        val isAbleToFormOrder = !paymentBasket?.basketPaymentModels.isNullOrEmpty()
        val list = mutableSetOf<PaymentVariant>()
        var availableOnlineTotal = 0.toBigDecimal()
        var availableOfflineTotal = 0.toBigDecimal()
        // Starts true if any payment models exist. The loop turns it false when an enabled group
        // has no known payment variant.
        var isPaymentsLoaded = basketPaymentModels?.isNotEmpty() == true
        val isGiftCardsEnabled = basketButtonMapper.giftCardsInteractor.canPayWithGiftCards()
        // With gift cards enabled the loop is skipped, so list stays empty, both totals stay zero
        // and paymentVariantInfo is null. Example: enabled group A paid online for 1000 and
        // enabled group B paid offline for 500 give list [Online, Offline], an online total of
        // 1000 and an offline total of 500. A group with a null price still adds its variant but
        // no amount.
        if (!isGiftCardsEnabled) basketPaymentModels?.entries?.forEach {
            // A payment model key matches a group through toInternalId. A missing or disabled
            // group counts as not selected.
            val isSelectedGroup = basketGroups?.firstOrNull { model -> model.toInternalId() == it.key }?.enabled == true
            val paymentVariant = basketButtonMapper.paymentInteractor.getVariant(it.key)
            if (paymentVariant != null) {
                if (isSelectedGroup) {
                    list.add(paymentVariant)
                    val paymentPrice = it.value.price.price
                    if (paymentPrice != null) {
                        if (paymentVariant is PaymentVariant.Online) {
                            availableOnlineTotal += paymentPrice
                        } else {
                            availableOfflineTotal += paymentPrice
                        }
                    }
                }
            } else if (isSelectedGroup) {
                isPaymentsLoaded = false
            }
        }

        // This is the online total, or the whole basket total for Instore Plus payments. It is the
        // amount shown in the info line.
        val offlinePaymentPrice = when {
            isInstorePlusPayment -> toOrModel
            else -> availableOnlineTotal
        }

        // если среди доступных способов оплаты есть онлайн-оплата,
        // показать сумму онлайн-оплаты и, если есть, сумму оплаты при получении
        val paymentVariantInfo = if ((minThresholdReached || list.isNotEmpty()) &&
            list.isNotEmpty() && list.any { it is PaymentVariant.Online }) {
            // Reached only when the set holds at least one online variant.
            val onlineAmountAvailable = PriceFormatter.formatPriceWithCurrency(offlinePaymentPrice)
            // Uses the first Dolyame, Vanta or Mokka variant in the set's insertion order, which
            // follows the payment model entries. If there is none, the R.string.now text is used.
            val vendorText = when (
                val vendor = list.firstNotNullOfOrNull {
                    when (it) {
                        is PaymentVariant.Online.Dolyame -> basketButtonMapper.resManager.getString2(R.string.payment_type_dolyame)
                        is PaymentVariant.Online.Vanta -> basketButtonMapper.resManager.getString2(R.string.payment_type_vanta_short)
                        is PaymentVariant.Online.Mokka -> basketButtonMapper.resManager.getString2(R.string.parts_mokka)
                        else -> null
                    }
                }
            ) {
                null -> basketButtonMapper.resManager.getString2(R.string.now)
                else -> vendor
            }
            val sum = basketButtonMapper.resManager.getFormattedString(R.string.checkout_butt_payment_sum, onlineAmountAvailable, vendorText)
            buildString {
                append(sum)

                // compareTo is used rather than equals so that a zero of any scale, such as 0.00,
                // counts as zero. Example: an offline total of 500 appends the offline-sum phrase
                // after the online sum.
                if (availableOfflineTotal.compareTo(0.toBigDecimal()) != 0) {
                    append(" ")
                    append(
                        basketButtonMapper.resManager.getFormattedString(
                            R.string.checkout_butt_offline_payment_sum,
                            PriceFormatter.formatPriceWithCurrency(availableOfflineTotal),
                        )
                    )
                }
            }
        } else {
            null
        }
        // Branches are checked in order, so a payable basket wins over setOnlyFine. With gift
        // cards enabled, the payment-variant branches are never reached. showProgress(true) is
        // called only when a confirm or payment button is built.
        val buttonState = when {
            isGiftCardsEnabled -> when {
                minThresholdReached && basketGroups?.any { it.enabled } == true ->
                    lazyConfirmButton(R.string.checkout_butt_offline_payment_title).also { showProgress?.invoke(true) }
                setOnlyFine -> lazyOnlyFineButton()
                else -> lazyPriceUnavailable()
            }
            !paymentTotalIsZero &&
                minThresholdReached &&
                isAbleToFormOrder &&
                basketPaymentModels?.isNotEmpty() == true &&
                basketGroups?.any { it.enabled } == true &&
                isPaymentsLoaded &&
                isCheckoutEnabled -> {
                // Prefers the first online variant, then the first offline one. It is null if list
                // holds neither.
                val paymentVariant = list.firstOrNull { it is PaymentVariant.Online }
                    ?: list.firstOrNull { it is PaymentVariant.Offline }
                when (paymentVariant) {
                    // неопределённая онлайн-оплата: переход к следующему шагу вместо оплаты
                    is PaymentVariant.Online.Undefined -> lazyProceedDefaultButton()
                    else -> basketButtonMapper.basePaymentButtonMapper.paymentButton(paymentVariant, isLoadingDeliveryData, DpRectPresets.presetRect002, CheckoutReloadRef(this))
                }.also { showProgress?.invoke(true) }
            }
            // The threshold is met but payments are unresolved or checkout is disabled, so the
            // proceed button is shown instead of a payment button.
            !paymentTotalIsZero &&
                minThresholdReached &&
                (!isPaymentsLoaded || !isCheckoutEnabled) &&
                basketGroups?.any { it.enabled } == true -> lazyProceedDefaultButton()
            setOnlyFine -> lazyOnlyFineButton()
            // A total of zero or below gets a button only for the Instore Plus checkout type, and
            // that button is a confirm button.
            paymentTotalIsZero &&
                isInStorePlus &&
                basketGroups?.any { it.enabled } == true -> lazyConfirmButton(R.string.order_confirmation_apply).also { showProgress?.invoke(true) }
            else -> lazyPriceUnavailable()
        }

        // Shown only when the threshold is reached and more than one group is enabled. Example:
        // three enabled courier groups dated D1, D1 and D2 give the plural text for 3 plus the
        // different-days text. If all the dates match, the together text is used instead. Pickup
        // shows only the count.
        val deliveryGroupInfo =
            if (
                minThresholdReached &&
                basketGroups?.count { it.enabled }?.let { it > 1 } == true
            ) {
                basketGroups?.filter { it.enabled }?.let { deliveryGroups ->
                    StringBuilder().apply {
                        when (delivery) {
                            is BasketDelivery.Courier -> {
                                append(
                                    basketButtonMapper.resManager.getQuantityString(
                                        R.plurals.checkout_butt_delivery_count,
                                        deliveryGroups.size,
                                        deliveryGroups.size
                                    )
                                )
                                append(" ")
                                append(
                                    when (
                                        deliveryGroups.any { deliveryGroup ->
                                            deliveryGroup.date != deliveryGroups.first().date
                                        }
                                    ) {
                                        true -> basketButtonMapper.resManager.getString2(R.string.checkout_butt_delivery_period_different_days)
                                        false -> basketButtonMapper.resManager.getString2(R.string.checkout_butt_delivery_period_together)
                                    }
                                )
                            }
                            is BasketDelivery.Pickup -> append(
                                basketButtonMapper.resManager.getQuantityString(
                                    R.plurals.checkout_butt_pickup,
                                    deliveryGroups.size,
                                    deliveryGroups.size
                                )
                            )
                        }
                    }
                }
            } else {
                null
            }

        return CheckoutButtonItem.State(
            "next_butt",
            buttonState,
            paymentVariantInfo,
            deliveryGroupInfo
        )
    }

    /**
     * Reads the total from the load delegate's basket, not from the paymentBasket argument. A
     * total of zero or below gives true, and a missing basket or total gives false.
     */
    fun isPaymentTotalIsZero() = checkoutState?.loadDelegate?.paymentBasket?.total?.let {
        it <= 0.toBigDecimal()
    } == true
}
