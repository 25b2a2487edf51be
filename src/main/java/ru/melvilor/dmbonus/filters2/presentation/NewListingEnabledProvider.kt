/*
 * A callable that asks the fragment's feature manager, on every call, whether the NewListing flag
 * is enabled.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.featureflags.FeatureFlag

private class NewListingEnabledProvider(private val fragment: FiltersSecondFragment) {
	operator fun invoke(): Boolean = fragment.feature.isEnabled(FeatureFlag.NewListing)
}
