/*
 * On each onboarding click event, consumes the delivery filters onboarding flag, discarding its
 * value, and reapplies the filter result with null.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.Observer

class OnboardingClickObserver(
    private val presenter: CatalogFastFiltersDelegate,
) : Observer<Unit> {
    override fun onChanged(any: Unit) {
        presenter.exchanger.consumeValue<Boolean>("DELIVERY_FILTERS_ONBOARDING_CLICK_KEY")
        presenter.applyFilterResult(null)
    }
}
