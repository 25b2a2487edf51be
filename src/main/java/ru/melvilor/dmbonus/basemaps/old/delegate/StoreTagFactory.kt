/*
 * Builds filter tag states for the stores map from per-subtype store counts. Callers pass stores
 * through countStore to grow the counters, then call createTagState once per filter.
 * createTagState hides filters that have no stores unless they are selected, picks the title, icon
 * and id for each filter, and sends clicks back to the FilterToggleReference. All states built by
 * one factory share a single height observers manager.
 */
package ru.melvilor.dmbonus.basemaps.old.delegate

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.basemaps.api.BaseMapFilter as StoreFilter
import ru.melvilor.dmbonus.basemaps.old.FilterToggleReference
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.ImageColorFilterState
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem.Fill
import ru.melvilor.dmbonus.uikit.tag.TagItem.Size.Small
import ru.melvilor.dmbonus.uikit.tag.TagItem.State
import ru.melvilor.dmbonus.uikit.tag.TagItemHeightObserversManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreTagFactory(
    val resourceManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider
) {
    /**
     * The counters only grow: countStore adds one to one of the four subtype counts per call, and
     * nothing in this class resets them or changes favoritesCount.
     */
    var favoritesCount = 0
    var dmCount = 0
    var zooCount = 0
    var miniCount = 0
    var carriageCount = 0

    /**
     * Passed into every State this factory creates, so all of its tags report their heights to one
     * manager.
     */
    val heightObservers = TagItemHeightObserversManager()

    fun createTagState(
        isEnabled: Boolean,
        selectedFilters: Set<MapFilter>,
        fill: Fill,
        rect: DpRect,
        filterToggle: FilterToggleReference,
        filter: StoreFilter
    ): State? {
        // A click passes the tag's own data back as the filter, and does nothing if that data is
        // not a StoreFilter.
        val handleClick: (State)->Unit = {
            (it.data as? StoreFilter)?.let { filterToggle(it) }
        }
        val count = when (filter) {
            StoreFilter.DM -> dmCount
            StoreFilter.ZOO -> zooCount
            StoreFilter.MINI -> miniCount
            StoreFilter.CARRIAGE -> carriageCount
            StoreFilter.FAVORITE -> favoritesCount
        }
        // A filter with zero stores still gets a tag while it is selected, so it can be
        // deselected; for example, ZOO with zooCount 0 and ZOO selected yields a tag with counter
        // 0.
        if (count <= 0 && !selectedFilters.contains(filter)) return null
        val isSelected = selectedFilters.contains(filter)

        val icon: Int = when (filter) {
            StoreFilter.DM -> if (isSelected) R.drawable.ic_ship_melvilor_store_invert else R.drawable.ic_ship_melvilor_store
            StoreFilter.ZOO -> if (isSelected) R.drawable.ic_ship_zoozavr_store_invert else R.drawable.ic_ship_zoozavr_store
            StoreFilter.MINI -> if (isSelected) R.drawable.ic_ship_detmirmini_store_invert else R.drawable.ic_ship_detmirmini_store
            StoreFilter.CARRIAGE -> if (isSelected) ru.melvilor.dmbonus.zoo.R.drawable.ic_store_carriage_white else ru.melvilor.dmbonus.zoo.R.drawable.ic_store_carriage
            StoreFilter.FAVORITE -> R.drawable.ic_24_heart_filled
        }
        // Only the selected favorites tag gets a tint over its heart icon.
        val tintMatrix = if (isSelected && filter == StoreFilter.FAVORITE)
            ImageColorFilterState.TintMatrix(
                ColorValue.Res(ru.melvilor.dmbonus.zoo.R.color.base_light4),
                true
            ) else null

        // FAVORITE has no title resource, so its text falls back to an empty string and the tag
        // shows the heart icon instead.
        val title = when (filter) {
            StoreFilter.DM -> ru.melvilor.dmbonus.zoo.R.string.store_subtype_dm
            StoreFilter.ZOO -> ru.melvilor.dmbonus.zoo.R.string.store_subtype_zoo
            StoreFilter.MINI -> ru.melvilor.dmbonus.zoo.R.string.store_subtype_dm_mini
            StoreFilter.CARRIAGE -> ru.melvilor.dmbonus.zoo.R.string.store_subtype_carriage
            StoreFilter.FAVORITE -> null
        }?.let {
            resourceManager.getString(it)
        } ?: ""
        val showIcon = filter == StoreFilter.FAVORITE
        val tagId = when (filter) {
            StoreFilter.DM -> "dm"
            StoreFilter.ZOO -> "zoo"
            StoreFilter.MINI -> "dm-mini"
            StoreFilter.CARRIAGE -> "carriage"
            StoreFilter.FAVORITE -> "favorites"
        }
        val size = Small
        val selected = isSelected
        return State(
            id = tagId,
            textValue = TextValueState(title),
            counter = count,
            leadingIcon = if (showIcon) ImageValue.Res(icon, tintMatrix) else null,
            fill = fill,
            size = size,
            margins = rect,
            data = filter,
            onClick = handleClick,
            heightObserversManager = heightObservers,
            isEnabled = isEnabled,
            isSelected = selected
        )
    }

    /**
     * Subtypes other than the four handled here are ignored, and counting the same store twice
     * counts it twice.
     */
    fun countStore(store: Store) {
        when(store.subtype) {
            StoreSubType.DM -> dmCount++
            StoreSubType.ZOO -> zooCount++
            StoreSubType.MINI -> miniCount++
            StoreSubType.CARRIAGE -> carriageCount++
            else -> {}
        }
    }
}
