/*
 * Flips one value of a multiple selection and writes the result straight to the store. The value's
 * new flag comes from the captured $hidden, not from its current entry in the selection. The
 * result is a copy of the captured selection, with its map rebuilt from the current keys plus that
 * one override.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import java.util.Map;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType;
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;

public final class FilterInvertAction implements Function0<Unit> {
    public final FilterStateHolder $store;
    /**
     * Decides the stored flag for $value, which is always the negation of this field.
     */
    public final boolean $hidden;
    public final FilterSelection.MultipleSelection $state;
    public final FilterValueWithUniqueId $value;
    public final MultipleFilterDelegate this$0;

    public FilterInvertAction(MultipleFilterDelegate multipleFilterDelegate, FilterSelection.MultipleSelection multipleSelection, FilterValueWithUniqueId filterValueWithUniqueId, FilterStateHolder filterStateHolder, boolean z) {
        this.this$0 = multipleFilterDelegate;
        this.$state = multipleSelection;
        this.$value = filterValueWithUniqueId;
        this.$store = filterStateHolder;
        this.$hidden = z;
    }

    @Override
    public final Unit invoke() {
        // The map this call returns is discarded, and the map written to the store is the one
        // assembled below.
        this.this$0.toggleSelectedValue(this.$state, this.$value);
        // Starts from every entry of the captured selection's map, so keys other than $value keep
        // their flags.
        Map<FilterKeyIdWithType, Boolean> selectedKeys = MapsKt.createMapBuilder();
        selectedKeys.putAll(this.$state.valueFilterKeys);
        // Overrides only $value's key; for example, $hidden true stores false and $hidden false
        // stores true, replacing any earlier flag for that key.
        selectedKeys.put(this.$value.getFilterKeyIdWithType(), Boolean.valueOf(!this.$hidden));
        // The built map replaces the key map in a copy of $state, and the copy goes to
        // updateFilter at once, with no sheet rebuilt.
        this.$store.updateFilter(FilterSelection.MultipleSelection.copy$default(this.$state, MapsKt.build(selectedKeys)));
        return Unit.INSTANCE;
    }
}
