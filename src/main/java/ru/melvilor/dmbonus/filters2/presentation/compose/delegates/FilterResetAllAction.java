/*
 * Sets every value of a multiple filter to unselected and shows the rebuilt sheet. It reads the
 * keys of the owning delegate's selectedValueMap, maps each one to FALSE, and writes that map back
 * into selectedValueMap. It then builds a multiple sheet from a copy of $selection that carries
 * the same all-false map, and passes the sheet to $onResult. No updateFilter call happens here.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction;

public final class FilterResetAllAction implements Function0<Unit> {
    public final FilterWithUniqueId $filter;
    public final FilterStateHolder $store;
    public final FilterSelection.MultipleSelection $selection;
    public final List<FilterValueWithUniqueId> $selectedValues;
    public final List<FilterValueWithUniqueId> $otherValues;
    public final SheetOpenAction $onResult;
    public final MultipleFilterDelegate this$0;
    public final Set<FilterKeyIdWithType> $keys;

    public FilterResetAllAction(MultipleFilterDelegate multipleFilterDelegate, SheetOpenAction sheetOpenAction, FilterWithUniqueId filterWithUniqueId, List<FilterValueWithUniqueId> list, List<FilterValueWithUniqueId> list2, FilterSelection.MultipleSelection multipleSelection, FilterStateHolder filterStateHolder, Set<FilterKeyIdWithType> set) {
        this.this$0 = multipleFilterDelegate;
        this.$onResult = sheetOpenAction;
        this.$filter = filterWithUniqueId;
        this.$selectedValues = list;
        this.$otherValues = list2;
        this.$selection = multipleSelection;
        this.$store = filterStateHolder;
        this.$keys = set;
    }

    @Override
    public final Unit invoke() {
        // keySet is a live view of selectedValueMap, so the keys must be copied out before the
        // clear below, or the loop would have nothing to read.
        Iterable<FilterKeyIdWithType> keys = this.this$0.selectedValueMap.keySet();
        // The capacity is derived from the key count and never falls below 16, so a handful of
        // keys still gets 16 slots. LinkedHashMap keeps the keys in the order they were iterated.
        Map<FilterKeyIdWithType, Boolean> updatedSelectedKeys = new LinkedHashMap<>(RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(keys, 10)), 16));
        // every known value is reset to unselected
        for (FilterKeyIdWithType key : keys) {
            // Keys are kept with FALSE rather than removed, so the sheet still sees every value,
            // each one unselected.
            updatedSelectedKeys.put(key, Boolean.FALSE);
        }
        // Clearing and refilling keep the same map object, which FilterSaveSelectionAction and
        // FilterToggleAction also read or refill.
        this.this$0.selectedValueMap.clear();
        this.this$0.selectedValueMap.putAll(updatedSelectedKeys);
        // The selection copy carries updatedSelectedKeys, while the delegate holds its own copy of
        // the same entries via putAll, and false is passed as the final flag.
        this.$onResult.invoke(this.this$0.buildMultipleSheet(this.$filter, this.$selectedValues, this.$otherValues, FilterSelection.MultipleSelection.copy$default(this.$selection, updatedSelectedKeys), $onResult, $store, this.$keys, false));
        return Unit.INSTANCE;
    }
}
