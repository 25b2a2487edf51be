/*
 * Sets the contract a goods-list delegate fulfils for one list type. It loads stored and paged
 * goods as Result values, gives the analytics page, product source, column count and header
 * states, and turns loaded goods into recycler items with click handling.
 */
package ru.melvilor.dmbonus.goodslist.list.delegate.base

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.ScreenController
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.goodslist.list.GoodsListViewModel
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.ui.categorytop.CategoryTop
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

interface ListDelegate : ScreenController {

    fun onStart()

    /**
     * Called from the initial-load coroutine; the Result goes unchanged to
     * GoodsListViewModel.onStoredGoodsLoaded, so failures are reported there, not thrown.
     */
    suspend fun loadStoredGoods(): Result<GoodsList>

    suspend fun loadRange(position: Int): Result<GoodsList>

    fun getAnalyticsPage(): AnalyticsPage

    fun getProductViewFrom(): Analytics.ProductViewFrom

    fun getColumnCount(): Int

    fun getCategoryState(): CategoryTop.State

    fun getReceivingControlState(): StateFlow<ReceivingControlItemV2.State?>

    /**
     * The same view model is taken twice, once as the analytics source and once as the target for
     * state updates.
     */
    fun attachDelegates(
        productDelegate: ProductDelegateImpl,
        analyticsViewModel: GoodsListViewModel,
        vmStateUpdate: GoodsListViewModel,
    )

    /**
     * setContentState gets the goods list and a mutable item list; the returned items are the list
     * content after product clicks are attached.
     */
    suspend fun attachProductClick(
        goodsList: GoodsList,
        setContentState: (GoodsList, MutableList<RecyclerItem>) -> Unit,
    ): List<RecyclerItem>

}
