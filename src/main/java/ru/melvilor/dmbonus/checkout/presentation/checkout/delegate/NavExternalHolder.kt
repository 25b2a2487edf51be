package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.navigation.common.api.AppNavigator as ExternalNavigator

/**
 * Wraps the navigator so DispatchRef kind 0 can cast its target.
 */
class NavExternalHolder(
    val navExternal: ExternalNavigator
) {
    /**
     * A link of the privacy policy block opens in the browser (DispatchRef kind 0 does the same).
     */
    fun onPrivatePolicyClick(url: String) {
        navExternal.openUrl(url)
    }
}
