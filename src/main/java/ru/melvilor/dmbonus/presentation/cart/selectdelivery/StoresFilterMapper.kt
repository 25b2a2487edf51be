/*
 * Turns store filter models into recycler item states for three filter displays: an express-only
 * strip, a general strip led by an entry that opens the full filter list, and a full list grouped
 * by Group. Every method resolves filter titles through the Application's string resources and
 * wires each filter item's click back to the caller's clickFilter together with the given
 * analytics source. generateFiltersState wraps any produced list in a linear container item.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

import android.app.Application

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.store.Group
import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem

import ru.melvilor.dmbonus.utils.DesignTokens

import ru.melvilor.dmbonus.analytics.Analytics

class StoresFilterMapper(private val app: Application) {

    fun generateExpressFiltersItems(filters: List<StoreFilter>, selectedFilters: List<StoreFilter>, onMap: Boolean, source: Analytics.StoreFilterSource, clickFilter: (StoreFilter, Analytics.StoreFilterSource) -> Unit): List<RecyclerItem> {
        val items = ArrayList<RecyclerItem>()
        filters.filter { it.express }
                // Selected filters that are not fast filters go first
                .sortedByDescending { selectedFilters.contains(it) && !it.fastFilter }
                .forEach {
                    // Membership uses StoreFilter equality, whereas generateFullFiltersItems
                    // matches selection by id.
                    val contains = selectedFilters.contains(it)
                    // Zero-count filters are dropped, and an unselected filter that is not a fast
                    // filter is never shown here.
                    if (it.count != 0 && (contains || it.fastFilter)) {
                        items.add(MapFilterItem.State(
                            id = it.id,
                            icon = it.icon,
                            title = it.title?.let { title -> app.getString(title) } ?: "",
                            count = it.count,
                            data = it,
                            onMap = onMap,
                            selected = contains,
                            click = { data ->
                                (data as? StoreFilter)?.let { item -> clickFilter(item, source) }
                            }
                        ))
                    }
                }
        return items
    }

    /**
     * When openFilters is null, the leading entry's click does nothing.
     */
    fun generateFiltersItems(filters: List<StoreFilter>, selectedFilters: List<StoreFilter>, onMap: Boolean, source: Analytics.StoreFilterSource, openFilters: (() -> Unit)? = null, clickFilter: (StoreFilter, Analytics.StoreFilterSource) -> Unit): List<RecyclerItem> {
        val items = ArrayList<RecyclerItem>()
        // Entry that opens the full filter list
        items.add(MapFilterItem.State(
            id = "FullFilter",
            icon = R.drawable.ic_stores_filter,
            title = app.getString(R.string.filter),
            count = selectedFilters.size,
            data = object : MapFilter {},
            onMap = onMap,
            selected = false,
            color = selectedFilters.isNotEmpty(),
            padding = if (onMap) null else DesignTokens.mapPadding,
            click = { openFilters?.invoke() }
        ))
        // Same ordering rule as the express strip, but over all filters rather than only express
        // ones.
        filters.sortedByDescending { selectedFilters.contains(it) && !it.fastFilter }
                .forEach {
                    val contains = selectedFilters.contains(it)
                    // A zero count only hides a filter once it is loaded. Until then the filter
                    // stays and is drawn inactive: count 0 with loaded false and fastFilter true
                    // gives an item with active false.
                    if (it.count != 0 || !it.loaded) {
                        if (contains || it.fastFilter) {
                            items.add(MapFilterItem.State(
                                id = it.id,
                                icon = it.icon,
                                title = it.title?.let { title -> app.getString(title) } ?: "",
                                count = it.count,
                                data = it,
                                onMap = onMap,
                                selected = contains,
                                active = it.count != 0,
                                padding = if (onMap) null else DesignTokens.mapPadding,
                                click = { data ->
                                    (data as? StoreFilter)?.let { item -> clickFilter(item, source) }
                                }
                            ))
                        }
                    }
                }
        return items
    }

    fun generateFullFiltersItems(filters: List<StoreFilter>, selectedFilters: List<StoreFilter>, source: Analytics.StoreFilterSource, clickFilter: (StoreFilter, Analytics.StoreFilterSource) -> Unit): List<RecyclerItem> {
        val items = ArrayList<RecyclerItem>()
        // Two 32-high spacers lead the list, both the same instance with id "empty".
        items.add(dummyEmptyItemState)
        items.add(dummyEmptyItemState)
        // Groups follow enum declaration order. Only TYPE and SERVICES get a title, and the check
        // is on the whole filters list, so a title can appear with no items under it.
        Group.values().forEach { group ->
            if (group == Group.TYPE || group == Group.SERVICES) {
                if (filters.isNotEmpty()) {
                    items.add(TitleItem.State(
                        group.toString(),
                        app.getString(group.string),
                        padding = DesignTokens.titlePadding,
                        textAppearance = R.style.Bold_20_Black
                    ))
                }
            }
            // Filters with show false are skipped, and sortedBy moves zero-count filters to the
            // end of their group (false sorts before true) while keeping the rest in input order.
            filters.filter { it.group == group && it.show }.sortedBy { it.count == 0 }.forEach {
                items.add(MapFilterItem.State(
                    id = it.id,
                    icon = it.icon,
                    title = it.title?.let { title -> app.getString(title) } ?: "",
                    count = it.count,
                    data = it,
                    onMap = false,
                    selected = selectedFilters.firstOrNull { selected -> selected.id == it.id } != null,
                    active = it.count > 0,
                    click = { data ->
                        (data as? StoreFilter)?.let { item -> clickFilter(item, source) }
                    }
                ))
            }
        }
        return items
    }

    /**
     * A null list gives null. The id embeds the item count, so five items give "filters5", and the
     * container id changes whenever the count does.
     */
    fun generateFiltersState(filterItems: List<RecyclerItem>?): RecyclerItem? = filterItems?.let {
        RecyclerContainerItem.State(
            id = "filters${it.size}",
            matchParentWidth = false,
            nestedScrollingEnabled = false,
            layoutType = RecyclerContainerItem.LayoutType.Linear,
            items = it,
            decoration = null,
            padding = DesignTokens.recyclerPadding
        )
    }


    /**
     * Although declared after the methods, this initializer runs during construction, so it is set
     * before any method can use it.
     */
    private val dummyEmptyItemState = EmptyItem.State(
        id = "empty",
        height = 32
    )

}
