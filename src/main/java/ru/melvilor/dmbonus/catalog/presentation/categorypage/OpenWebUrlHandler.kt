/*
 * Hands a web link for the current category to the view model's share navigator.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.catalog.ui.catalogitem.CatalogItemView

class OpenWebUrlHandler(private val viewModel: CategoryPageViewModel) : Function0<Unit> {

    override fun invoke() {
        val alias = viewModel.categoryAlias
        val url = viewModel.navShare
        // The GOODSDM alias always shares the fixed shop address, and any other alias shares the
        // webUrl of goodsDmCategory.
        if (alias == CatalogItemView.CategoryInfo.GOODSDM.categoryAlias) {
            url.showText(url = "https://www.shop.example/")
        } else {
            url.showText(url = viewModel.goodsDmCategory.webUrl)
        }
    }
}
