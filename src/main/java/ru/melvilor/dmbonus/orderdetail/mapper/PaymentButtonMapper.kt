/*
 * Holds what the order-detail payment button needs: resources, the payment items factory, the
 * checkout module's own PaymentButtonMapper and the app package name holder. It also exposes the
 * TouchUpOutsideOfControl flag.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.basket.api.PaymentItemsFactory
import ru.melvilor.dmbonus.domain.payment.AppPackageNameHolder
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItem
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PaymentButtonMapper constructor(
    internal val resManager: ResourceProvider,
    internal val paymentVariantsMapper: PaymentItemsFactory,
    val baseCheckoutPaymentButtMapper: ru.melvilor.dmbonus.checkout.mapper.PaymentButtonMapper,
    internal val sberPayDeepLinkProvider: AppPackageNameHolder,
    feature: FeatureFlagManager,
) {
    internal val touchUpEnabled by feature.lazyBooleanFlag(FeatureFlag.TouchUpOutsideOfControl)

    /**
     * Pairs the button variant with resume data, which is null when there is nothing to resume.
     */
    data class PaymentButtonData(
        val variant: ButtonPayingItem.Variant,
        val resumeData: PaymentResumeData?,
    )
}
