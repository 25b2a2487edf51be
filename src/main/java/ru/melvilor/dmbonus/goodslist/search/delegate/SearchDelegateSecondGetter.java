/*
 * Counterpart of SearchDelegateFirstGetter: each invoke reads productsLazy.second through the
 * inner shelfDelegate at call time.
 */
package ru.melvilor.dmbonus.goodslist.search.delegate;

import kotlin.jvm.functions.Function0;

public final class SearchDelegateSecondGetter implements Function0 {
    public final ShelfDelegate delegate;

    public SearchDelegateSecondGetter(ShelfDelegate shelfDelegate) {
        this.delegate = shelfDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.delegate.shelfDelegate.productsLazy.second;
    }
}
