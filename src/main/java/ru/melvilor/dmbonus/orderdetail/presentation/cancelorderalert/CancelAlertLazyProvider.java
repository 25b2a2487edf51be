/*
 * Supplies one of two values on demand, chosen by kind: the return-products-to-cart flag state
 * from a cancel order alert view model, or the progress bar inside a review video player view.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert;

import androidx.media3.ui.DefaultTimeBar;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.featureflags.FeatureFlag;
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewVideoMedia;
import ru.melvilor.dmbonus.zoo.R;

public final class CancelAlertLazyProvider implements Function0 {
    // 0: return-to-cart flag of the view model, otherwise: progress bar of the video player
    public final int kind;
    public final Object target;

    public CancelAlertLazyProvider(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((CancelOrderAlertViewModel) this.target).getFeature().isEnabled(FeatureFlag.ReturnProductsToCartCheckbox.INSTANCE);
            // Any kind other than 0 comes here. target must then be a ReviewVideoMedia, and
            // findViewById yields null if the player has no view with that id.
            default:
                return (DefaultTimeBar) ((ReviewVideoMedia) this.target).videoBinding.playerView.findViewById(R.id.exo_progress);
        }
    }
}
