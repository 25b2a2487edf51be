/*
 * Supplies the three-criteria reviews flag lazily, reading it from the reviews item mapper's
 * feature source.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ReviewsItemCriterias3FlagSupplier implements Function0 {
    public final ReviewsItemMapper holder;

    public ReviewsItemCriterias3FlagSupplier(ReviewsItemMapper reviewsItemMapper) {
        this.holder = reviewsItemMapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is read again on each call, so a changed value shows up next time.
        return this.holder.getFeature().isEnabled(FeatureFlag.Reviews3Criterias.INSTANCE);
    }
}
