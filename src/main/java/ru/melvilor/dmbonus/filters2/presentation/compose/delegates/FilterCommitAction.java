/*
 * Writes the captured SingleSelection to the session through updateFilter each time it is invoked.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

public final class FilterCommitAction implements Function0<Unit> {
    public final FilterSelection.SingleSelection $entry;
    public final FilterStateHolder $session;

    /**
     * The session parameter is declared as ProductFilterSession but kept in a FilterStateHolder
     * field, so ProductFilterSession must be a FilterStateHolder.
     */
    public FilterCommitAction(ProductFilterSession productFilterSession, FilterSelection.SingleSelection singleSelection) {
        this.$session = productFilterSession;
        this.$entry = singleSelection;
    }

    @Override
    public final Unit invoke() {
        // Passes the selection exactly as captured, so repeated invocations write the same value.
        this.$session.updateFilter(this.$entry);
        return Unit.INSTANCE;
    }
}
