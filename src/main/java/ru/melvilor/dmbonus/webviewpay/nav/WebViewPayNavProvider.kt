/*
 * Supplies one navigation destination that pairs an action id and a global id with
 * WebViewPayFragment as a fragment-type screen.
 */
package ru.melvilor.dmbonus.webviewpay.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.webviewpay.WebViewPayFragment
import ru.melvilor.dmbonus.zoo.R

class WebViewPayNavProvider : NavDestinationSource {
    /**
     * Builds a new one-element list on each call.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                R.id.action_webview_pay,
                R.id.global_webview_pay,
                DmNavDestination.Type.FragmentType(WebViewPayFragment::class)
            )
        )
}
