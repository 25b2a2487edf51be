/*
 * Adds the minimum-discount filter section: the initial and current discount totals go to
 * putTagsBlock under the key "mindiscounts", titled by a localized string, with no limit, search
 * or plurals set.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.MinDiscountsTotal

internal class MinDiscountsTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<MinDiscountsTotal>, List<MinDiscountsTotal>, Unit> {
    override fun invoke(initMinDiscounts: List<MinDiscountsTotal>, currentMinDiscounts: List<MinDiscountsTotal>) {
        viewModel.putTagsBlock(
            key = "mindiscounts",
            blockName = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.discount),
            items = items,
            initList = initMinDiscounts,
            currentList = currentMinDiscounts
        )
    }
}
