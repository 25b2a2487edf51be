/*
 * Opens a payment either in the in-app web view screen or outside the app, and checks the
 * WebViewPayment feature flag again on every open call. With the flag on, the args travel in a
 * bundle to the action_webview_pay destination, which the nav provider maps to WebViewPayFragment.
 * With the flag off, the external-pay repository is marked as launched and the URL is handed to
 * AppNavigator.
 */
package ru.melvilor.dmbonus.webviewpay.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.externalpay.domain.SetExternalPayLaunchedUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.navigation.common.api.model.external.ExternalLinkType
import ru.melvilor.dmbonus.webviewpay.api.model.WebViewPayArgs
import ru.melvilor.dmbonus.zoo.R

class WebViewPayNavigator(
    private val navExternal: AppNavigator,
    private val navigatorDelegate: NavigationHost,
    private val feature: FeatureFlagManager,
    private val setExternalPayLaunchedUseCase: SetExternalPayLaunchedUseCase,
) : ru.melvilor.dmbonus.webviewpay.api.WebViewPayNavigator {

    override fun open(args: WebViewPayArgs) {
        if (feature.isEnabled(FeatureFlag.WebViewPayment)) {
            val bundle = bundleOf(
                "WEB_VIEW_PAY_ARGS" to args
            )
            navigatorDelegate.navigate(R.id.action_webview_pay, bundle = bundle)
        } else {
            with(args) {
                // The launched flag is set before the URL is opened, so it is already true by the
                // time the external open happens.
                setExternalPayLaunchedUseCase.externalPayRepository.externalPayLaunched = true
                with(navExternal) {
                    // A null sessionId sends the url as an ordinary link tagged with the PAYMENT
                    // reason. Any non-null value opens the same url as a deep link instead.
                    if (sessionId == null) {
                        openUrl(url, reason = ExternalLinkType.PAYMENT)
                    } else {
                        openDeepLink(url)
                    }
                }
            }
        }
    }

}
