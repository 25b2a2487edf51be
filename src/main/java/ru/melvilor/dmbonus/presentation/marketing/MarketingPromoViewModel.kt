/*
 * Supports the marketing promo screen: it exposes a read-only toolbar state, which is null until
 * start runs, and sends WebView link clicks to the deep link handler. start builds a
 * back-and-title toolbar. Its back action pops navigation, and its title comes from
 * ARG_PROMO_TITLE, or an empty string if that argument is missing.
 */
package ru.melvilor.dmbonus.presentation.marketing

import android.app.Application
import android.os.Bundle

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.deeplink.DeepLinkHandler

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

import ru.melvilor.dmbonus.analytics.Analytics

class MarketingPromoViewModel(
    private val context: Application,
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler
) : BaseViewModel() {

    /**
     * A StateFlow replays its current value, so a collector that subscribes before start first
     * receives null.
     */
    private val _toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)
    val toolbarState: Flow<DmToolbar.ToolbarState?>
        get() = _toolbarState.asStateFlow()

    // Every link is passed to the deep link handler, so the WebView never loads it itself.
    fun onAnyUrlClick(url: String): Boolean {
        // Every link is reported with the same UNDEFINED_DEEPLINK source, whatever page it came
        // from.
        deepLink.handle(url, Analytics.DeepLinkSource.UNDEFINED_DEEPLINK)
        return true
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)

        // nav::pop is a bound reference, so pressing back calls pop on this view model's
        // navigator.
        _toolbarState.value = DmToolbar.asBackAndTitle(
            nav::pop,
            arguments.getString("ARG_PROMO_TITLE", "")
        )
    }
}
