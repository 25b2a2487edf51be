/*
 * Deferred search request: invoking it opens a search for the captured query, passing the view
 * model's searchParams as they stand at invoke time, not at construction.
 */
package ru.melvilor.dmbonus.goodslist.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SearchQueryAction implements Function0 {
    public final SearchGoodsListViewModel presenter;
    public final String query;

    public SearchQueryAction(SearchGoodsListViewModel searchGoodsListViewModel, String str) {
        this.presenter = searchGoodsListViewModel;
        this.query = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.presenter.openSearch(this.query, this.presenter.searchParams);
        return Unit.INSTANCE;
    }
}
