/*
 * Copies each category emitted by the deep-discount repository into categoryId, then notifies the
 * parent listener.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

suspend fun ProductPriceDelegate.collectCategoryId() {
    deepDiscountInteractor.repository.getCategoryFlow()
        .collect {
            categoryId  = it

            parentListener?.onSuccess()
        }
}
