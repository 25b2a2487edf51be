/*
 * Shares a link to the current page: each click builds the page address from the view model's
 * alias and hands it to the share navigator.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

class OpenPageLinkHandler(private val fragment: PageConstructorFragment) : (ButtonIconItem.State)->Unit {
    override fun invoke(state: ButtonIconItem.State) {
         with(fragment.viewModel) {
            // Reads the site URL on every click, giving "<siteUrl>/page/<pageAlias>".
            navShare.showSimple("${AppConfig.siteUrl}/page/$pageAlias")
        }
    }
}
