/*
 * Holds the Google Pay repository, a payment status provider and the feature flag manager together
 * in one constructor argument.
 */
package ru.melvilor.dmbonus.domain.payment.googlepay

import ru.melvilor.dmbonus.domain.payment.PaymentStatusProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class GooglePayDependencies constructor(
    val googlePayRepository: GooglePayRepository,
    val googlePlayServicesRepository: PaymentStatusProvider,
    val feature: FeatureFlagManager
)
