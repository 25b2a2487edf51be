/*
 * Adds the age filter section: invoking it sends the initial and current age totals to
 * putTagsBlock under the fixed key "age", titled by a localized string, and leaves the limit,
 * search and plurals at their defaults.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotal

internal class AgeTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<UniversalTotal>, List<UniversalTotal>, Unit> {
    override fun invoke(initAge: List<UniversalTotal>, currentAge: List<UniversalTotal>) {
        viewModel.putTagsBlock(
            key = "age",
            blockName = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.age),
            items = items,
            initList = initAge,
            currentList = currentAge
        )
    }
}
