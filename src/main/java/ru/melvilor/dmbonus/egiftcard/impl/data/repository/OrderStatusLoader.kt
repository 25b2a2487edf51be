/*
 * Requests the short info of one order by its group id with a non-forced token, then builds the
 * domain model from payment status, cancel date, recipient contacts, payment method and amount.
 * Each value falls back to a default when the order or its parts are missing, so a response
 * without an order still produces a model.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.repository

import ru.melvilor.dmbonus.egiftcard.impl.data.mapper.EGiftPaymentTypeMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.model.request.OrderShortInfoRequest
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderRecipientModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.utils.time.DateUtils2

/**
 * Загрузчик короткой информации о заказе.
 */
internal class OrderStatusLoader(
    private val repository: EGiftCardRepositoryImpl,
    private val orderId: String
) {
    suspend fun load(): OrderShortInfoModel {
        val apiResponse = repository.giftCertificatesV3Api.getOrderShortInfo(
            repository.tokenRepository.fetchToken(forceReload = false),
            OrderShortInfoRequest(
                groupUid = orderId
            )
        )
        val order = apiResponse.order
        val paymentStatus = order?.paymentState
        // The API state and the enum names are compared in lowercase, so "Paid" and "PAID" match
        // the same case. A null state or no match gives UNKNOWN.
        val status = PaymentStatus2.entries.firstOrNull {
            it.nameFromApi.lowercase() == paymentStatus?.lowercase()
        } ?: PaymentStatus2.UNKNOWN

        // A missing or unparsable date gives null rather than throwing.
        val cancelDate = runCatching { order?.cancelDate?.let { with(DateUtils2) { it.parseToUtcDate() } } }.getOrNull()

        // Only the first sub-order's recipient is used. Without one, both phone and email are
        // empty strings.
        val recipient = order?.orders?.firstOrNull()?.let {
            OrderRecipientModel(
                phone = it.recipient?.phone.orEmpty(),
                email = it.recipient?.email.orEmpty()
            )
        } ?: OrderRecipientModel(
            phone = "",
            email = ""
        )

        val paymentMethod = EGiftPaymentTypeMapper.mapToPaymentType(order?.paymentMethod)

        // The amount also comes from the first sub-order only. A missing price goes through
        // orZero.
        val orderAmount = order?.orders?.firstOrNull()?.price.orZero()

        return OrderShortInfoModel(
            status, cancelDate, recipient, paymentMethod, orderAmount
        )
    }
}
