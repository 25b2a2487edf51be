/*
 * Loads the payment methods offered for an amount through the products API that
 * PaymentMethodsSource holds, and turns each returned item into a domain payment method.
 */
package ru.melvilor.dmbonus.product.data

import java.math.BigDecimal
import java.util.Locale

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.product.domain.model.ProductPaymentMethodsModel

class PaymentMethodsLoader(
    private val source: PaymentMethodsSource,
    private val amount: BigDecimal
) {

    suspend operator fun invoke(): ProductPaymentMethodsModel {
        // Null entries are dropped. A code matches the PaymentType whose nameFromApi equals it
        // ignoring case, and a null or unmatched code gives UNKNOWN. A missing amount becomes
        // zero, and a null list gives an empty model.
        val paymentMethods = source.productsApi.getProductPaymentMethods(amount)
            .paymentMethods
            ?.filterNotNull()
            ?.map { methodDto ->
                ProductPaymentMethodsModel.PaymentMethod(
                    type = PaymentType.values()
                        .firstOrNull { name ->
                            name.nameFromApi.lowercase(Locale.ROOT) ==
                                    methodDto.code?.lowercase(Locale.ROOT)
                        }
                        ?: PaymentType.UNKNOWN,
                    paymentAmount = methodDto.paymentAmount.orZero()
                )
            }
            .orEmpty()
        return ProductPaymentMethodsModel(
            paymentMethods = paymentMethods
        )
    }
}
