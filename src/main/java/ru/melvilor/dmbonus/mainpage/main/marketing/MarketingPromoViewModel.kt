/*
 * Supplies the promo screen's toolbar state and handles link taps from its web page. start reads
 * the title argument, using an empty string if it is missing, and publishes a back-and-title
 * toolbar state whose back action pops navigation.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class MarketingPromoViewModel(
    private val nav: AppNavigator,
    private val deepLink: GoodsDeeplinks,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until start runs.
     */
    val toolbarState: MutableStateFlow<DmToolbar.ToolbarState?> = MutableStateFlow(null)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        val title = arguments.getString("ARG_PROMO_TITLE", "")
        val toolbarState = DmToolbar.asBackAndTitle(
            title = title,
            backClicked = { nav.pop() }
        )
        this@MarketingPromoViewModel.toolbarState.value = toolbarState
    }

    /**
     * Every URL goes to the goods deeplink handler, and true is always returned, whatever that
     * handler does.
     */
    fun onAnyUrlClick(url: String): Boolean {
        deepLink.handleWithAnalytics(url, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
        return true
    }
}
