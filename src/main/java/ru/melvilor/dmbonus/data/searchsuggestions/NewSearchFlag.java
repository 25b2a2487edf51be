/*
 * Reports whether the NewSearchABTestStubExperiment flag is enabled, reading it through the search
 * suggestions repository's feature accessor on each invoke.
 */
package ru.melvilor.dmbonus.data.searchsuggestions;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class NewSearchFlag implements Function0 {
    public final SearchSuggestionsRepository repository;

    public NewSearchFlag(SearchSuggestionsRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Object invoke() {
        return repository.getFeature().isEnabled(FeatureFlag.NewSearchABTestStubExperiment.INSTANCE);
    }
}
