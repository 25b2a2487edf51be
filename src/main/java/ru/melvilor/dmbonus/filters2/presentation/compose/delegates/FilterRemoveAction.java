/*
 * Clears one filter in the session by its id when invoked.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId;
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder;
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession;

public final class FilterRemoveAction implements Function0<Unit> {
    public final FilterWithUniqueId $filter;
    public final FilterStateHolder $session;

    public FilterRemoveAction(ProductFilterSession productFilterSession, FilterWithUniqueId filterWithUniqueId) {
        this.$session = productFilterSession;
        this.$filter = filterWithUniqueId;
    }

    @Override
    public final Unit invoke() {
        // resetFilter gets $filter.getId(), so the reset targets the whole filter rather than any
        // single value of it.
        this.$session.resetFilter(this.$filter.getId());
        return Unit.INSTANCE;
    }
}
