/*
 * Converts a nullable SberPay submit response into the payment model: a null response gives null,
 * and each missing field becomes an empty string.
 */
package ru.melvilor.dmbonus.data.basket.mapper

import ru.melvilor.dmbonus.model.payment.SberPayPaymentDataModel
import ru.melvilor.dmbonus.network.carts.v3.model.response.submit.CartSubmitSberPayPaymentDataResponse

object SberPayPaymentDataMapper {
    fun toSberPayPaymentDataModel(response: CartSubmitSberPayPaymentDataResponse?): SberPayPaymentDataModel? {
        return response?.run {
            SberPayPaymentDataModel(sbolInvoiceId ?: "", merchantLogin ?: "", orderNumber ?: "")
        }
    }
}
