/*
 * Chooses a lazily computed value by kind. Kind 0 pops a BonusMainViewModel's navigator and
 * returns Unit. Kind 1 returns whether AdditionalOrderConfirmingCancellation is enabled in an
 * OrderCancelDelegate's feature flags. Any other kind builds a BackGestureCallback for a
 * ReviewsMediaFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderCancelDelegate;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.BackGestureCallback;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.ReviewsMediaFragment;

/*
 * Lazy values chosen by kind: navigator pop,
 * the AdditionalOrderConfirmingCancellation feature flag
 * and a BackGestureCallback instance.
 */
public final class ReviewRetryAction implements Function0 {
    public final int kind;
    public final Object target;

    public ReviewRetryAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to kind, so it must match the kind or a ClassCastException
        // follows.
        switch (kind) {
            case 0:
                ((BonusMainViewModel) target).nav.pop();
                return Unit.INSTANCE;

            case 1:
                // Returns a boxed boolean.
                return ((OrderCancelDelegate) target).featureFlags.isEnabled(
                        FeatureFlag.AdditionalOrderConfirmingCancellation.INSTANCE);

            default:
                // Any kind other than 0 or 1 lands here, and each invocation creates a new
                // callback instance.
                return new BackGestureCallback((ReviewsMediaFragment) target);
        }
    }
}
