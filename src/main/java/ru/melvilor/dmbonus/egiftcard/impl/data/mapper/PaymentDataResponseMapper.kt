/*
 * Builds a PaymentDataModel from a possibly null PaymentResponse. It delegates the payment type to
 * EGiftPaymentTypeMapper and the SberPay block to SberPayPaymentDataMapper, calling both directly
 * rather than through the constructor arguments.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

import ru.melvilor.dmbonus.data.basket.mapper.SberPayPaymentDataMapper
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.payment.PaymentResponse
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentdata.PaymentDataModel

internal class PaymentDataResponseMapper(
    paymentMethodMapper: EGiftPaymentTypeMapper,
    cartSberPayResponseMapper: SberPayPaymentDataMapper
) {
    /**
     * A null response still yields a model, with an empty redirectUrl and a payment type mapped
     * from a null method.
     */
    fun toPaymentData(
        response: PaymentResponse?
    ) = PaymentDataModel(
        paymentType = EGiftPaymentTypeMapper.mapToPaymentType(response?.mainPaymentMethod),
        redirectUrl = response?.redirectUrl.orEmpty(),
        sberPayPaymentDataModel = SberPayPaymentDataMapper.toSberPayPaymentDataModel(response?.sberPayPaymentData)
    )
}
