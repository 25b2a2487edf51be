/*
 * Turns the payment methods from the loaded order state into selectable payment variants.
 * getSaleOptions loads order state, drops online methods marked unavailable, and passes the rest
 * to collectPaymentVariants. That method fetches payment bindings once, builds variant lists per
 * online type and resolves short-payment params from the same bindings. PaymentSelector then picks
 * the selected variant and filters the short list using those params.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import ru.melvilor.dmbonus.domain.payment.basket.BasketPaymentVariantsLoader
import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.domain.payment.basket.mapper.BasketPaymentVariants
import ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelector
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.EGiftPaymentMethodModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.PaymentVariantsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class PaymentOptionsUseCase(
    private val giftCardRepository: GiftCardRepository2,
    private val paymentHelper: PaymentSelector,
    private val basketPaymentInteractor: BasketPaymentVariantsLoader,
    feature: FeatureFlagManager
) {
    /**
     * Passed to resolveShortPaymentsParams as useMergedMethods, switching how short-payment params
     * are resolved.
     */
    private val displaySettingsFlag by feature.lazyBooleanFlag(FeatureFlag.DisplaySettingsForPaymentsCartApiV3)

    suspend fun collectPaymentVariants(
        paymentMethods: ArrayList<EGiftPaymentMethodModel>
    ): Pair<ArrayList<PaymentVariant>, ShortPaymentsParams> {
        val paymentTypes = paymentMethods.map { it.paymentType }

        // Fetched once and shared by every variant builder and by params resolution, so all of
        // them see the same bindings.
        val bindings = basketPaymentInteractor.getPaymentBindings(paymentTypes)

        // All three lists are built up front for the full type list; the loop below only chooses
        // which ones to append.
        val googlePayVariants = basketPaymentInteractor.getGooglePayVariants(paymentTypes, bindings)
        val quickPayVariants = basketPaymentInteractor.getQuickPayVariants(paymentTypes, bindings)

        val sberPayVariants = BasketPaymentVariants.getSberPayVariants(
            bindings,
            basketPaymentInteractor.isSberPayAvailable(paymentTypes)
        )

        val variants = arrayListOf<PaymentVariant>()

        // Output order follows paymentMethods order, so [SBERPAY, CARD] yields the SberPay
        // variants first. A type listed twice appends its variants twice, and other types add
        // nothing.
        for (methodModel in paymentMethods) {
            when (methodModel.paymentType) {
                // CARD methods contribute the Google Pay variants.
                PaymentType.CARD -> {
                    variants.addAll(googlePayVariants)
                }
                PaymentType.QUICKPAY -> {
                    variants.addAll(quickPayVariants)
                }
                PaymentType.SBERPAY -> {
                    variants.addAll(sberPayVariants)
                }
                else -> {
                }
            }
        }

        // Built from every method, including types the loop above ignores, each carrying its
        // quickItemsCount.
        val shortPaymentData = paymentMethods.map { method ->
            PaymentSelector.ShortPaymentData(method.paymentType, method.quickItemsCount)
        }
        val params = paymentHelper.resolveShortPaymentsParams(
            mergedPaymentMethods = ArrayList(shortPaymentData),
            model = bindings,
            useMergedMethods = displaySettingsFlag
        )

        return variants to params
    }

    suspend fun getSaleOptions(): PaymentVariantsModel {
        // A failure in loadOrderState propagates out of getSaleOptions as an exception.
        val paymentInfo = giftCardRepository.loadOrderState().paymentInfo
        val paymentMethods = arrayListOf<EGiftPaymentMethodModel>()
        // Only CARD, QUICKPAY and SBERPAY are dropped when unavailable; any other type is kept
        // even with available false.
        paymentInfo.paymentMethods.forEach { methodModel ->
            if (
                (
                    methodModel.paymentType == PaymentType.CARD ||
                        methodModel.paymentType == PaymentType.QUICKPAY ||
                        methodModel.paymentType == PaymentType.SBERPAY
                    ) &&
                !methodModel.available
            ) {
                // пропускаем для фильтра оплаты онлайн
            } else {
                paymentMethods.add(methodModel)
            }
        }
        val (paymentVariants, shortPaymentsParams) = collectPaymentVariants(paymentMethods)
        val selectedPaymentVariant = paymentHelper.selectPaymentVariant(
            defaultPaymentType = paymentInfo.defaultPaymentType,
            paymentVariants = paymentVariants,
            tariff = null,
            fallback = paymentVariants.firstOrNull() ?: PaymentVariant.Online.Undefined
        )
        // variants keeps the full list, while shortVariants holds only what the selector keeps
        // under the resolved params.
        val filteredPaymentVariants = paymentHelper.filterPaymentVariants(paymentVariants, shortPaymentsParams)
        return PaymentVariantsModel(
            variants = paymentVariants,
            shortVariants = filteredPaymentVariants,
            selectedVariant = selectedPaymentVariant
        )
    }
}
