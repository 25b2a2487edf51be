/*
 * Applies a new (min, max) pair to a range filter and shows the resulting state. It copies
 * $selection with the pair, then asks the owning RangeFilterDelegate to build a state from the
 * filter, the store, $entry and the updated copy. It passes that state to $onResult, which is also
 * handed to the builder.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;

public final class SliderRangeApplyAction implements Function0<Unit> {
    public final FilterSelection.RangeSelection $entry;
    public final FilterSelection.RangeSelection $selection;
    /**
     * Raw Function1, so the value passed to invoke is not type-checked against what
     * createFilterState returns.
     */
    public final Function1 $onResult;
    public final FilterWithUniqueId $filter;
    public final float $minValue;
    public final float $maxValue;
    public final FilterStateHolder $store;
    public final RangeFilterDelegate this$0;

    /**
     * rangeSelection becomes $entry and rangeSelection2 becomes $selection, which is the reverse
     * of their order in the field list.
     */
    public SliderRangeApplyAction(Function1 function1, RangeFilterDelegate rangeFilterDelegate, FilterWithUniqueId filterWithUniqueId, FilterStateHolder filterStateHolder, FilterSelection.RangeSelection rangeSelection, FilterSelection.RangeSelection rangeSelection2, float f, float f2) {
        this.$onResult = function1;
        this.this$0 = rangeFilterDelegate;
        this.$filter = filterWithUniqueId;
        this.$store = filterStateHolder;
        this.$entry = rangeSelection;
        this.$selection = rangeSelection2;
        this.$minValue = f;
        this.$maxValue = f2;
    }

    @Override
    public final Unit invoke() {
        // The bounds are boxed in the order min then max, which fixes the pair's first and second
        // components.
        Pair to = TuplesKt.to(Float.valueOf(this.$minValue), Float.valueOf(this.$maxValue));
        // $selection, not $entry, is the one copied with the new pair, so $entry reaches the
        // builder unchanged.
        FilterSelection.RangeSelection updatedSelection = FilterSelection.RangeSelection.copy$default(this.$selection, to, null, 1);
        Function1 function1 = this.$onResult;
        RangeFilterDelegate rangeFilterDelegate = this.this$0;
        FilterWithUniqueId filterWithUniqueId = this.$filter;
        FilterStateHolder filterStateHolder = this.$store;
        FilterSelection.RangeSelection rangeSelection = this.$entry;
        // The locals above only alias fields; the same function1 is both an argument to
        // createFilterState and the receiver of its result.
        function1.invoke(rangeFilterDelegate.createFilterState(filterWithUniqueId, filterStateHolder, rangeSelection, updatedSelection, function1));
        return Unit.INSTANCE;
    }
}
