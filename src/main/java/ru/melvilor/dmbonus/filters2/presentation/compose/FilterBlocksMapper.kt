/*
 * Turns the filter list and a short-list count into the ordered blocks the filter screen renders,
 * reading its inputs from the view model at each call. The result is built in a fixed order: a
 * block of filters that already have a selection, then one block that joins the receiving-address
 * switch with the delivery-speed choice, then one block per visible filter according to its type,
 * and finally a "show all" block when some filters are cut off. Every clickable option gets its
 * own action object bound to the same filter session, so clicks change that session and not the
 * mapper. Flags and state values are read once per call, so the mapper has to run again before the
 * blocks reflect any change.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import kotlin.math.max
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.domain.usersapi.requiredaddress.getReceivingControlTitle
import ru.melvilor.dmbonus.ext.addNonNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.toSingleSelection
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterClickHandler
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterCommitAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterRemoveAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterRemoveCommitAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterSubmitAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterToggleAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.RangeFilterDelegate
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SegmentedControlHandler
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SelectedKeyFirstComparator
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SliderShortcutAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SliderStateAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.TitleComparator
import ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock.DmFilterReceivingBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock.DmFilterSelectedBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlockData
import ru.melvilor.dmbonus.model.goods.filter.FilterType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.uikit.compose.segmentedcontrol.DmSegmentedControlDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

class FilterBlocksMapper(private val viewModel: FiltersViewModel) :
    (List<FilterWithUniqueId>, Int) -> List<FilterBlock> {
    override fun invoke(
        filters: List<FilterWithUniqueId>,
        shortCount: Int
    ): List<FilterBlock> {
        // The delegates and the session are shared by every action built below, so a change made
        // through one block is seen by the others on the next mapping.
        val delegates = viewModel.filterDelegates
        val filterSession = viewModel.filterSession
        // Only the current values of these state holders are read, so the blocks keep whatever
        // these flags were when the call ran.
        val hasReceivingAddress = viewModel.hasReceivingAddress.value
        val isAddressReceivingChecked = viewModel.isAddressChecked.value
        val onReceivingAddressForChosenAddressClick =
            viewModel::handleReceivingAddressClick
        // A missing or null saved value counts as collapsed, because the comparison is with true.
        val isFiltersExpanded =
            viewModel.savedStateHandle.get<Boolean>("is_filters_expanded") == true
        val filtersExpandData = FilterExpandedData(
            isFiltersExpanded = isFiltersExpanded,
            setExpanded = viewModel::setFiltersExpanded
        )

        // One sheet-opening action is created per call and passed to every block that can open a
        // sheet.
        val onSheetOpen = SheetOpenAction(viewModel)
        // Example: with 10 filters and shortCount 4, the collapsed state shows 4 filters and the
        // expanded state shows all 10. A zero or negative count gives no per-type blocks, but the
        // applied and receiving blocks can still appear.
        val displayCount =
            if (isFiltersExpanded) filters.size else shortCount
        val visibleFilters =
            if (displayCount <= 0) emptyList() else filters.take(displayCount)
        val items = buildList {
            // The delivery-speed filter is taken only from the visible filters, so it drops out of
            // the receiving block when collapsing hides it. The per-type loop below has no branch
            // naming this type, so it gets no second block there.
            val deliverySpeedFilter = visibleFilters
                .firstOrNull { it.type == FilterType.DELIVERY_SPEED.value }

            // Filters that currently have a selection in the session
            val filterValueIds =
                filterSession.filters.values.toList().mapTo(mutableSetOf()) { it.key }
            // This uses the full list, not only the visible filters, so a filter hidden by
            // collapsing still shows in the selected block once it has a value. When the session
            // holds another kind of selection for the id, an empty multiple selection stands in,
            // so the click handler always gets that type.
            val appliedFilters =
                filters.filter { it.id in filterValueIds }.mapTo(mutableSetOf()) { filter ->
                    val sessionSelection = filterSession.selectFilter(filter.id)
                    val selection = sessionSelection as? FilterSelection.MultipleSelection
                        ?: FilterSelection.MultipleSelection(filter.id, emptyMap())
                    DmFilterSelectedBlockData(
                        filterId = filter.id,
                        title = filter.title,
                        onBlockClick = FilterClickHandler(
                            delegates = delegates,
                            filter = filter,
                            selection = selection,
                            filterSession = filterSession,
                            onSheetOpen = onSheetOpen
                        ),
                        onClearClick =
                            FilterRemoveAction(
                                filterSession = filterSession,
                                filter = filter
                            )
                    )
                }

            // The selected block is added only when at least one filter has a selection. Otherwise
            // nothing is added at this position.
            addNonNull(
                if (appliedFilters.isNotEmpty()) FilterBlock.SelectedBlock(appliedFilters)
                else null
            )

            // The receiving block appears when either part exists, and the missing part is passed
            // to it as null.
            if (deliverySpeedFilter != null || hasReceivingAddress) {
                val data = if (hasReceivingAddress) {
                    val receivingDependencies = delegates.receivingDelegate
                    // The saved address can be null. Both the kind mapping and the title extension
                    // take the nullable values, and the title falls back to an empty string.
                    val model = receivingDependencies.dmPreferences.getRequiredAddress()
                    val kind = receivingDependencies.receivingControlMapper.toKind(
                        model?.storeType,
                        model?.type
                    )
                    // If there is no selection under "ReceivingAddress", or it is of another type,
                    // the flag is false and the first segment is shown.
                    val isProductsFromAllSelected = (filterSession.selectFilter("ReceivingAddress") as? FilterSelection.ReceivingAddressSelection)
                            ?.isProductsFromAllSelected == true
                    // A new selection carrying the current flag is handed to the segment handler,
                    // which writes it to the session.
                    val receivingSelection = FilterSelection.ReceivingAddressSelection(
                        isProductsFromAllSelected = isProductsFromAllSelected
                    )
                    DmFilterReceivingBlockData(
                        selectedAddress = model.getReceivingControlTitle(
                            true,
                            receivingDependencies.addressFormatter,
                            receivingDependencies.resManager,
                            isAddressReceivingChecked
                        ).orEmpty(),
                        model =
                            kind,
                        onAddressClick =
                            onReceivingAddressForChosenAddressClick,
                        segmentedControl = if (isProductsFromAllSelected) {
                            DmSegmentedControlDefaults.Segment.SECOND
                        } else {
                            DmSegmentedControlDefaults.Segment.FIRST
                        },
                        leftSegmentText = when (kind) {
                            ReceivingControlItemV2.Kind.MELVILOR,
                            ReceivingControlItemV2.Kind.ZOOZAVR,
                            ReceivingControlItemV2.Kind.MELVILOR_MINI,
                            ReceivingControlItemV2.Kind.ESHE,
                            ->
                                receivingDependencies.resManager.getString2(R.string.segmented_control_in_my_store)
                            ReceivingControlItemV2.Kind.PVZ,
                            ReceivingControlItemV2.Kind.POSTAMAT,
                            ->
                                receivingDependencies.resManager.getString2(R.string.segmented_control_in_my_pos)
                            ReceivingControlItemV2.Kind.DELIVERY ->
                                receivingDependencies.resManager.getString2(R.string.segmented_control_in_my_address)
                            ReceivingControlItemV2.Kind.UNDEFINED ->
                                null
                        },
                        rightSegmentText =
                            receivingDependencies.resManager.getString2(R.string.segmented_control_all_products),
                        segmentedControlHandler = SegmentedControlHandler(
                            filterSession =
                                filterSession,
                            receivingSelection
                        ),
                    )
                } else {
                    null
                }

                // The delivery-speed block exists only when that filter and its values are
                // present. Each option's selection pairs the filter id with the value key, and
                // that same selection is used both to check the selected state and to commit.
                val deliverySpeedItems = deliverySpeedFilter?.values?.let { values ->
                    FilterBlock.SingleBlock(
                        id = deliverySpeedFilter.id,
                        title = deliverySpeedFilter.title,
                        options = values.map { value ->
                            val selection = FilterSelection.SingleSelection(
                                filterId = deliverySpeedFilter.id,
                                valueFilterKey = value.filterKeyIdWithType
                            )

                            // Unlike the single-choice branch below, the option id here is the
                            // value's id and not the filter's id.
                            DmFilterSingleBlockData(
                                filterId = value.id,
                                title = value.title,
                                isSelected = filterSession.containsFilter(selection),
                                onClick = FilterCommitAction(
                                    filterSession = filterSession,
                                    selection = selection
                                )
                            )
                        }
                    )
                }

                // The wrapper is always non-null, so the addNonNull call below always adds it.
                val receivingBlock = FilterBlock.ReceivingControlBlock(
                    receivingData = data,
                    deliverySpeedBlock = deliverySpeedItems
                )

                addNonNull(receivingBlock)
            }

            // Each branch gives a block or null. A filter type the code does not handle also
            // yields null, and null blocks are skipped.
            visibleFilters.forEach { filter ->
                val block = when (filter.type) {
                    FilterType.MULTIPLE.value -> {
                        val delegate = delegates.multipleDelegate
                        val values = filter.values.orEmpty()
                        // Popular ids are collected into a set, so the partition below checks
                        // membership without scanning the list. If there are no popular values,
                        // the set is empty and every value counts as regular.
                        val popularValueIds =
                            filter.popularValues?.mapTo(mutableSetOf()) { it.id }.orEmpty()

                        // Partition keeps the original order inside both groups.
                        val (popularValues, regularValues) = values.partition { value ->
                            value.id in popularValueIds
                        }

                        when {
                            regularValues.isEmpty() && popularValues.isEmpty() -> null
                            else -> {
                                // The session selection is used if it is a multiple selection.
                                // Otherwise an empty one stands in, so every value counts as
                                // unselected.
                                val sessionSelection = filterSession.selectFilter(filter.id)
                                val selection = sessionSelection as? FilterSelection.MultipleSelection
                                    ?: FilterSelection.MultipleSelection(filter.id, emptyMap())

                                val selectedKeys = selection.valueFilterKeys

                                val (selectedPopular, unselectedPopular) = delegate
                                    .partitionByState(popularValues, selection)
                                val (selectedRegular, unselectedRegular) = delegate
                                    .partitionByState(regularValues, selection)

                                // Selected popular and selected regular values are merged and
                                // sorted by title, so all chosen values lead the option list
                                // together.
                                val allSelected = (selectedPopular + selectedRegular)
                                    .sortedWith(TitleComparator())

                                // At most 15 places are reserved. Each selected key uses one, and
                                // the result never drops below zero.
                                val remainingShortCount = max(
                                    0,
                                    15 - selectedKeys.size
                                )
                                // No short list when the filter has no visible count
                                val withInfoIcon = filter.visibleCount == 0
                                // This local value hides the shortCount parameter. Example: with 4
                                // selected keys, 4 + 11 gives 15. With 20 selected keys, 20 + 0
                                // gives 20. With the info icon shown, the count is 0 and firstPart
                                // is empty.
                                val shortCount = (
                                    if (!withInfoIcon) selectedKeys.size + remainingShortCount else null
                                ).orZeroInt()

                                // firstPart takes only unselected regular values. The options list
                                // holds the selected values first, then the unselected popular
                                // ones.
                                FilterBlock.MultipleBlock(
                                    id = filter.id,
                                    title = filter.title,
                                    firstPart = unselectedRegular.take(shortCount).map { value ->
                                        delegate.createMultipleBlock(selection, value, filterSession)
                                    },
                                    options = buildList {
                                        // The selected values come first, in title order.
                                        addAll(
                                            allSelected.map { value ->
                                                delegate.createMultipleBlock(selection, value, filterSession)
                                            }
                                        )
                                        // The unselected popular values follow, in their original
                                        // order.
                                        addAll(
                                            unselectedPopular.map { value ->
                                                delegate.createMultipleBlock(selection, value, filterSession)
                                            }
                                        )
                                    },
                                    onShowAllClick = FilterToggleAction(
                                        delegate = delegate,
                                        selection = selection,
                                        onSheetOpen = onSheetOpen,
                                        filter = filter,
                                        selectedRegular = selectedRegular,
                                        unselectedRegular = unselectedRegular,
                                        selectedPopular = selectedPopular,
                                        unselectedPopular = unselectedPopular,
                                        filterSession = filterSession,
                                    ),
                                    withSearch = filter.searchVisible == true,
                                    isShowsShowAll =
                                        popularValues.size + regularValues.size <= 15,
                                    withInfoIcon = withInfoIcon
                                )
                            }
                        }
                    }
                    // If the filter has no values, the block is null.
                    FilterType.SINGLE.value -> {
                        val delegate = delegates.singleDelegate
                        filter.values?.let { values ->
                            val sessionFilter = filterSession.startFilters[filter.id]
                            val selection = sessionFilter as? FilterSelection.SingleSelection
                            // The comparator receives the start selection, which can be null, and
                            // the option data is built in the sorted order.
                            val options = values
                                .sortedWith(SelectedKeyFirstComparator(selection))
                                .map { value ->
                                    val valueSelection =
                                        value.filterKeyIdWithType.toSingleSelection()

                                    // A value with a total of 0 is marked as empty but keeps its
                                    // click action.
                                    DmFilterSingleBlockData(
                                        filterId = filter.id,
                                        title = value.title,
                                        isEmpty = value.total == 0,
                                        isSelected = filterSession.containsFilter(valueSelection),
                                        onClick = FilterRemoveCommitAction(
                                            delegate = delegate,
                                            selection = valueSelection,
                                            value = value,
                                            filterSession = filterSession
                                        )
                                    )
                                }

                            FilterBlock.SingleBlock(
                                id = filter.id,
                                title = filter.title,
                                options = options
                            )
                        }
                    }
                    // The range values come from the filter's main bounds, and a missing min or
                    // max becomes zero.
                    FilterType.RANGE.value -> {
                        val delegate = delegates.rangeDelegate
                        val states = delegate.inputStates
                        val min = filter.value?.main?.min.orZero()
                        val max = filter.value?.main?.max.orZero()
                        val sessionSelection = filterSession.selectFilter(filter.id)
                        val selection = sessionSelection as? FilterSelection.RangeSelection
                        // Without a stored range selection, the slider defaults to the full range
                        // from min to max.
                        val selectedMin = selection?.range?.first ?: min
                        val selectedMax = selection?.range?.second ?: max

                        // The states map must already hold the "from_" and "to_" entries for this
                        // filter id. Map.getValue throws for a missing key unless the map was
                        // built with a default.
                        val fromState = states.getValue("from_${filter.id}")
                        val toState = states.getValue("to_${filter.id}")
                        // The slider fields are seeded from the selected bounds before the block
                        // is built. The same state objects are also handed to the shortcut and
                        // slider actions.
                        RangeFilterDelegate.applyDefaults(
                            fromState = fromState,
                            toState = toState,
                            defaultFrom = selectedMin,
                            defaultTo = selectedMax
                        )
                        FilterBlock.RangeBlock(
                            id = filter.id,
                            title = if (filter.id == "price") {
                                delegate.resManager.getString2(ru.melvilor.dmbonus.zoo.R.string.price_with_currency)
                            } else {
                                filter.title
                            },
                            fromState = fromState,
                            toState = toState,
                            options = filter.shortcuts?.map { shortcut ->
                                val isSelected = (
                                        filterSession.selectFilter(filter.id) as? FilterSelection.RangeSelection
                                        )?.shortcut == shortcut
                                DmTagDefaults.State(
                                    title = shortcut.title,
                                    visuallyDisabled = !shortcut.enabled,
                                    fill = DmTagDefaults.Fill.Additional,
                                    size = DmTagDefaults.Size.Small,
                                    isActive = isSelected,
                                    onClick = SliderShortcutAction(
                                        delegate = delegate,
                                        shortcut = shortcut,
                                        isSelected = isSelected,
                                        filterId = filter.id,
                                        fromState = fromState,
                                        toState = toState,
                                        min = min,
                                        max = max,
                                        filterSession = filterSession
                                    )
                                )
                            },
                            onStateChanged = SliderStateAction(
                                delegate = delegate,
                                fromState = fromState,
                                toState = toState,
                                min = min,
                                max = max,
                                filterSession = filterSession,
                                filterId = filter.id
                            )
                        )
                    }
                    // The toggle uses only the first value's key. With no values or no key, the
                    // block is null.
                    FilterType.TOGGLE.value -> {
                        filter.values?.firstOrNull()?.filterKeyIdWithType?.let { key ->
                            val selection = FilterSelection.ToggleSelection(filter.id, key)
                            // The toggle is disabled when the first value's total is 0. Its
                            // selected state and its action both use the same selection.
                            FilterBlock.ToggleBlock(
                                id = filter.id,
                                title = filter.title,
                                enabled = filter.values?.firstOrNull()?.total != 0,
                                isSelected = filterSession.containsFilter(selection),
                                onAction = FilterSubmitAction(filterSession, selection)
                            )
                        }
                    }
                    else -> null
                }

                // Null blocks from unsupported or empty filters are skipped, so the output holds
                // only the blocks that can be rendered.
                addNonNull(block)
            }

            // When expanded, every filter is visible, so no show-all block is added.
            if (filters.size > visibleFilters.size) {
                // The block calls the expand data's invoke when the user taps it, using the setter
                // captured at the start of the call.
                add(FilterBlock.ShowAllFilterBlock(filtersExpandData::invoke))
            }
        }

        // The list is returned in the order it was built: the selected block, then the receiving
        // block, then the per-filter blocks, then show-all.
        return items
    }
}
