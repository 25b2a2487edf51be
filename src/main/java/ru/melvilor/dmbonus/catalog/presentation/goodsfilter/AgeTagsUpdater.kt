/*
 * Wraps GoodsFilterViewModel.putTagsBlock as a function of two lists, so a caller supplies the
 * initial and current age totals for the "age" filter key.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.zoo.R

internal class AgeTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (List<UniversalTotal>, List<UniversalTotal>) -> Unit {

    /**
     * Only the title is set beyond the lists, so every other putTagsBlock option keeps its default
     * value.
     */
    override fun invoke(
        initAge: List<UniversalTotal>,
        currentAge: List<UniversalTotal>
    ) = viewModel.putTagsBlock(
        "age",
        title = viewModel.resManager.getString(R.string.age),
        items = items,
        initList = initAge,
        currentList = currentAge
    )
}
