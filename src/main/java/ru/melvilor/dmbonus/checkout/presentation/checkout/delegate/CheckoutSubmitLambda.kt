/*
 * Submits the checkout's order and returns the placed order as a BasketOrderModel. The recipient
 * and the payment method mapped from the selected payment variant are read first. Any submit kind
 * other than in-store plus then goes to the cart submit interactor, while in-store plus posts its
 * order to the in-store plus repository and builds the model from that response.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate.SubmitOrderType
import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.OrderSubmitDelegate.SubmitOrderType.OrderSubmitKind
import ru.melvilor.dmbonus.domain.instoreplus.model.InstorePlusSubmitModel
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.model.basket.BasketDelivery
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.order.model.BonusPaymentModel
import ru.melvilor.dmbonus.model.order.model.PaymentLinkModel

/**
 * The order submit itself: a regular checkout places the cart's order (carts/submit), whose
 * recipient and payment the checkout has set on the cart; an in-store plus checkout submits its existing order with the
 * cached delivery group.
 */
class CheckoutSubmitLambda(
    private val delegate: OrderSubmitDelegate,
    private val args: SubmitOrderType,
) {
    suspend fun invoke(scope: CoroutineScope): BasketOrderModel {
        val recipient = delegate.recipientsInteractor.getRecipient()
        val paymentType = delegate.paymentVariantToPaymentTypeMapper
            .toPaymentMethod(delegate.basketPaymentInteractor.basketPaymentDataRepository.selectedVariant)
        val kind = args.type
        // Smart cast: past this check, kind is OrderSubmitKind.InstorePlus, which gives access to
        // orderId, deliveryInfo and guid below.
        if (kind !is OrderSubmitKind.InstorePlus) {
            return delegate.cartSubmitInteractor.submit()
        }
        // The order id is sent as the group code, and a null guid is sent as an empty string.
        // isCourier is true only for a courier delivery, and the courier interval and comment stay
        // null. The cast throws ClassCastException if the repository returns another type.
        val submit = delegate.instorePlusRepository.submitOrder(
            groupCode = kind.orderId,
            deliveryAddress = delegate.basketOrderAddressHelper.buildDeliveryAddress(),
            isCourier = delegate.deliveryInteractor.getDelivery() is BasketDelivery.Courier,
            groupDelivery = kind.deliveryInfo,
            courierInterval = null,
            recipient = recipient,
            comment = null,
            paymentType = paymentType,
            guid = kind.guid.orEmpty(),
        ) as InstorePlusSubmitModel
        // Only the guid, payment link, SberPay data and total come from the response. The id is
        // the order id from the arguments, and the other fields get empty or zero values. The
        // currency code is null when the response has no currency.
        return BasketOrderModel(
            id = kind.orderId,
            guid = submit.guid,
            groupGuid = "",
            bonusPayment = BonusPaymentModel(0.0, ""),
            link = PaymentLinkModel.EMPTY.copy(href = submit.hrefLink),
            dolyamePaymentData = DolyamePaymentDataModel.EMPTY,
            sberPayPaymentData = submit.sberPayPaymentData,
            totalPrice = Price(submit.totalPrice, submit.currency?.code),
            paymentType = paymentType,
            orderAnalyticsModel = null,
        )
    }
}
