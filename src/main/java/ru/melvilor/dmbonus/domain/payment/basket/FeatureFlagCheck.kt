/*
 * Function object that reads one feature flag from the receiver thiz, with arity choosing both the
 * flag and the receiver's expected type.
 */
package ru.melvilor.dmbonus.domain.payment.basket

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.pageconstructor.presentation.PageConstructorFragment

class FeatureFlagCheck(private val thiz: Any?, private val arity: Int) : Function0<Boolean> {
    /**
     * Any arity other than 0 takes the second branch; a receiver of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(): Boolean = when (arity) {
        0 -> (thiz as BasketPaymentVariantsLoader).featureFlags.isEnabled(FeatureFlag.VantaPayment)
        else -> (thiz as PageConstructorFragment).feature.isEnabled(FeatureFlag.NewListing)
    }
}
