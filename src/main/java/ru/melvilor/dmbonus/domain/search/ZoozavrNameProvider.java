package ru.melvilor.dmbonus.domain.search;

import kotlin.jvm.functions.Function0;

/**
 * Holds the interactor only so invoke() can check its provider; every call yields the same
 * literal.
 */
public final class ZoozavrNameProvider implements Function0 {

    public final SearchInteractor searchInteractor;

    public ZoozavrNameProvider(SearchInteractor searchInteractor) {
        this.searchInteractor = searchInteractor;
    }

    @Override
    public final Object invoke() {
        // Fails fast if the provider is missing, then returns the fixed name.
        this.searchInteractor.appNameProvider.getClass();
        return "zoozavr";
    }
}
