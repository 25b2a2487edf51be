/*
 * Submits the checkout order off the main thread and turns the outcome into navigation, payment
 * and error UI through the shared OrderSubmitDelegate. A successful submit refreshes the loyalty
 * card, records analytics, runs the args success callback, then picks one payment route from the
 * order's payment type and the first matching online payment variant. A failed submit is sorted by
 * exception type and, for HTTP errors, by the code in the parsed error body, which selects a
 * message screen or snackbar. Both paths end in reportOrderError, and the same Result is returned
 * to the caller.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import java.util.EnumSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import ru.melvilor.dmbonus.checkout.api.model.BankSelectionPaymentArgs
import ru.melvilor.dmbonus.checkout.model.CheckoutErrorState
import ru.melvilor.dmbonus.checkout.model.MessageState
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate.SubmitOrderType
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate.SubmitOrderType.OrderSubmitKind
import ru.melvilor.dmbonus.domain.cart.exception.CartUnconfirmedChangesDetectedException
import ru.melvilor.dmbonus.domain.loyalty.BalanceAnalyticsConsumer
import ru.melvilor.dmbonus.domain.loyalty.ErrorLogConsumer
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.model.basket.BasketErrorResponse
import ru.melvilor.dmbonus.model.bonus.LoyaltyCardExpand
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.error.CartOrderSubmitException
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.zoo.R

/*
 * Submits the order, then routes to the payment flow that matches the payment type,
 * or shows the matching error when the submit fails.
 */
