/*
 * Handles a category tap on the products delegate by updating the selected alias, loading products
 * for it and rebuilding the list items.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SearchQueryHandler(private val receiver: CheckoutProductsDelegate) : (String) -> Unit {

    override fun invoke(selectedAlias: String) {
        // Если выбрали еще раз такую же категорию, то сбросится поиск
        val newSearchQuery = selectedAlias.takeIf { receiver.selectedCategoryAlias != selectedAlias }
        with(receiver) {
            // On a repeat tap, the running product request is disposed and the list state is reset
            // to Idle before products are reloaded with a null query.
            if (receiver.selectedCategoryAlias == selectedAlias) {
                productsDisposable?.dispose()
                productListState = RequestState.Idle
            }
            selectedCategoryAlias = newSearchQuery
            loadProducts(newSearchQuery)
            rebuildItems()
        }
    }

}
