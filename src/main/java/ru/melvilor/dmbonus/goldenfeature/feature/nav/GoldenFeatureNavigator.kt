/*
 * Answers FeatureCallback by navigating through the NavigationHost with an action id only. onShown
 * opens the view-state golden feature screen, and onDismissed opens the ui-state screen.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.nav

import ru.melvilor.dmbonus.goldenfeature.api.FeatureCallback
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class GoldenFeatureNavigator(
    val navigatorDelegate: NavigationHost
) : FeatureCallback {
    override fun onShown() {
        navigatorDelegate.navigateWithArgs(R.id.action_global_golden_feature)
    }

    override fun onDismissed() {
        navigatorDelegate.navigateWithArgs(R.id.action_global_ui_state_feature)
    }
}
