/*
 * Supplies one of two values on demand, chosen by kind: a flag state read from a delayed delivery
 * notification mapper, or the base dark colour resolved through a reviews media fragment.
 */
package ru.melvilor.dmbonus.orderdetail.mapper;

import kotlin.jvm.functions.Function0;

import androidx.core.content.ContextCompat;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment;
import ru.melvilor.dmbonus.zoo.R;

public final class OrderDetailLazyProvider implements Function0 {
    // 0: delayed express order flag of the mapper, otherwise: base dark color of the fragment
    public final int kind;
    public final Object target;

    public OrderDetailLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((DelayedDeliveryNotificationMapper) this.target).feature.isEnabled(FeatureFlag.DelayedOrderInfoForExpress.INSTANCE);
            // Every kind other than 0 comes here, so target must then be a ReviewsMediaFragment
            // attached to a context, or the cast or requireContext throws.
            default:
                return ContextCompat.getColor(((ReviewsMediaFragment) this.target).requireContext(), R.color.base_dark);
        }
    }
}
