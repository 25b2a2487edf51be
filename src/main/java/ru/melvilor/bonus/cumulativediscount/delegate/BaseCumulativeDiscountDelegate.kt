package ru.melvilor.bonus.cumulativediscount.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.domain.cumulativediscount.CumulativeDiscountBrandsParams
import ru.melvilor.dmbonus.domain.usersapi.cumulativeDiscount.CumulativeDiscountData
import ru.melvilor.dmbonus.utils.domain.FlowUseCase

/**
 * Cumulative discount delegate for screens that read its items as discountItems.items and set
 * their analytics source as source (the same value as params).
 */
abstract class BaseCumulativeDiscountDelegate<T : BaseCumulativeDiscountDelegate.DelegateParams>(
    getCumulativeDiscountsWithLevelMoreThenZero: FlowUseCase<CumulativeDiscountBrandsParams, CumulativeDiscountData>
) : CumulativeDiscountDelegate<T>(getCumulativeDiscountsWithLevelMoreThenZero) {

    val discountItems = DiscountItems(result)

    var source: T?
        get() = params
        set(value) {
            params = value
        }

    class DiscountItems(val items: StateFlow<List<RecyclerItem>>)

    interface DelegateParams : CumulativeDiscountDelegate.DelegateParams
}
