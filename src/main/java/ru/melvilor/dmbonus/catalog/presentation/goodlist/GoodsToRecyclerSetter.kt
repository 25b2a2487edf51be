/*
 * Puts a newly built header container into the view model's container state and passes the goods
 * list rebuild as the delegate's completion callback.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

class GoodsToRecyclerSetter(
    private val viewModel: GoodsListViewModel,
) {
    suspend fun set() {
        val liveData = viewModel.containerStateLiveData
        // goodsToRecycler(false) runs only if the delegate invokes funcAfterAll.
        liveData.value = viewModel.customizationCatsDelegate.buildHeaderContainer(
            funcAfterAll = {
                viewModel.goodsToRecycler(false)
            }
        )
    }
}
