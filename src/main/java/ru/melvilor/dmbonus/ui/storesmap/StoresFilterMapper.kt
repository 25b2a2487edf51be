/*
 * Builds RecyclerView item lists of tag chips for store filters: a short strip shown on the map or
 * in the list, and a full list split by Group. Both builders make one TagItem.State per shown
 * filter, marking it checked when its id appears in selectedFilters, and both use mapLeadingIcon
 * to pick the icon. Each chip's click lambda captures its filter and the analytics source and
 * passes them to the caller's clickFilter. Every call returns a new list; the only state kept
 * between calls is one shared spacer state.
 */
package ru.melvilor.dmbonus.ui.storesmap

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.cartCheckout.CollectionDateForPickupEnabled
import ru.melvilor.dmbonus.model.store.Group
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.empty.EmptyVerticalItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.AppBuild
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.FlagChecker
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class StoresFilterMapper(
    private val resManager: ResourceManager,
    private val isCollectionDateForPickupEnabled: CollectionDateForPickupEnabled
) {

    companion object {
        val FILTER_ITEM_MARGINS = Dimens2.filterItemMargins
        val FILTER_ITEM_ON_MAP_MARGINS = Dimens2.filterItemOnMapMargins
    }

    fun generateFiltersItems(
        filters: List<StoreFilter>,
        selectedFilters: List<StoreFilter>,
        onMap: Boolean,
        source: Analytics.FilterSource,
        isShowAllFilters: Boolean = true,
        openFilters: (() -> Unit)? = null,
        clickFilter: (StoreFilter, source: Analytics.FilterSource) -> Unit
    ): List<RecyclerItem> {
        // The onMap flag sets both the spacing and the fill style of every chip in this strip,
        // including the trailing all-filters chip.
        val itemMargins = if (onMap) FILTER_ITEM_ON_MAP_MARGINS else FILTER_ITEM_MARGINS
        val type = if (onMap) TagItem.Fill.SPECIAL else TagItem.Fill.ADDITIONAL

        return mutableListOf<RecyclerItem>().also { items ->
            items += EmptyVerticalItem.State("empty", 1)
            // Selected filters that are not fast filters go first
            filters.sortedByDescending {
                // Booleans sort with true above false, so selected filters that are not fast
                // filters rise to the top. The sort is stable, so the rest keep their input order.
                // For example, [A fast, B selected, C selected and fast] becomes [B, A, C].
                selectedFilters.any { sf -> sf.id == it.id } && !it.fastFilter
            }.mapNotNull { filter ->
                val isChecked = selectedFilters.any { it.id == filter.id }

                // A filter is shown only if it is checked or is a fast filter. It must also have a
                // nonzero count or not be loaded yet. A loaded fast filter with count 0 is
                // dropped. An unloaded one is still shown, but its zero count makes it
                // unclickable. Chips are appended to items here, inside let.
                filter.takeIf { it.count != 0 || !it.loaded }?.takeIf { isChecked || it.fastFilter }?.let {
                    items += TagItem.State(
                        id = it.id,
                        size = TagItem.Size.Size40,
                        type = type,
                        title = it.title?.let { title -> resManager.getString(title) } ?: "",
                        leadingIcon = it.icon?.let { iconType -> mapLeadingIcon(iconType, isChecked) },
                        isChecked = isChecked,
                        isClickable = it.count > 0,
                        onMap = onMap,
                        margins = itemMargins,
                        onClick = { clickFilter.invoke(filter, source) }
                    )
                }
            }

            // The all-filters chip always goes last. Its counter is null, not 0, when nothing is
            // selected. Clicking it does nothing if openFilters was not passed.
            if (isShowAllFilters) {
                items += TagItem.State(
                    id = "FullFilter",
                    title = resManager.getString(R.string.all_filters),
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_filter),
                    leadingCounter = selectedFilters.takeIf { it.isNotEmpty() }?.size,
                    size = TagItem.Size.Size40,
                    type = type,
                    onMap = onMap,
                    margins = itemMargins,
                    onClick = { openFilters?.invoke() }
                )
            }
        }
    }

    /**
     * Returns a drawable wrapped in ImageValue.Res. For store-type icons, a checked chip gets the
     * inverted variant. SHOPS and DM also choose their artwork by app flavor. POS ignores the
     * checked state and follows the pickup collection-date feature flag. FAVOURITES always uses
     * one drawable.
     */
    private fun mapLeadingIcon(
        iconType: StoreFilter.IconType,
        isChecked: Boolean
    ) = when (iconType) {
        StoreFilter.IconType.FAVOURITES -> R.drawable.ic_favorite_store_filter
        StoreFilter.IconType.SHOPS,
        StoreFilter.IconType.DM -> {
            if (isChecked) {
                if (FlagChecker.isZooFlavor(AppBuild.flavor)) ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store_invert
                else ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store_invert
            } else {
                if (FlagChecker.isZooFlavor(AppBuild.flavor)) ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store
                else ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store
            }
        }

        StoreFilter.IconType.POS -> {
            if (isCollectionDateForPickupEnabled.isEnabled()) ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pin_pickup_default
            else ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_pin_pickup_all_available
        }

        StoreFilter.IconType.DM_MINI -> {
            if (isChecked) ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_detmirmini_store_invert
            else ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_detmirmini_store
        }

        StoreFilter.IconType.ZOO -> {
            if (isChecked) ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store_invert
            else ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_zoozavr_store
        }

        StoreFilter.IconType.CARRIAGE -> {
            if (isChecked) R.drawable.ic_store_carriage_white
            else R.drawable.ic_store_carriage
        }
    }.let { ImageValue.Res(it) }

    /**
     * One state instance is shared by every call to generateFullFiltersItems and may be added
     * twice to the same list.
     */
    private val dummyEmptyItemState = EmptyItem.State("empty", 32)

    fun generateFullFiltersItems(
        filters: List<StoreFilter>,
        selectedFilters: List<StoreFilter>,
        source: Analytics.FilterSource,
        clickFilter: (StoreFilter, source: Analytics.FilterSource) -> Unit
    ): List<RecyclerItem> {
        val itemMargins = Dimens2.groupItemMargins
        val type = TagItem.Fill.ADDITIONAL
        // An OTHERS-only flavor shows just that group. Otherwise groups appear in enum declaration
        // order.
        val groups = if (FlagChecker.isOthersOnly(AppBuild.flavor)) listOf(Group.OTHERS) else Group.values().toList()
        return mutableListOf<RecyclerItem>().also { items ->
            items += dummyEmptyItemState
            // A second spacer is added only when there is more than one group.
            if (groups.size > 1) {
                items += dummyEmptyItemState
            }
            // Only the OTHERS group gets a title, and only when there are several groups. The
            // isNotEmpty check looks at the whole filters list, not at this group, so the title
            // can appear above a group with no chips.
            groups.forEach { group ->
                if (groups.size > 1 && group == Group.OTHERS && filters.isNotEmpty()) {
                    items += TitleItem.State(
                        id = group.toString(),
                        title = resManager.getString(group.string),
                        textStyle = R.style.Bold_135B_Black,
                        margins = Dimens2.groupTitleMargins,
                    )
                }
                // Filters with show false are skipped. Sorting on count == 0 puts false first, so
                // filters with results come before empty ones, and the stable sort keeps their
                // order otherwise.
                filters.filter { it.group == group }.filter { it.show }.sortedBy { it.count == 0 }.map { filter ->
                    val isChecked = selectedFilters.any { it.id == filter.id }
                    items += TagItem.State(
                        id = filter.id,
                        size = TagItem.Size.Size40,
                        type = type,
                        title = filter.title?.let { title -> resManager.getString(title) } ?: "",
                        leadingIcon = filter.icon?.let { iconType -> mapLeadingIcon(iconType, isChecked) },
                        isChecked = isChecked,
                        isClickable = filter.count > 0,
                        margins = itemMargins,
                        onMap = false,
                        onClick = { clickFilter.invoke(filter, source) }
                    )
                }
            }
        }
    }

}
