/*
 * Stores the product provider's pages as breadcrumbs; without a provider they become null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

suspend fun BreadcrumbsBlockDelegate.load() {
    breadcrumbs = productProvider?.getPages()
}
