/*
 * Puts three unrelated deferred actions behind one no-argument function, chosen by kind. The
 * untyped target must match the kind: a MainPageOrderCarouselMeasurer for 0, a FeatureFlagManager
 * for 1, and a Context for any other value.
 */
package ru.melvilor.dmbonus.mainpage.ui.ordercarousel;

import android.content.Context;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager;

public final class OrderCarouselAction implements Function0 {
    public final Object target;
    /**
     * 0 — order grid padding, 1 — NotCompressPhotoInReview flag, 2 — PROMOCODE_ITEM_CLICK toast.
     */
    public final int kind;

    public OrderCarouselAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return MainPageOrderCarouselMeasurer.calculateOrderGridPadding((MainPageOrderCarouselMeasurer) target);
            case 1:
                // The flag is queried on every invoke rather than once, and the boolean is boxed
                // on return.
                return ((FeatureFlagManager) target).isEnabled(FeatureFlag.NotCompressPhotoInReview.INSTANCE);
            default:
                // Any kind other than 0 or 1 shows this fixed-text toast; 0 is Toast.LENGTH_SHORT.
                Toast.makeText((Context) target, "PROMOCODE_ITEM_CLICK", 0).show();
                return Unit.INSTANCE;
        }
    }
}
