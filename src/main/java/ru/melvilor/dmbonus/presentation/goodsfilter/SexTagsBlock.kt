/*
 * Adds the sex filter section: invoking it sends the initial and current gender totals to
 * putTagsBlock under the key "sex", titled from resources, and leaves the limit, search and
 * plurals at their defaults.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotal

internal class SexTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<List<UniversalTotal>, List<UniversalTotal>, Unit> {
    override fun invoke(initGender: List<UniversalTotal>, currentGender: List<UniversalTotal>) {
        viewModel.putTagsBlock(
            key = "sex",
            blockName = viewModel.app.getString(ru.melvilor.dmbonus.ui.R.string.sex),
            items = items,
            initList = initGender,
            currentList = currentGender
        )
    }
}
