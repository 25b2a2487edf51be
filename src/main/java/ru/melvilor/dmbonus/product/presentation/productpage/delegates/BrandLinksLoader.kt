/*
 * Stores breadcrumbs loaded by the owner's product provider on the owner, or null when no provider
 * is set.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

class BrandLinksLoader(private val owner: BrandLinksDelegate) {
    suspend fun load() {
        owner.breadcrumbs = owner.productProvider?.loadBreadcrumbs()
    }
}
