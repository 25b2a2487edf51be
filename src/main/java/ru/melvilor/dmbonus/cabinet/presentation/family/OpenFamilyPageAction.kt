/*
 * Opens the family description web page from webPages.family as an HTML page, with no title or
 * background colour and with the close button hidden.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import ru.melvilor.dmbonus.nav.model.webview.CloseBtnArgs

/**
 * Открывает HTML-страницу с описанием семьи.
 *
 * Связано с:
 * - [FamilyViewModel.router]
 * - [FamilyViewModel.webPages]
 */
internal class OpenFamilyPageAction(
    private val viewModel: FamilyViewModel,
) : () -> Unit {

    override fun invoke() {
        viewModel.router.openHtmlPage(
            url = viewModel.webPages.family,
            title = null,
            bgColor = null,
            closeBtn = CloseBtnArgs.Hidden,
            false
        )
    }

}
