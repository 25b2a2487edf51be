/*
 * Fetches the category for the given id from the product category interactor and stores it as the
 * view model's specifiedCategory.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

internal class LoadCategoryCoroutine(
    private val catalogState: BaseGoodsListViewModel,
    private val categoryId: String
) {

    suspend fun run() {
        catalogState.specifiedCategory = catalogState.productCategoryInteractor.getCategory(categoryId)
    }
}
