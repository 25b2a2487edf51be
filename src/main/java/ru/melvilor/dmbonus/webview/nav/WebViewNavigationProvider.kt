package ru.melvilor.dmbonus.webview.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.webview.presentation.WebViewFragment
import ru.melvilor.dmbonus.zoo.R

class WebViewNavigationProvider : NavDestinationSource {
    /**
     * Each call builds a new list. WebViewNavigator navigates by
     * action_dm_webview, so that id must stay registered here for WebViewFragment.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                R.id.action_dm_webview,
                R.id.global_dm_webview,
                DmNavDestination.Type.FragmentType(WebViewFragment::class)
            )
        )
}
