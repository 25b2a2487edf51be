/*
 * Holds an AppPackageNameHolder as the public property sberPayDeepLinkProvider and takes a
 * PaymentVariantMapper without storing it.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

import ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder
import ru.melvilor.dmbonus.domain.payment.basket.mapper.PaymentVariantMapper

internal class SberPayMapper(
    val sberPayDeepLinkProvider: AppPackageNameHolder,
    paymentVariantToPaymentTypeMapper: PaymentVariantMapper
)
