/*
 * Kotlin no-argument function that reports whether the IsShowCategoriesIntoFiltersEnabled feature
 * flag is on. It queries the holder's feature field on every invoke instead of caching the answer.
 */
package ru.melvilor.dmbonus.pageconstructor.delegate;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class CategoriesFiltersFlagProvider implements Function0 {
    public final PageConstructorDelegate holder;

    public CategoriesFiltersFlagProvider(PageConstructorDelegate holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        return this.holder.feature.isEnabled(FeatureFlag.IsShowCategoriesIntoFiltersEnabled.INSTANCE);
    }
}
