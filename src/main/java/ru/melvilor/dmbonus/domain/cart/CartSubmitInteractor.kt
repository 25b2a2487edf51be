package ru.melvilor.dmbonus.domain.cart

import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.cart.exception.CartUnconfirmedChangesDetectedException
import ru.melvilor.dmbonus.domain.cart.repository.CartRepository
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.basket.BasketOrderModel
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePartnerDataModel
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentDataModel
import ru.melvilor.dmbonus.model.dolyame.model.DolyamePaymentItemsModel
import ru.melvilor.dmbonus.model.order.model.BonusPaymentModel
import ru.melvilor.dmbonus.model.order.model.PaymentLinkModel

/**
 * Places the cart's order (POST carts/submit through the cart repository) and gives the placed
 * order as the checkout routes it to its payment; a 409 means cart changes the user has not
 * confirmed yet.
 */
class CartSubmitInteractor(private val cartRepository: CartRepository) {

    suspend fun submit(): BasketOrderModel {
        val submit = try {
            // In the submit request's order (CartSubmitRequest: binding id, cart hash, notification, device,
            // e-cheque, quick pay member and token, bind flag, deep link), as CartCheckoutInteractor3 sends it:
            // the recipient and the payment are the cart's already (the checkout's PATCHes), not the request's.
            cartRepository.saveCustomerDetails(null, "", cartRepository.getCartState()?.cartHash.orEmpty(), "sms", "", false, "", "", true, "")
        } catch (e: HttpException) {
            if (e.code() == 409) throw CartUnconfirmedChangesDetectedException(e.message())
            throw e
        }
        val order = submit.orders.firstOrNull()
        return BasketOrderModel(
            id = order?.code.orEmpty(),
            guid = submit.guid,
            // Several orders of one submit share the group code.
            groupGuid = if (submit.orders.size > 1) submit.groupCode else "",
            bonusPayment = BonusPaymentModel(submit.bonusPayment?.amount?.toDouble() ?: 0.0, submit.bonusPayment?.phone.orEmpty()),
            link = PaymentLinkModel.EMPTY.copy(href = submit.hrefLink),
            dolyamePaymentData = submit.dolyamePaymentData?.let { data ->
                DolyamePaymentDataModel(
                    paymentId = data.paymentId,
                    items = data.items.map { DolyamePaymentItemsModel(it.name, it.quantity, it.price.toDouble(), it.sku) },
                    prepaidAmount = data.prepaidAmount.toDouble(),
                    notificationUrl = data.notificationUrl,
                    amount = data.amount.toDouble(),
                    partnerData = DolyamePartnerDataModel(data.partnerData?.partnerId.orEmpty(), data.partnerData?.mccCode?.toIntOrNull() ?: 0),
                )
            } ?: DolyamePaymentDataModel.EMPTY,
            sberPayPaymentData = submit.sberPayPaymentData,
            totalPrice = Price(submit.total, submit.currency?.code),
            paymentType = order?.paymentType,
            orderAnalyticsModel = null,
        )
    }
}
