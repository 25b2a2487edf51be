package ru.melvilor.dmbonus.mainpage.main.delegates

/**
 * Fills a no-argument callback slot tied to a SalesProductsDelegate.
 */
class ShowDetailsReference(val receiver: SalesProductsDelegate): Function0<Unit> {
    // The referenced action does nothing
    override fun invoke() {
    }
}
