/*
 * On reload, this only calls loadPopularBrands on the zoo catalog view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

class PageReloadHandler(
    private val receiver: ZooCatalogViewModel
) : kotlin.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.loadPopularBrands()
    }
}
