/*
 * Sets up, when start runs, two lists of view-type and number pairs for the catalog lists and
 * publishes them through state flows that hold null until then. The default list is fixed. The
 * catalog list gets a cumulative-discount entry only if that feature flag is on at the moment
 * start runs.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountItem
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.pageconstructor.common.ui.PageConstructorMenuItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FiltersFastContainerItem
import ru.melvilor.dmbonus.ui.gooditem.GoodItem
import ru.melvilor.dmbonus.ui.image.ImageItem
import ru.melvilor.dmbonus.ui.image.ImageItemWithAds
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem

class CatalogItemTypesViewModel(
    val feature: FeatureFlagManager,
) : BaseDelegate() {

    /**
     * Both flows hold null until start runs, so collectors must treat null as not ready yet. Each
     * pair is a view type resolved from an item's State class, paired with a number.
     */
    val defaultItemTypes = MutableStateFlow<List<Pair<Int, Int>?>?>(null)
    val catalogItemTypes = MutableStateFlow<List<Pair<Int, Int>?>?>(null)

    override fun start() {
        defaultItemTypes.value = listOf(
            ImageItem.State::class.resolveViewType() to 1,
            PageConstructorMenuItem.State::class.resolveViewType() to 10,
            EmptyItem.State::class.resolveViewType() to 1,
        )

        // The list is mutable so that the flag-dependent entry can be appended after the fixed
        // five entries.
        val pairs = mutableListOf(
            GoodItem.State::class.resolveViewType() to 10,
            FiltersFastContainerItem.State::class.resolveViewType() to 1,
            ImageItemWithAds.State::class.resolveViewType() to 5,
            RecyclerContainerItem.State::class.resolveViewType() to 4,
            EmptyItem.State::class.resolveViewType() to 1
        )
        // The flag is read once for each start call, so turning it on or off later changes nothing
        // until start runs again.
        if (feature.isEnabled(FeatureFlag.CumulativeDiscountFeature)) {
            pairs.add(
                CumulativeDiscountItem.State::class.resolveViewType() to 1
            )
        }
        catalogItemTypes.value = pairs
    }

}
