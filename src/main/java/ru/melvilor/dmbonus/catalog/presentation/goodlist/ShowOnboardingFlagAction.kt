/*
 * Sets the address-segment onboarding flag to false. apply() commits in memory at once and writes
 * to disk in the background.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.preferences.AppPreferences

internal class  ShowOnboardingFlagAction(private val receiver: AppPreferences, ) : Function0<Unit> {
    override fun invoke() {
        receiver.sharedPreferences.edit().putBoolean("IS_ONBOARDING_ADDRESS_SEGMENT_SHOWED", false).apply()
    }
}
