/*
 * Converts a nullable GiftCardSaleOptionsResponse into a fully non-null GiftCardSaleOptionsModel
 * covering design images, fixed and floating denominations, and payment options. Missing strings
 * become empty, missing numbers become zero through orZero, and a flag is true only when the
 * response explicitly says true, so null and false both read as false. Images and fixed
 * denominations keep their inactive entries, but payment methods are reduced to the active ones.
 * Payment method codes and the default method are resolved to PaymentType through the same
 * case-insensitive lookup.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

import java.util.Locale

import ru.melvilor.dmbonus.domain.payment.basket.PaymentType
import ru.melvilor.dmbonus.egiftcard.impl.data.model.response.saleoptions.GiftCardSaleOptionsResponse
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.DenominationsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.EGiftPaymentInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.EGiftPaymentMethodModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.FixValueModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.FloatingValue
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.GiftCardSaleOptionsModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.ImageInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.saleoptions.TariffModel
import ru.melvilor.dmbonus.ext.orZero

internal object SaleOptionsResponseMapper {

    /**
     * Works in a single pass with no shared state, so it can be called repeatedly on the same
     * response. List order from the response is preserved in every mapped list. Tariffs inside a
     * kept payment method are not filtered by their own active flag, and a null tariff list
     * becomes empty. A missing default payment method is passed to the lookup as an empty string.
     */
    fun toSaleOptions(
        eGiftCardInfo: GiftCardSaleOptionsResponse
    ) = GiftCardSaleOptionsModel(
        imagesInfo = eGiftCardInfo.images.orEmpty().map {
            // Each response image maps to exactly one model, so an image with active null is kept
            // and marked inactive.
            ImageInfoModel(
                code = it.code.orEmpty(),
                designFileType = it.designFileType.orEmpty(),
                designFileId = it.designFileId.orEmpty(),
                url = it.url.orEmpty(),
                active = it.active == true
            )
        },
        denominations = DenominationsModel(
            fixedValues = eGiftCardInfo.denominations?.fixed.orEmpty().map {
                // A fixed value with a null amount becomes zero but stays in the list alongside
                // valid entries.
                FixValueModel(
                    value = it.value.orZero(),
                    active = it.active == true
                )
            },
            // Built even when the response has no floating block, with zero/false defaults
            floating = eGiftCardInfo.denominations?.floating.let { floatingValue ->
                FloatingValue(
                    defaultValue = floatingValue?.defaultValue.orZero(),
                    min = floatingValue?.minValue.orZero(),
                    max = floatingValue?.maxValue.orZero(),
                    active = floatingValue?.active == true
                )
            }
        ),
        paymentInfo = EGiftPaymentInfoModel(
            paymentMethods = eGiftCardInfo.paymentMethods
                .orEmpty()
                .filter { it.active == true }
                .map { paymentMethodsInfo ->
                    EGiftPaymentMethodModel(
                        paymentType = parsePaymentVariant(paymentMethodsInfo.code),
                        title = paymentMethodsInfo.title.orEmpty(),
                        minThreshold = paymentMethodsInfo.minThreshold.orZero(),
                        maxThreshold = paymentMethodsInfo.maxThreshold.orZero(),
                        quickItemsCount = paymentMethodsInfo.quickItemsCount.orZero(),
                        showOnProductPage = paymentMethodsInfo.showOnProductPage == true,
                        digitalGoodsAvailable = paymentMethodsInfo.digitalGoodsAvailable == true,
                        tariffs = paymentMethodsInfo.tariffs?.map { tariffInfo ->
                            TariffModel(
                                code = tariffInfo.code.orEmpty(),
                                priority = tariffInfo.priority.orZero(),
                                minThreshold = tariffInfo.minThreshold.orZero(),
                                maxThreshold = tariffInfo.maxThreshold.orZero(),
                                active = tariffInfo.active == true,
                                paymentQuantity = tariffInfo.paymentQuantity.orZero()
                            )
                        }.orEmpty(),
                        available = paymentMethodsInfo.available == true
                    )
                },
            defaultPaymentType = parsePaymentVariant(eGiftCardInfo.defaultPaymentMethod.orEmpty())
        )
    )

    /**
     * Compares both sides lowercased with Locale.ROOT and returns the first PaymentType in
     * declaration order whose nameFromApi matches, so a code of "Abc" matches a nameFromApi of
     * "ABC". A null value compares as null against a non-null name and never matches, so it ends
     * as PaymentType.UNKNOWN, as does any unrecognised code.
     */
    private fun parsePaymentVariant(
        value: String?
    ) = PaymentType.values().find { it.nameFromApi.lowercase(Locale.ROOT) == value?.lowercase(Locale.ROOT) }
        ?: PaymentType.UNKNOWN
}
