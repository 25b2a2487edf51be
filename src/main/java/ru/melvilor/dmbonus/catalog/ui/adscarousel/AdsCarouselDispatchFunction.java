/*
 * Routes one Kotlin callback to one of two unrelated handlers, chosen by the kind given to the
 * constructor; the target is fixed at construction and the argument arrives at call time.
 */
package ru.melvilor.dmbonus.catalog.ui.adscarousel;

import android.view.View;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.model.ads.Banner;
import ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItem;
import ru.melvilor.dmbonus.ui.birthdaysecond.celebration.BirthdaySecondCelebrationItemView;

public final class AdsCarouselDispatchFunction implements Function1 {
    public final int kind;
    public final Object target;

    public AdsCarouselDispatchFunction(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 casts the target to AdsCarouselView and the argument to Banner; any other kind
        // expects a BirthdaySecondCelebrationItem.State target and a View argument, and a mismatch
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return AdsCarouselView.buildAdsLabelState((AdsCarouselView) this.target, (Banner) obj);
            default:
                return BirthdaySecondCelebrationItemView.onViewClicked((BirthdaySecondCelebrationItem.State) this.target, (View) obj);
        }
    }
}
