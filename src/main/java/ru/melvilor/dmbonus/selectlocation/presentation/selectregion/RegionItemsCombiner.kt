/*
 * Appends one group of regions to an accumulating list as row states, acting as a reduce step.
 * Topmost-level regions come first, then the rest, each part sorted by name, and a spacer state
 * closes the group. The passed list is mutated and returned.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.functions.BiFunction

import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.selectlocation.ui.CommonRegionItem
import ru.melvilor.dmbonus.selectlocation.ui.SpaceRegionItem

class RegionItemsCombiner(private val viewModel: SelectRegionViewModel) : BiFunction<MutableList<Any>, List<Region>, MutableList<Any>> {
    override fun apply(aggregateList: MutableList<Any>, sublist: List<Region>): MutableList<Any> {
        val list = ArrayList<Region>()
        val topRegion = sublist.filter { it.isTopmostLevel() }.sortedWith(RegionNameComparator2())
        val regions = sublist.filter { !it.isTopmostLevel() }.sortedWith(SubregionNameComparator())
        // The header row is the first top region, or else the first other region; an empty sublist
        // makes first() throw.
        val first = topRegion.firstOrNull() ?: regions.first()
        if (topRegion.isNotEmpty()) list.addAll(topRegion)
        list.addAll(regions)

        aggregateList.addAll(list.map {
            CommonRegionItem.State(
                regionItem = it,
                groupLetter = if (it == first) it.region?.firstOrNull()?.uppercaseChar()?.toString().orEmpty() else "",
                regionClicked = viewModel::regionClicked
            )
        })
        aggregateList.add(SpaceRegionItem.State())

        return aggregateList
    }
}
