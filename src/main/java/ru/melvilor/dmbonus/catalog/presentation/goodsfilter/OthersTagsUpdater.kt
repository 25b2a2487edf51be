/*
 * Builds one tag block per entry of the initial map, using each entry's key as the filter key and
 * its own title, with generic more and less plural labels and a limit of 10.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.UniversalTotalContainer
import ru.melvilor.dmbonus.zoo.R

internal class OthersTagsUpdater(
    private val viewModel: GoodsFilterViewModel,
    private val items: MutableList<RecyclerItem>
) : (
    HashMap<String, UniversalTotalContainer>,
    HashMap<String, UniversalTotalContainer>
) -> Unit {

    override fun invoke(
        initOthers: HashMap<String, UniversalTotalContainer>,
        currentOthers: HashMap<String, UniversalTotalContainer>
    ) {
        // Only keys in initOthers are iterated, so a key that appears just in currentOthers gets
        // no block.
        initOthers.forEach {
            // A key missing from currentOthers, or one mapped to null, yields an empty current
            // list instead of failing.
            viewModel.putTagsBlock(
                filterKeyId = it.key,
                title = it.value.title,
                expandedLimit = R.plurals.more_any,
                collapsedLimit = R.plurals.less_any,
                limit = 10,
                items = items,
                initList = it.value.values,
                currentList = currentOthers[it.key]?.values ?: listOf()
            )
        }
    }
}
