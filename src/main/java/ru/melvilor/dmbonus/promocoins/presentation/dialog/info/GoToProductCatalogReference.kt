package ru.melvilor.dmbonus.promocoins.presentation.dialog.info

/**
 * The link in the rules' first paragraph (InfoTextMapper): opens the campaign's goods through the
 * view model.
 */
class GoToProductCatalogReference(
    private val viewModel: PromocoinsInfoViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.goToProductCatalog()
    }

}
