/*
 * Answers the onboarding callback by asking the navigation host to follow the global action that
 * ZooOnboardingNavItems maps to the banner dialog.
 */
package ru.melvilor.dmbonus.zooonboardingindm.nav

import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zooonboardingindm.api.OnboardingCallback

class ZooOnboardingNavigator(
    private val navigatorDelegate: NavigationHost
) : OnboardingCallback {

    override fun onAction() {
        navigatorDelegate.navigate(R.id.action_global_zoo_onboarding_in_dm_dialog)
    }
}
