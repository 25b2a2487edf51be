/*
 * A Kotlin Function0 that, each time it is invoked, asks the owning WriteReviewViewModel's feature
 * source whether Reviews3Criterias is enabled.
 */
package ru.melvilor.dmbonus.reviews.presentation.writereview3;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class Reviews3CriteriaFlagSupplier implements Function0 {
    public final WriteReviewViewModel owner;

    public Reviews3CriteriaFlagSupplier(WriteReviewViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Read fresh on every call and returned as a boxed Boolean.
        return owner.getFeature().isEnabled(FeatureFlag.Reviews3Criterias.INSTANCE);
    }
}
