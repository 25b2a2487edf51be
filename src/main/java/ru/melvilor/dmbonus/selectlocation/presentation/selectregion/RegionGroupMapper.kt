/*
 * Maps one group of regions to a Single of display items. A top-level group becomes TopRegionItem
 * states sorted by rating, and any other group yields letter-grouped items combined by
 * RegionItemsCombiner.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.selectlocation.ui.TopRegionItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks

/**
 * Keeps the full region list because the letter grouping is built from it. Sorting by name before
 * groupBy keeps both the letter groups and the names inside them in name order, with null names
 * first.
 */
internal class RegionGroupMapper(
    private val viewModel: SelectRegionViewModel,
    private val regions: List<Region>
) : Function<List<Region>, SingleSource<List<Any>>> {

    // Top-level regions become top items; otherwise all regions are grouped by their first letter
    override fun apply(group: List<Region>): SingleSource<List<Any>> {
        // An empty group, or one whose first region is not top-level, falls through to the letter
        // grouping over the constructor's whole regions list rather than over group.
        return group.firstOrNull()?.let { first ->
            if (first.isTopLevel()) {
                // Top items show their icon unless isEsheBuild reports true.
                val isTopRegion = BuildConfigChecks.isEsheBuild(viewModel.buildConfigProvider).not()
                Single.just<List<Any>>(
                    group
                        .sortedWith(RegionRatingComparator())
                        .map { region ->
                            TopRegionItem.State(
                                regionItem = region,
                                isNeedShowIcon = isTopRegion,
                                regionClicked = viewModel::regionClicked
                            )
                        }
                )
            } else null
        } ?: Observable.fromIterable(
            regions
                .sortedWith(RegionNameComparator())
                .groupBy { it.region?.firstOrNull() }
                .values
        )
            .reduceWith({ mutableListOf() }, RegionItemsCombiner(viewModel))
            .map(ToListMapper2)
    }

}
