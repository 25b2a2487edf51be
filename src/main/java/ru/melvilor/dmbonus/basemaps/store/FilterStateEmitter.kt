/*
 * Rebuilds the store-filter UI each time the filter flow emits: the quick-filter row, the full
 * filter list, the dialog header and the bottom buttons, all assigned to values held by the
 * presenter's stores filter delegate. The emitted Unit carries no data; each emission only
 * triggers a fresh read of all filters and the current selection from the delegate's providers.
 * Filters are split by Group, sorted with ZeroCountComparator and turned into tag items whose
 * clicks route back to the delegate's clickFilter. The full-mode flag switches the header title,
 * favorites visibility, group titles and which buttons appear.
 */
package ru.melvilor.dmbonus.basemaps.store

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basemaps.mapper.FullFilterClickHandler
import ru.melvilor.dmbonus.basemaps.mapper.StoreFilterItemFactory
import ru.melvilor.dmbonus.basemaps.mapper.ZeroCountComparator
import ru.melvilor.dmbonus.model.store.Group
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class FilterStateEmitter(private val owner: StoresMapPresenter) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        with(owner.storesFiltersDelegate) {
            val mapper = storesFilterMapper
            // In full mode the quick filters are built with isMapLoaded as the argument; outside
            // full mode the argument is true regardless of map state.
            quickFilters.value = buildFilterItems(if (isFullMode) isMapLoaded else true)

            val filters = filtersProvider()
            // The selection read here drives each tag's selected state; the button block below
            // calls selectedFiltersProvider again rather than reusing this value.
            val selectedFilters = selectedFiltersProvider()
            val source = Analytics.StoreFilterSource.MAP
            // A bound reference, so every tag's click handler calls this delegate's clickFilter.
            val clickFilter = this::clickFilter
            val groups = Group.entries
            val items = ArrayList<RecyclerItem>()
            // The when below covers exactly MAIN and OTHERS, so Group has two entries and the size
            // check adds a second emptyState, giving two leading empty items.
            items.add(mapper.emptyState)
            if (groups.size > 1) {
                items.add(mapper.emptyState)
            }
            for (group in groups) {
                // A title row goes only before the OTHERS group, and only outside full mode when
                // the filter list is non-empty; the MAIN group gets no title in this loop.
                if (groups.size > 1 && group == Group.OTHERS && filters.isNotEmpty() && !isFullMode) {
                    val titleRes = when (group) {
                        Group.MAIN -> R.string.filter
                        Group.OTHERS -> R.string.others
                    }
                    items.add(
                        TitleItem.State(
                            group.toString(),
                            resManager.getString(titleRes),
                            dmPadding = DpRectPresets.titleMargin,
                            titleStyle = R.style.Bold_135B_BaseDark
                        )
                    )
                }
                // Keeps only this group's filters whose show flag is set; a group with none adds
                // no tags.
                val groupFilters = filters
                    .filter { it.group == group && it.show }
                    .sortedWith(ZeroCountComparator())
                for (filter in groupFilters) {
                    // Selection is matched by filter id, not by object equality.
                    val isSelected = selectedFilters.any { it.id == filter.id }
                    val isFavorite = filter is StoreFilter.Favorites
                    // Favorites are shown only in full mode
                    if (isFullMode || !isFavorite) {
                        items.add(
                            TagItem.State(
                                id = filter.id.name,
                                textValue = mapper.getFilterTitle(filter, isFullMode),
                                leadingIcon = mapper.getFilterIcon(
                                    filter = filter,
                                    darkMode = isSelected,
                                    enabled = filter.count > 0,
                                    selected = isSelected
                                ),
                                fill = TagItem.Fill.ADDITIONAL,
                                size = TagItem.Size.Small,
                                isSelected = isSelected,
                                isEnabled = filter.count > 0,
                                margins = StoreFilterItemFactory.tagMargin,
                                onClick = FullFilterClickHandler(clickFilter, filter, source),
                                heightObserversManager = mapper.heightObserversManager
                            )
                        )
                    }
                }
            }
            // The whole list is replaced on each emission rather than patched.
            owner.storesFiltersDelegate.filters.value = items

            // Full mode hides the close button and uses its own title.
            val headerRes = if (isFullMode) R.string.basket_stores_filter_header else R.string.filter
            // The header uses a fixed id, and its close action hides the filters through the same
            // hideFiltersLoading used by the apply buttons.
            headerTitle.value = HeaderForDialogItem.State(
                "full_filter_header_flow",
                title = resManager.getString(headerRes),
                isCloseVisible = !isFullMode,
                onClickClose = this::hideFiltersLoading
            )

            // With no selection the buttons are cleared to null; full mode shows a single apply
            // button, otherwise a clear and show pair.
            buttons.value = when {
                selectedFiltersProvider().isEmpty() -> null
                isFullMode -> MainButtonContainer.State.Single(
                    backgroundColor = ColorValue.Res(R.color.base_light4),
                    button = ButtonItem.State(
                        "applyButton",
                        kind = ButtonItem.Kind.MAIN,
                        fill = ButtonItem.Fill.PRIMARY,
                        size = ButtonItem.Size.Medium(),
                        text = resManager.getString(R.string.basket_stores_filter_apply),
                        textMaxLines = 1,
                        onClick = { hideFiltersLoading() },
                        dmPadding = DpRectPresets.buttonMargin,
                        width = ViewDimension.MatchParent
                    )
                )
                else -> {
                    // The count comes from the stores currently on the map and is capped for
                    // display: 1500 becomes the text "999+", while 42 is passed to the format as
                    // the number itself.
                    val count = mapStoresProvider().size
                    val showText = resManager.getString(
                        R.string.stores_filter_apply_button_text,
                        if (count > 999) "999+" else count
                    )
                    MainButtonContainer.State.Double(
                        firstButton = ButtonItem.State(
                            "closeButton",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                            size = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f125),
                            text = resManager.getString(R.string.filter_buttons_clear),
                            textMaxLines = 1,
                            onClick = { owner.getPresenterScope().launch { owner.storesProvider.clearFilters() } },
                            width = ViewDimension.MatchParent
                        ),
                        secondButton = ButtonItem.State(
                            "showButton",
                            kind = ButtonItem.Kind.MAIN,
                            fill = ButtonItem.Fill.PRIMARY.copy(textColor = ColorToken.Base.light4),
                            size = ButtonItem.Size.Medium(baseTextAppearance = TextStyleToken.Bold.f125),
                            text = showText,
                            textMaxLines = 1,
                            onClick = { hideFiltersLoading() },
                            width = ViewDimension.MatchParent
                        )
                    )
                }
            }
        }
    }
}
