/*
 * Typed Kotlin no-argument function that returns whether the AdsMarking flag is enabled, checked
 * through the feature manager of the CategoryAnalyticsDelegate it was built with.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage.delegates;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class AdsMarkingFlagProvider implements Function0<Boolean> {
    public final CategoryAnalyticsDelegate host;

    public AdsMarkingFlagProvider(CategoryAnalyticsDelegate categoryAnalyticsDelegate) {
        this.host = categoryAnalyticsDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Boolean invoke() {
        CategoryAnalyticsDelegate categoryAnalyticsDelegate = this.host;
        return categoryAnalyticsDelegate.feature.isEnabled(FeatureFlag.AdsMarking.INSTANCE);
    }
}
