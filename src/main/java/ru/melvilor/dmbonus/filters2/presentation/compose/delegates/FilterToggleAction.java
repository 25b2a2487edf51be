/*
 * Opens the multiple-choice sheet for a filter when its switch changes. It first resets the owning
 * delegate's selectedValueMap to match the captured selection. It then joins the two pairs of
 * value lists into two combined lists and builds the sheet with the switch state as the final
 * flag. The sheet goes to $onResult, and the session is only passed into buildMultipleSheet.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction;

public final class FilterToggleAction implements Function1<Boolean, Unit> {
    public final FilterWithUniqueId $filter;
    public final FilterStateHolder $session;
    public final FilterSelection.MultipleSelection $state;
    public final MultipleFilterDelegate this$0;
    public final SheetOpenAction $onResult;
    public final List<FilterValueWithUniqueId> $selectedValues;
    /**
     * Despite its name, this field holds FilterValueWithUniqueId elements, taken from the third
     * list argument.
     */
    public final List<FilterValueWithUniqueId> $selectedKeys;
    public final List<FilterValueWithUniqueId> $otherValues;
    /**
     * Also holds values rather than keys; it comes from the fourth list argument and is appended
     * after $selectedKeys.
     */
    public final List<FilterValueWithUniqueId> $otherKeys;

    public FilterToggleAction(MultipleFilterDelegate multipleFilterDelegate, FilterSelection.MultipleSelection multipleSelection, SheetOpenAction sheetOpenAction, FilterWithUniqueId filterWithUniqueId, List<FilterValueWithUniqueId> list, List<FilterValueWithUniqueId> list2, List<FilterValueWithUniqueId> list3, List<FilterValueWithUniqueId> list4, ProductFilterSession productFilterSession) {
        this.this$0 = multipleFilterDelegate;
        this.$state = multipleSelection;
        this.$onResult = sheetOpenAction;
        this.$filter = filterWithUniqueId;
        this.$selectedValues = list;
        this.$otherValues = list2;
        this.$selectedKeys = list3;
        this.$otherKeys = list4;
        this.$session = productFilterSession;
    }

    @Override
    public final Unit invoke(Boolean hidden) {
        // Unboxing means a null argument throws NullPointerException.
        boolean isHidden = hidden;
        Map<FilterKeyIdWithType, Boolean> selectedKeys = this.$state.valueFilterKeys;
        // the delegate's working copy starts from the current selection
        this.this$0.selectedValueMap.clear();
        // Clearing and then copying discard any edits earlier actions left in the delegate's map,
        // such as the all-false entries written by FilterResetAllAction.
        this.this$0.selectedValueMap.putAll(selectedKeys);
        // plus keeps order, with $selectedValues first; for example, [a] plus [b, c] gives [a, b,
        // c].
        List<FilterValueWithUniqueId> selectedValues = CollectionsKt.plus(this.$selectedValues, this.$otherValues);
        // Same ordering rule for the third and fourth lists, so the combined list follows the
        // constructor's list3 then list4.
        List<FilterValueWithUniqueId> selectedKeys2 = CollectionsKt.plus(this.$selectedKeys, this.$otherKeys);
        // $state is passed unchanged, along with its map's key set, which is a view of
        // valueFilterKeys, and the switch state is passed as the final flag.
        this.$onResult.invoke(this.this$0.buildMultipleSheet(this.$filter, selectedValues, selectedKeys2, this.$state, $onResult, $session, selectedKeys.keySet(), isHidden));
        return Unit.INSTANCE;
    }
}
