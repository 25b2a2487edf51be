/*
 * Declares what a goods-list delegate adds to CatalogScreenView: a refresh hook, a title and the
 * mutable live filters state.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.catalog.api.CatalogScreenView
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel

interface GoodListDelegate : CatalogScreenView {

    fun onRefresh()

    fun getTitle(): String?

    fun getContentState(): MutableLiveData<BaseGoodsListViewModel.FiltersState>
}
