/*
 * No-argument function object that dispatches on id: id 0 reads the fragment transaction time from
 * an integer resource of the controller's fragment and returns it as a Long, and any other id
 * returns whether the checkout interactor has the DisabledInstoreIntervalPreselection feature flag
 * enabled.
 */
package ru.melvilor.dmbonus.basemaps.store

import androidx.fragment.app.Fragment
import ru.melvilor.dmbonus.checkout.domain.CheckoutInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.zoo.R

class TransitionTimeProvider(
    val receiver: Any,
    val id: Int,
) : () -> Any? {

    override fun invoke(): Any {
        when (id) {
            0 -> {
                val fragment: Fragment = (receiver as StoreSelectDeliveryController).fragment
                return fragment.resources.getInteger(R.integer.fragment_transaction_time).toLong()
            }
            else -> return (receiver as CheckoutInteractor).feature.isEnabled(FeatureFlag.DisabledInstoreIntervalPreselection)
        }
    }
}
