/*
 * Builds the payment choices for a gift card order. The saved payment bindings feed both the full
 * list of variants and the shorter list picked by provider, and the two are returned together in
 * one PaymentVariantsModel.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsFactory
import ru.melvilor.dmbonus.domain.orders.OrderPaymentVariantsResolver
import ru.melvilor.dmbonus.domain.payment.PaymentBindingsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.paymentvariants.PaymentVariantsModel
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams
import ru.melvilor.dmbonus.preferences.AppPreferences

class PaymentVariantsUseCase(
    private val getPaymentBindingsUseCase: PaymentBindingsUseCase,
    private val shortPaymentsByProviderInteractor: OrderPaymentVariantsResolver,
    private val dmPreferences: AppPreferences,
    private val ordersPaymentInteractor: OrderPaymentVariantsFactory,
) {
    suspend fun loadPaymentVariants(
        order: OrderShortInfoModel,
        isUBOnlinePaymentPrepopulated: Boolean,
    ): PaymentVariantsModel {
        // The result may be null; the steps below pass it on or fall back to defaults instead of
        // failing.
        val paymentBindingsData = getPaymentBindingsUseCase.getPaymentBindings()

        // The first argument is passed as null, so the full variants rest only on the bindings
        // data.
        val paymentVariantsData = ordersPaymentInteractor.buildPaymentVariants(null, paymentBindingsData)

        val paymentVariants = shortPaymentsByProviderInteractor.resolvePaymentVariants(
            fullPaymentVariants = paymentVariantsData,
            shortPaymentsParams = paymentBindingsData?.shortPaymentsParams ?: ShortPaymentsParams(),
            paymentType = order.paymentType.type,
        )

        // An empty short list becomes null, so callers see only two cases: null, or at least one
        // variant.
        val variantsForShortPayments = paymentVariants?.takeIf { it.isNotEmpty() }

        return PaymentVariantsModel(
            fullPayments = paymentVariantsData,
            shortPayments = variantsForShortPayments,
        )
    }
}
