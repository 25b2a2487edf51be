/*
 * Chooses a lazily computed value by kind. Kind 0 returns the extra30 color for a
 * CabinetBonusFragment target. Any other kind returns whether ReviewsWithoutDislikes is enabled
 * for a ReviewsItemMapper target.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper;

/*
 * Lazy values chosen by kind: the extra30 color
 * and the ReviewsWithoutDislikes feature flag.
 */
public final class BonusLazyColorProvider implements Function0 {
    public final int kind;
    public final Object target;

    public BonusLazyColorProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // The target is cast according to kind, so a target that does not match its kind throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // Returns a boxed int color and needs the fragment to be attached.
                return ContextCompat.getColor(
                        ((CabinetBonusFragment) target).requireContext(), ru.melvilor.dmbonus.zoo.R.color.extra30);

            default:
                // Any kind other than 0, including negative values, lands here.
                return ((ReviewsItemMapper) target).getFeature().isEnabled(
                        FeatureFlag.ReviewsWithoutDislikes.INSTANCE);
        }
    }
}
