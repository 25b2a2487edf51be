/*
 * Removes a filter's keys from the owning SingleFilterDelegate's shared selectedKeys set, then
 * rebuilds the single-choice sheet. The new sheet goes to $onResult only if one was built. The
 * session is not written here; $store is only passed to buildSingleSheet.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction;
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData;

public final class FilterRemoveApplyAction implements Function0<Unit> {
    public final FilterStateHolder $store;
    public final SheetOpenAction $onResult;
    public final FilterSelection.SingleSelection $entry;
    public final FilterWithUniqueId $filter;
    public final SingleFilterDelegate this$0;

    public FilterRemoveApplyAction(SingleFilterDelegate singleFilterDelegate, FilterWithUniqueId filterWithUniqueId, FilterStateHolder filterStateHolder, FilterSelection.SingleSelection singleSelection, SheetOpenAction sheetOpenAction) {
        this.this$0 = singleFilterDelegate;
        this.$filter = filterWithUniqueId;
        this.$store = filterStateHolder;
        this.$entry = singleSelection;
        this.$onResult = sheetOpenAction;
    }

    @Override
    public final Unit invoke() {
        // Edits the delegate's selectedKeys in place, dropping every key for which a
        // SelectionHandler made from $filter and 0 returns true. Other actions on the same
        // delegate therefore see the change.
        this.this$0.selectedKeys.removeIf(new SelectionHandler(this.$filter, 0)::invoke);

        // The sheet is built after the removal above, so it is built from the reduced key set.
        BottomSheetData.SingleData sheet = this.this$0.buildSingleSheet(this.$filter, $store, this.$entry, $onResult);

        // A null result means buildSingleSheet produced no sheet; $onResult is then not called and
        // the action ends without output.
        if (sheet != null) {
            $onResult.invoke(sheet);
        }
        return Unit.INSTANCE;
    }
}
