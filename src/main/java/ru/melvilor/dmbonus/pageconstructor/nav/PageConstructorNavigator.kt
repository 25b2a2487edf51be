/*
 * Turns page actions into calls on the supplied NavigationHost, both going through the same global
 * page constructor action. Opening a page sends the alias and preview flag in a bundle, while
 * refreshing sends no arguments and sets singleTop.
 */
package ru.melvilor.dmbonus.pageconstructor.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.pageconstructor.api.PageActionCallbacks
import ru.melvilor.dmbonus.zoo.R

class PageConstructorNavigator(private val navigatorDelegate: NavigationHost) : PageActionCallbacks {

    override fun openUrl(pageAlias: String, isPreview: Boolean) {
        navigatorDelegate.navigate(
            R.id.action_global_open_page_constructor,
            bundleOf(
                "ARG_PAGE_ALIAS" to pageAlias,
                "ARG_IS_PREVIEW" to isPreview
            )
        )
    }

    override fun refresh() {
        navigatorDelegate.navigate(R.id.action_global_open_page_constructor, null, singleTop = true)
    }
}
