/*
 * Starts payment of an order. It sends the order id, the payment method name in uppercase and any
 * resume details to the v3 API with a non-forced token, then maps the returned payment block with
 * the repository's mapper.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.OrdersPayRequest
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData

/**
 * Загрузчик информации о платеже.
 */
internal class OrdersPayLoader(
    private val repository: EGiftCardRepositoryImpl,
    private val resumeData: PaymentResumeData?,
    private val paymentType: OrderPaymentTypeModel,
    private val orderId: String
) {
    suspend fun load(): PaymentDataModel {
        val token = repository.tokenRepository.fetchToken(forceReload = false)
        // Each resume field is filled only when resumeData is the matching subtype: Card sets
        // cardBindingId, QuickPay sets both quick-pay fields and SberPay sets deepLink. The other
        // fields stay null, and all of them are null when resumeData is null.
        val apiResponse = repository.giftCertificatesV3Api.ordersPay(
            token,
            OrdersPayRequest(
                groupUid = orderId,
                cardBindingId = (resumeData as? PaymentResumeData.Card)?.cardBindingId,
                quickPayMemberId = (resumeData as? PaymentResumeData.QuickPay)?.quickPayMemberId,
                quickPaySubscriptionToken = (resumeData as? PaymentResumeData.QuickPay)?.quickPaySubscriptionToken,
                paymentMethod = paymentType.nameFromApi.uppercase(),
                deepLink = (resumeData as? PaymentResumeData.SberPay)?.deepLink
            )
        )

        return repository.paymentDataResponseMapper.toPaymentData(apiResponse.payment)
    }
}
