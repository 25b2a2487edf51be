/*
 * Gathers the views of the product details layout under a ConstraintLayout root. These are a
 * toolbar, an address title and subtitle, an attention container, a buy-now view for the courier
 * address, and a MapKit MapView with an overlay. There is also a delivery container with a
 * divider, an info text and a ProgressBar, plus an express container with its info text. The
 * constructor stores each reference once, and getRoot returns the root layout.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.yandex.mapkit.mapview.MapView;

import ru.melvilor.dmbonus.ui.buynow.BuyNowView;
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ProductDetailsBinding implements ViewBinding {

    @NonNull
    public final BuyNowView courierAddressBuyNow;

    @NonNull
    public final ConstraintLayout deliveryContainer;

    @NonNull
    public final View deliveryDivider;

    @NonNull
    public final ConstraintLayout expressContainer;

    @NonNull
    public final DmTextView expressInfo;

    @NonNull
    public final MapView map;

    @NonNull
    public final ConstraintLayout attentionContainer;

    @NonNull
    public final View mapOverlay;

    @NonNull
    public final DmTextView deliveryInfo;

    @NonNull
    public final ProgressBar deliveryInfoProgress;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmTextView addressTitle;

    @NonNull
    public final DmTextView addressSubtitle;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * Fourteen parameters, many sharing a type. addressSubtitle comes before addressTitle, and the
     * four ConstraintLayout parameters (the root, attentionContainer, deliveryContainer and
     * expressContainer) differ only by position, so a reordered call compiles but binds the wrong
     * views.
     */
    public ProductDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull DmTextView addressSubtitle, @NonNull DmTextView addressTitle, @NonNull ConstraintLayout attentionContainer, @NonNull BuyNowView courierAddressBuyNow, @NonNull MapView map, @NonNull View mapOverlay, @NonNull ConstraintLayout deliveryContainer, @NonNull View deliveryDivider, @NonNull DmTextView deliveryInfo, @NonNull ProgressBar deliveryInfoProgress, @NonNull ConstraintLayout expressContainer, @NonNull DmTextView expressInfo, @NonNull DmToolbarView toolbar) {
        this.rootView = rootView;
        this.addressSubtitle = addressSubtitle;
        this.addressTitle = addressTitle;
        this.attentionContainer = attentionContainer;
        this.courierAddressBuyNow = courierAddressBuyNow;
        this.map = map;
        this.mapOverlay = mapOverlay;
        this.deliveryContainer = deliveryContainer;
        this.deliveryDivider = deliveryDivider;
        this.deliveryInfo = deliveryInfo;
        this.deliveryInfoProgress = deliveryInfoProgress;
        this.expressContainer = expressContainer;
        this.expressInfo = expressInfo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
