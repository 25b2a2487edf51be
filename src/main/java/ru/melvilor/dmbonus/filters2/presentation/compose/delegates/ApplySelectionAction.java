/*
 * Runs when a value in the multiple-choice sheet is tapped. It asks the owning
 * MultipleFilterDelegate to toggle the captured value within the captured selection, then builds a
 * new multiple sheet from a copy of that selection that carries the resulting key map. It passes
 * the sheet to $onResult. No store write happens here, because $store is only handed on to
 * buildMultipleSheet.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction;

public final class ApplySelectionAction implements Function0<Unit> {
    public final FilterWithUniqueId $filter;
    public final FilterStateHolder $store;
    public final FilterValueWithUniqueId $value;
    public final Set<FilterKeyIdWithType> $keys;
    public final SheetOpenAction $onResult;
    public final FilterSelection.MultipleSelection $selection;
    public final List<FilterValueWithUniqueId> $selectedValues;
    public final List<FilterValueWithUniqueId> $otherValues;
    public final MultipleFilterDelegate this$0;

    /**
     * Arguments come in a different order from the field declarations, and each is stored
     * unchanged, so callers must match this parameter order rather than the field order.
     */
    public ApplySelectionAction(SheetOpenAction sheetOpenAction, MultipleFilterDelegate multipleFilterDelegate, FilterWithUniqueId filterWithUniqueId, List<FilterValueWithUniqueId> list, List<FilterValueWithUniqueId> list2, FilterSelection.MultipleSelection multipleSelection, FilterValueWithUniqueId filterValueWithUniqueId, FilterStateHolder filterStateHolder, Set<FilterKeyIdWithType> set) {
        this.$onResult = sheetOpenAction;
        this.this$0 = multipleFilterDelegate;
        this.$filter = filterWithUniqueId;
        this.$selectedValues = list;
        this.$otherValues = list2;
        this.$selection = multipleSelection;
        this.$value = filterValueWithUniqueId;
        this.$store = filterStateHolder;
        this.$keys = set;
    }

    @Override
    public final Unit invoke() {
        // The map returned by toggleSelectedValue becomes the key map of the selection copy built
        // on the next line, and $selection itself is left as captured.
        Map<FilterKeyIdWithType, Boolean> validSelection = this.this$0.toggleSelectedValue(this.$selection, this.$value);
        // The same $onResult is both passed into buildMultipleSheet and invoked with its result.
        // The last argument is false here, while FilterToggleAction passes the switch state in
        // that slot.
        this.$onResult.invoke(this.this$0.buildMultipleSheet(this.$filter, this.$selectedValues, this.$otherValues, FilterSelection.MultipleSelection.copy$default(this.$selection, validSelection), $onResult, $store, this.$keys, false));
        return Unit.INSTANCE;
    }
}
