/*
 * Binds a SearchQueryHandler to a Category as a Function0. When invoke runs, it passes the
 * category's alias to the handler.
 */
package ru.melvilor.dmbonus.checkout.mapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.checkout.presentation.checkout.delegate.SearchQueryHandler;
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category;

public final class CategoryAliasAction implements Function0<Unit> {
    public final SearchQueryHandler callback;
    public final Category category;

    public CategoryAliasAction(SearchQueryHandler searchQueryHandler, Category category) {
        this.callback = searchQueryHandler;
        this.category = category;
    }

    @Override
    public final Unit invoke() {
        // getAlias is read when invoke runs, not when the action is built, so the alias current at
        // click time is sent.
        this.callback.invoke(this.category.getAlias());
        return Unit.INSTANCE;
    }
}
