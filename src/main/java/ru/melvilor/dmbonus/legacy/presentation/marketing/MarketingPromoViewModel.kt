/*
 * Builds the toolbar for a promo screen: on start it publishes a back-and-title toolbar whose back
 * action pops the navigator and whose title comes from the launch arguments.
 */
package ru.melvilor.dmbonus.legacy.presentation.marketing

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class MarketingPromoViewModel constructor(
    private val nav: Navigator,
    private val deepLink: DeepLinkHandler,
) : BaseViewModel() {

    internal val toolbarState = MutableStateFlow<DmToolbar.ToolbarState?>(null)

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start(arguments, savedInstanceState)
        // A missing ARG_PROMO_TITLE argument gives an empty title rather than null.
        toolbarState.value = DmToolbar.asBackAndTitle(
            back = nav::pop,
            title = arguments.getString("ARG_PROMO_TITLE", ""),
        )
    }
}