class SubmitOrderCoroutine(
    private val delegate: OrderSubmitDelegate,
    private val args: SubmitOrderType,
) {
    /**
     * Sets loadState to PROGRESS up front but resets it to IDLE only on the failure path, so on
     * success the state is left for the opened screens or callbacks to change; this is an
     * extension on CoroutineScope, though the Dolyame branch launches in delegate.scope instead.
     */
    suspend fun CoroutineScope.invoke(): Result<BasketOrderModel> {
        delegate.loadState.value = LoadState.PROGRESS
        val result = runCatching {
            // Any throwable from the submit other than cancellation becomes a failed Result here
            // instead of propagating out of this function.
            withContext(Dispatchers.IO) { CheckoutSubmitLambda(delegate, args).invoke(this) }
        }.onFailure { if (it is CancellationException) throw it }
        result.exceptionOrNull()?.let {
            // Every failure is reported here first, before the type-specific handling below
            // reports it again through reportOrderError.
            delegate.generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
        }
        val basketOrderModel = result.getOrNull()
        if (basketOrderModel != null) {
            // Fire-and-forget Rx reload of the card with CARDS and MARKED expansions; it is not
            // awaited, so routing below goes ahead before the balance refresh finishes.
            delegate.loyaltyInteractor.loadCardForUser(
                EnumSet.of(
                    LoyaltyCardExpand.CARDS,
                    LoyaltyCardExpand.MARKED
                )
            )
                .applyIoToMainSingle()
                .subscribe(
                    BalanceAnalyticsConsumer(delegate.loyaltyInteractor),
                    ErrorLogConsumer
                )

            // InstorePlus orders skip the deep discount analytics; for others a null analytics
            // model falls back to an empty list, and any exception from processing just skips the
            // exchanger put.
            if (args.type !is OrderSubmitKind.InstorePlus) {
                runCatching {
                    delegate.processGoodsInBackground(basketOrderModel.orderAnalyticsModel?.productsDeepDiscountStatus ?: emptyList())
                }.onSuccess { deepDiscountAnalyticsList ->
                    delegate.exchanger.put("DEEP_DISCOUNT_ANALYTICS_STRING", deepDiscountAnalyticsList)
                }
            }

            // Called before any payment route is opened, so the caller sees the order even if a
            // later step fails.
            args.onSuccessMakeOrder(basketOrderModel)

            // First online variant that decides the payment route
            val paymentVariant = delegate.basketPaymentInteractor.basketPaymentDataRepository.variantsByKey.values.firstOrNull {
                // Card matches its subtypes too, such as Card.Bound; if nothing matches,
                // paymentVariant is null, isGooglePay is false and the web view gets no
                // orderPaymentType.
                it is PaymentVariant.Online.Card ||
                    it is PaymentVariant.Online.GooglePay ||
                    it is PaymentVariant.Online.QuickPay.Bound
            }
            val isGooglePay = paymentVariant is PaymentVariant.Online.GooglePay

            // orderPaymentTypeFromSubmit is null when the order has no paymentType or no
            // nameFromApi; lowercase() uses the invariant root locale.
            val orderTransport = OrderTransport(
                id = basketOrderModel.id,
                guid = basketOrderModel.guid,
                groupGuid = basketOrderModel.groupGuid,
                orderPaymentTypeFromSubmit = basketOrderModel.paymentType?.nameFromApi?.lowercase()?.let {
                    OrderPaymentMethodMapper.map(
                        isGooglePay = isGooglePay,
                        paymentMethod = it
                    )
                },
            )

            // Branch order matters: payment type checks win over variant checks, so an order of
            // type SBERPAY takes the SberPay route even when the first variant is GooglePay.
            when {
                basketOrderModel.paymentType == PaymentType.QUICKPAY -> {
                    delegate.openSuccessPage(orderTransport, args)
                    // The success page always opens, but bank selection is added only with a
                    // non-empty id and link and an unbound QuickPay; a Bound QuickPay variant gets
                    // the success page alone.
                    if (basketOrderModel.id.isNotEmpty() && basketOrderModel.link.href.isNotEmpty() &&
                        paymentVariant !is PaymentVariant.Online.QuickPay.Bound
                    ) {
                        // groupId copies the order id only when groupGuid is non-empty, so an
                        // order with groupGuid "" is sent with groupId null.
                        delegate.navCheckout.openBankSelection(
                            BankSelectionPaymentArgs(
                                link = basketOrderModel.link.href,
                                from = BankSelectionPaymentArgs.From.OrderPayment(
                                    PaymentOrderInfoModel(
                                        orderId = basketOrderModel.id,
                                        orderGuid = basketOrderModel.guid,
                                        groupId = basketOrderModel.id.takeIf { basketOrderModel.groupGuid.isNotEmpty() },
                                        groupGuid = basketOrderModel.groupGuid
                                    )
                                )
                            )
                        )
                    }
                }
                basketOrderModel.paymentType == PaymentType.DOLYAME -> {
                    // The transport is stored under this key before the Dolyame coroutine starts;
                    // that coroutine runs in delegate.scope and this function does not wait for
                    // it.
                    delegate.exchanger.put("DOLYAME_PAY_ORDER_TRANSPORT", orderTransport)
                    delegate.scope.launch {
                        DolyameOrderCoroutine(delegate, basketOrderModel).invoke(this)
                    }
                }
                basketOrderModel.paymentType == PaymentType.SBERPAY -> {
                    // No success page is opened here; the success and error callbacks receive the
                    // transport and args to finish the flow.
                    delegate.sberPayPaymentDelegate.startSberPay(
                        model = basketOrderModel.sberPayPaymentData,
                        onSuccessResult = SberPayCallbackSuccess(delegate, orderTransport, args),
                        onFailedResult = SberPayCallbackError(delegate, orderTransport, args)
                    )
                }
                isGooglePay -> {
                    // Only marks the payment as pending with the order total; the success page is
                    // not opened in this branch.
                    delegate.googlePayDelegate.setPendingPayment(orderTransport, basketOrderModel.totalPrice)
                }
                paymentVariant is PaymentVariant.Online.Card.Bound -> {
                    // The card result flag is set before the success page opens, since a bound
                    // card needs no link.
                    delegate.exchanger.put("CARD_PAY_RESULT_KEY", true)
                    delegate.openSuccessPage(orderTransport, args)
                }
                basketOrderModel.link.href.isNotEmpty() -> {
                    // Success page first, then the payment web view on top of it.
                    delegate.openSuccessPage(orderTransport, args)
                    // paymentOrderInfoModel is null when the order id is empty, and the web view
                    // is still opened with the link.
                    val paymentOrderInfoModel = if (basketOrderModel.id.isNotEmpty()) {
                        PaymentOrderInfoModel(
                            orderId = basketOrderModel.id,
                            orderGuid = basketOrderModel.guid,
                            groupId = basketOrderModel.id.takeIf { basketOrderModel.groupGuid.isNotEmpty() },
                            groupGuid = basketOrderModel.groupGuid
                        )
                    } else {
                        null
                    }
                    // Called with false in this branch, where the link exists; the else branch
                    // passes true.
                    delegate.reportMissingPaymentLink(basketOrderModel.paymentType, false)
                    delegate.navWebViewPay.open(WebViewPayArgs(
                        url = basketOrderModel.link.href,
                        from = WebViewPayArgs.From.OrderPayment(
                            paymentOrderInfoModel = paymentOrderInfoModel,
                            orderPaymentType = paymentVariant?.let { delegate.paymentVariantToPaymentTypeMapper.toOrderPaymentType(it) }
                        )
                    ))
                }
                else -> {
                    // Reached with an empty link and no routing variant; only CARD orders report
                    // the missing link, and every order here still gets the success page.
                    if (basketOrderModel.paymentType == PaymentType.CARD) {
                        delegate.reportMissingPaymentLink(basketOrderModel.paymentType, true)
                    }
                    delegate.openSuccessPage(orderTransport, args)
                }
            }
            // Reported with a null throwable and the order's analytics model after whichever route
            // ran.
            delegate.reportOrderError(args, null, basketOrderModel.orderAnalyticsModel)
        } else {
            // Safe to assert, as BasketOrderModel is non-null, so a null getOrNull means the
            // Result failed.
            val throwable = result.exceptionOrNull()!!
            delegate.loadState.value = LoadState.IDLE
            when {
                // Unconfirmed cart changes send an empty error, then ask the caller to deal with
                // the changes.
                throwable is CartUnconfirmedChangesDetectedException -> {
                    args.onFailureMakeOrder(CheckoutErrorState.HttpError2.EmptyHttpError)
                    args.onDetectUnconfirmedChanges()
                    delegate.reportOrderError(args, throwable, null)
                }
                // Only status 500 carries the exception into the Server state; other HTTP codes
                // fall to the generic branch.
                throwable is HttpException && throwable.code() == 500 -> {
                    args.onFailureMakeOrder(CheckoutErrorState.HttpError2.Server(throwable))
                    delegate.reportOrderError(args, throwable, null)
                }
                else -> {
                    args.onFailureMakeOrder(CheckoutErrorState.HttpError2.EmptyHttpError)
                    when (throwable) {
                        is HttpException -> {
                            // Gson returns null for a null body; a malformed body is logged and
                            // also yields null, which leads to the generic error snackbar.
                            val basketErrorResponse: BasketErrorResponse? = try {
                                delegate.gson.fromJson<BasketErrorResponse>(
                                    throwable.response()?.errorBody()?.string()?.trim(),
                                    BasketErrorResponse::class.java
                                )
                            } catch (e: Exception) {
                                AppLogger.logException(e)
                                null
                            }
                            // InstorePlus orders whose body code is "400" show no message here but
                            // are still reported at the end.
                            if (!(args.type is OrderSubmitKind.InstorePlus && basketErrorResponse?.code == "400")) {
                                // A null code or one not listed lands in the general toast branch.
                                when (basketErrorResponse?.code?.toRuLower()) {
                                    "invalid_total_price_instore",
                                    "invalid_product_number_exceeded",
                                    "invalid_delivery_interval",
                                    "hybris_bad_request",
                                    "invalid_total_price_courier",
                                    "invalid_payment_online_bonus",
                                    "invalid_delivery_address",
                                    "invalid_reserve" -> {
                                        delegate.orderState.value = MessageState.ShowMessageState(
                                            message = delegate.resManager.getString2(R.string.basket_make_order_error_text),
                                            buttonText = delegate.resManager.getString2(R.string.basket_back_to_basket_button),
                                            action = delegate::popToBasketList,
                                        )
                                    }
                                    "orders_count_per_day_limit_exceeded" -> {
                                        delegate.orderState.value = MessageState.ShowMessageState(
                                            message = delegate.resManager.getString2(R.string.basket_make_order_orders_count_per_day_limit_exceeded_error_text),
                                            buttonText = delegate.resManager.getString2(R.string.basket_make_order_orders_count_per_day_limit_exceeded_error_button_text),
                                            action = delegate::popToBasketList,
                                        )
                                    }
                                    "email_invalid" -> {
                                        delegate.nav.showDmSnackbar(
                                            args = delegate.dmSnackbarArgsMapper.createErrorSnackbarArgs(
                                                message = delegate.resManager.getString2(R.string.basket_make_order_email_invalid_text)
                                            )
                                        )
                                    }
                                    else -> {
                                        delegate.nav.showDmSnackbar(
                                            args = delegate.dmSnackbarArgsMapper.createErrorSnackbarArgs(
                                                message = delegate.resManager.getString2(R.string.general_toast_error)
                                            )
                                        )
                                    }
                                }
                            }
                        }
                        // Compared by equality, so these four exceptions send the user back to the
                        // cart with the same text.
                        CartOrderSubmitException.DeliveryInvalidException,
                        CartOrderSubmitException.RecipientInvalidException,
                        CartOrderSubmitException.CustomerNameInvalidException,
                        CartOrderSubmitException.CustomerPhoneInvalidException -> {
                            delegate.navCart.openCart()
                            // Not animated, since the snackbar follows the cart navigation.
                            delegate.nav.showSnackbarText(
                                text = delegate.resManager.getString2(R.string.basket_make_order_undefined_error_text),
                                animated = false
                            )
                        }
                        CartOrderSubmitException.CustomerEmailInvalidException -> {
                            delegate.nav.showDmSnackbar(
                                args = delegate.dmSnackbarArgsMapper.createErrorSnackbarArgs(
                                    message = delegate.resManager.getString2(R.string.basket_make_order_email_invalid_text)
                                )
                            )
                        }
                        else -> {
                            delegate.nav.showSnackbarText(
                                text = delegate.resManager.getString2(R.string.general_toast_error),
                                animated = true
                            )
                        }
                    }
                    // Every failure other than the two cases above is reported here, whether or
                    // not a message was shown.
                    delegate.reportOrderError(args, throwable, null)
                }
            }
        }
        // Returned as is, so a failure is both handled above and visible to the caller.
        return result
    }
}
