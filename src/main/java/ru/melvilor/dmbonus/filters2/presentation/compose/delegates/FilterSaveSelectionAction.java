/*
 * Writes the owning delegate's working selectedValueMap to the store as a copy of the captured
 * multiple selection.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;

public final class FilterSaveSelectionAction implements Function0<Unit> {
    public final FilterStateHolder $store;
    public final FilterSelection.MultipleSelection $state;
    public final MultipleFilterDelegate this$0;

    public FilterSaveSelectionAction(FilterStateHolder filterStateHolder, FilterSelection.MultipleSelection multipleSelection, MultipleFilterDelegate multipleFilterDelegate) {
        this.$store = filterStateHolder;
        this.$state = multipleSelection;
        this.this$0 = multipleFilterDelegate;
    }

    @Override
    public final Unit invoke() {
        // selectedValueMap is read when invoked, not when constructed, so edits made by other
        // actions on the same delegate before this call are included.
        this.$store.updateFilter(FilterSelection.MultipleSelection.copy$default(this.$state, this.this$0.selectedValueMap));
        return Unit.INSTANCE;
    }
}
