/*
 * Contract for a sub-category host, extending FiltersDelegateProvider with listing state,
 * suggestion and banner fields, and a refresh hook.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListViewModel

interface SubCatsDelegateProvider: FiltersDelegateProvider {

    override val uuid: String

    var suggestionsSize : Int

    val listingStateLiveData: MutableLiveData<BaseGoodsListViewModel.FiltersState>

    var hasBanners: Boolean

    var categoryPreffix: String?

    fun updateFromSubCats()

    /**
     * Defaults to false unless an implementer overrides it.
     */
    fun shouldAlwaysShowCategories(): Boolean {
        return false
    }
}
