/*
 * Picks a new value in a single-choice filter and rebuilds the sheet without committing. The
 * owning delegate's selectedKeys drops the keys matched by $selection and gains $value's key. The
 * sheet is then built from $entry and goes to $onResult when it is non-null.
 * FilterRemoveCommitAction makes the same key edit but writes to the session instead.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction;
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData;

public final class FilterValueApplyAction implements Function0<Unit> {
    public final FilterStateHolder $store;
    public final SheetOpenAction $onResult;
    public final FilterSelection.SingleSelection $entry;
    public final FilterWithUniqueId $filter;
    public final FilterSelection.SingleSelection $selection;
    public final SingleFilterDelegate this$0;
    public final FilterValueWithUniqueId $value;

    /**
     * Two SingleSelection arguments are taken: the first becomes $selection, which drives key
     * matching, and the second becomes $entry, which is handed to the sheet builder.
     */
    public FilterValueApplyAction(SingleFilterDelegate singleFilterDelegate, FilterSelection.SingleSelection singleSelection, FilterValueWithUniqueId filterValueWithUniqueId, FilterWithUniqueId filterWithUniqueId, FilterStateHolder filterStateHolder, FilterSelection.SingleSelection singleSelection2, SheetOpenAction sheetOpenAction) {
        this.this$0 = singleFilterDelegate;
        this.$selection = singleSelection;
        this.$value = filterValueWithUniqueId;
        this.$filter = filterWithUniqueId;
        this.$store = filterStateHolder;
        this.$entry = singleSelection2;
        this.$onResult = sheetOpenAction;
    }

    @Override
    public final Unit invoke() {
        // The old keys are removed before the new one is added, so the matcher cannot remove the
        // freshly added key.
        this.this$0.selectedKeys.removeIf(new SingleValueKeyMatcher(this.$selection)::invoke);
        this.this$0.selectedKeys.add(this.$value.getFilterKeyIdWithType());

        // $entry, not $selection, goes to buildSingleSheet, while the key set it works from
        // already holds the new value.
        BottomSheetData.SingleData sheet = this.this$0.buildSingleSheet(this.$filter, $store, this.$entry, $onResult);

        // When the builder returns null, $onResult is skipped and the key edit above still stands.
        if (sheet != null) {
            $onResult.invoke(sheet);
        }
        return Unit.INSTANCE;
    }
}
