/*
 * Builds category chip states for a goods list from the categories of goodsListInitial's main
 * filter, acting only when the view model's category has showSubcategories true.
 * addCategoriesState appends chips, up to 12 collapsed or all once expanded, to a list the caller
 * supplies. categoriesToRecycler publishes at most four chips to catsRecyclerViewState.
 * expandCategories is one-way: it sets the expanded flag and asks the view model to rebuild. It
 * needs either forceExpand or a prior lastTouch callback from a chip built by addCategoriesState.
 */
package ru.melvilor.dmbonus.presentation.goodslist.delegates

import androidx.lifecycle.MutableLiveData

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.analytics.Analytics

import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.presentation.goodslist.BaseGoodsListViewModel
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.categoryitem.CategoryGoodsItem

class SubCatsDelegate(
    private val nav: Navigator
) {
    lateinit var baseGoodsListViewModel: BaseGoodsListViewModel

    /**
     * Plain copy of the flag that item builders read directly; categoriesExpandedState carries the
     * same value to observers.
     */
    var categoriesExpanded = false
    /**
     * Set by the lastTouch callback of chips from addCategoriesState; nothing in this class sets
     * it back to false.
     */
    var lastTouchedCategory = false
    val categoriesExpandedState = MutableLiveData(false)
    val catsRecyclerViewState = RecyclerRegularLiveData(emptyList<CategoryGoodsItem.State>())
    var express: Boolean = false

    fun addCategoriesState(goodsItems: MutableList<RecyclerItem>) {
        if (baseGoodsListViewModel.category?.showSubcategories() == true) {
            val mainCategories = baseGoodsListViewModel.goodsListInitial?.meta?.filter?.main?.categories
            val actualSize = mainCategories?.size ?: 0
            // в свёрнутом виде показывается не больше 12 категорий
            val visibleSize = if (categoriesExpanded) actualSize else 12

            // With 20 categories, collapsed mode takes 12 and expanded mode takes all 20. With 5,
            // take(12) simply yields 5.
            baseGoodsListViewModel.goodsListInitial?.meta?.filter?.main?.categories
                ?.take(visibleSize)
                ?.mapIndexed { index, categoryTotal ->
                    val cat = categoryTotal.value
                    // Example with 6 categories, collapsed: index 3 gets expandedHasMoreThanOne,
                    // indices 4 and 5 get isLastVisible, and isLastAfterExpand is false only for
                    // index 5. When expanded, the first three flags are all false.
                    val isLastVisible = index > 3 && !categoriesExpanded
                    val showExpand = !categoriesExpanded
                    val expandedHasMoreThanOne = index == 3 && actualSize > 4 && !categoriesExpanded
                    val isLastAfterExpand = index < actualSize - 1

                    "asdasd express = $express"
                    CategoryGoodsItem.State(
                        itemCategory = cat,
                        onClick = { category ->
                            nav.openCategory(category, Analytics.DeepLinkSource.CATALOG)
                        },
                        expandedHasMoreThanOne = expandedHasMoreThanOne,
                        size = index,
                        express = express,
                        horOffDr = isLastVisible,
                        horOffDlR = isLastAfterExpand,
                        isExpanded = categoriesExpanded,
                        showExpanded = showExpand,
                        lastTouch = { lastTouchedCategory = true }
                    )
                }?.let { goods ->
                    goodsItems.addAll(goods)
                }
        }
    }

    /**
     * An empty goods list clears the chips. A null category list leaves the previous value
     * untouched.
     */
    fun categoriesToRecycler(items: List<Goods>) {
        if (baseGoodsListViewModel.category?.showSubcategories() == true) {
            if (items.isEmpty()) {
                catsRecyclerViewState.value = emptyList()
            } else {
                val categories = baseGoodsListViewModel.goodsListInitial?.meta?.filter?.main?.categories
                if (categories != null) {
                    val size = categories.size
                    // This is the index of the last chip shown, the only one with horOffDlR false.
                    // Size 2 gives 1 and size 10 gives 3.
                    val index = if (size < 4) size - 1 else 3

                    categories
                        .take(4)
                        .mapIndexed { i, categoryTotal ->
                            val cat = categoryTotal.value
                            CategoryGoodsItem.State(
                                itemCategory = cat,
                                onClick = { category ->
                                    nav.openCategory(category, Analytics.DeepLinkSource.CATALOG)
                                },
                                expandedHasMoreThanOne = false,
                                size = i,
                                express = express,
                                horOffDr = false,
                                horOffDlR = i != index,
                                isExpanded = categoriesExpanded,
                                showExpanded = false,
                                lastTouch = { }
                            )
                        }.let { goods ->
                            catsRecyclerViewState.value = goods
                        }
                }
            }
        }
    }

    fun expandCategories(forceExpand: Boolean = false) {
        if (baseGoodsListViewModel.category?.showSubcategories() == true) {
            // Expands once only. Without forceExpand, a chip must first have reported a touch.
            if (!categoriesExpanded && (lastTouchedCategory || forceExpand)) {
                categoriesExpanded = true
                categoriesExpandedState.value = true

                // LiveData notifies observers on every assignment, so the value is written only
                // when it differs.
                if (baseGoodsListViewModel.refreshState.value != BaseGoodsListViewModel.RefreshState.NO_FILTERS_DELAYED) {
                    baseGoodsListViewModel.refreshState.value = BaseGoodsListViewModel.RefreshState.NO_FILTERS_DELAYED
                }
                // Both expanded flags are updated before this rebuild, so anything built during it
                // reads the expanded value.
                baseGoodsListViewModel.goodsToRecycler()
            }
        }
    }
}
