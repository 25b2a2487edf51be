/*
 * Passes initial and current gender totals to putTagsBlock under the "sex" key with the sex string
 * as title. Like the age block, it sets no limit, search or mandatory flag, so those keep
 * putTagsBlock's defaults.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotal
import ru.melvilor.dmbonus.zoo.R

internal class GenderTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (List<UniversalTotal>, List<UniversalTotal>) -> Unit {

    override fun invoke(
        initGender: List<UniversalTotal>,
        currentGender: List<UniversalTotal>
    ) = viewModel.putTagsBlock(
        "sex",
        title = viewModel.resManager.getString(R.string.sex),
        items = items,
        initList = initGender,
        currentList = currentGender
    )
}
