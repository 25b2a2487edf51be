/*
 * Replaces the chosen value in the owning SingleFilterDelegate's selectedKeys and commits the
 * selection to the session. First the keys matched by the captured selection are dropped, then the
 * new value's key is added, then updateFilter receives $selection. Unlike FilterValueApplyAction,
 * no sheet is rebuilt.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

public final class FilterRemoveCommitAction implements Function0<Unit> {
    public final FilterStateHolder $session;
    public final FilterSelection.SingleSelection $selection;
    public final SingleFilterDelegate this$0;
    public final FilterValueWithUniqueId $value;

    /**
     * The session arrives as ProductFilterSession and is held as a FilterStateHolder.
     */
    public FilterRemoveCommitAction(SingleFilterDelegate singleFilterDelegate, FilterSelection.SingleSelection singleSelection, FilterValueWithUniqueId filterValueWithUniqueId, ProductFilterSession productFilterSession) {
        this.this$0 = singleFilterDelegate;
        this.$selection = singleSelection;
        this.$value = filterValueWithUniqueId;
        this.$session = productFilterSession;
    }

    @Override
    public final Unit invoke() {
        // Removal runs before the add on the next line, so the new key is not removed even if the
        // matcher would match it.
        this.this$0.selectedKeys.removeIf(new SingleValueKeyMatcher(this.$selection)::invoke);
        this.this$0.selectedKeys.add(this.$value.getFilterKeyIdWithType());

        // The session receives the captured $selection itself, not a value derived from
        // selectedKeys.
        this.$session.updateFilter(this.$selection);
        return Unit.INSTANCE;
    }
}
