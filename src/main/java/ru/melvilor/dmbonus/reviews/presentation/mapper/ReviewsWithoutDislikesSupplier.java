/*
 * Supplies the reviews-without-dislikes flag lazily from the question mapper's feature field.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;

public final class ReviewsWithoutDislikesSupplier implements Function0 {
    public final QuestionItemMapper holder;

    public ReviewsWithoutDislikesSupplier(QuestionItemMapper questionItemMapper) {
        this.holder = questionItemMapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The flag is read again on each call, so a changed value shows up next time.
        return this.holder.feature.isEnabled(FeatureFlag.ReviewsWithoutDislikes.INSTANCE);
    }
}
