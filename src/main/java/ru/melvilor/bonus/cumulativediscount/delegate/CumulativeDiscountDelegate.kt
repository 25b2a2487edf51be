/*
 * Base for delegates that load cumulative discounts through a flow use case and expose the built
 * list items as a read-only state flow. Each load launches in the delegate scope and pushes every
 * use case result through a chain of collectors: FilterCollector filters it, SearchCollector
 * builds items with the subclass's buildItems, and DiscountsCollector stores them in the state and
 * notifies the parent listener.
 */
package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.cumulativediscount.CumulativeDiscountBrandsParams
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountSort
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

abstract class CumulativeDiscountDelegate<T: CumulativeDiscountDelegate.DelegateParams>(
    getCumulativeDiscountsUseCase: FlowUseCase<CumulativeDiscountBrandsParams, CumulativeDiscountData>
): BaseDelegate() {

    /**
     * Set by the owner before load; when null, FilterCollector passes every result and subclasses
     * fall back to their own defaults.
     */
    var params: T? = null

    val useCase = getCumulativeDiscountsUseCase
    /**
     * Starts as an empty list and is overwritten by DiscountsCollector with each built list;
     * outside readers use result.
     */
    internal val resultState = MutableStateFlow<List<RecyclerItem>>(listOf())
    internal val result = resultState.asStateFlow()

    fun load(query: String? = null, sort: CumulativeDiscountSort = CumulativeDiscountSort.DEFAULT) {
        // A null query becomes an empty list and any other query a single-element list, e.g.
        // "milk" gives listOf("milk").
        delegateScope.launch{ useCase.execute(CumulativeDiscountBrandsParams(query?.let{ listOf(it) }?: listOf(), sort), GeneralExceptionHandlerParams.DEFAULT)
            .collect(FilterCollector(SearchCollector(DiscountsCollector(this@CumulativeDiscountDelegate), this@CumulativeDiscountDelegate, query, sort), this@CumulativeDiscountDelegate))
        }
    }

    /**
     * Called once for each result that passes the filter, with the query and sort of the load that
     * produced it.
     */
    abstract fun buildItems(query: String?, sort: CumulativeDiscountSort, result: Result2<CumulativeDiscountData>): List<RecyclerItem>

    interface DelegateParams {
        val isShowAll: Boolean
    }
}
