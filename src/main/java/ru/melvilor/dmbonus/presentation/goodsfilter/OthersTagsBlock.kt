/*
 * Adds one tags block per extra filter group: each entry of the initial map becomes a block keyed
 * by the map key, titled by its container's title, with a limit of 10 and generic plurals.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter

import com.melvilor.recycli.adapters.RecyclerItem
import java.util.HashMap
import ru.melvilor.dmbonus.model.goods.filter.UniversalTotalContainer

internal class OthersTagsBlock(private val viewModel: GoodsFilterViewModel, private val items: List<RecyclerItem>) : Function2<HashMap<String, UniversalTotalContainer>, HashMap<String, UniversalTotalContainer>, Unit> {
    override fun invoke(initOthers: HashMap<String, UniversalTotalContainer>, currentOthers: HashMap<String, UniversalTotalContainer>) {
        // Only initOthers drives the loop, so a key found only in currentOthers gets no block,
        // while a key missing from currentOthers gets an empty current list; block order follows
        // the HashMap's unspecified iteration order.
        initOthers.entries.forEach { it ->
            viewModel.putTagsBlock(
                key = it.key,
                limit = 10,
                blockName = it.value.title,
                plurShowMore = ru.melvilor.dmbonus.ui.R.plurals.more_any,
                plurShowLess = ru.melvilor.dmbonus.ui.R.plurals.less_any,
                items = items,
                initList = it.value.values,
                currentList = currentOthers.get(it.key)?.values ?: listOf()
            )
        }
    }
}
