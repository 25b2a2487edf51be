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

/**
 * Holds a MapKit MapView among ordinary views. The binding only references it and makes no
 * lifecycle calls on it.
 */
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
     * Four ConstraintLayouts, four DmTextViews and two plain Views are told apart only by
     * position. The DmTextViews go to title, subtitle, price, footerText and the Views to
     * mapOverlay, divider, so a swap compiles unnoticed.
     */
    public ProductDetailsBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DmTextView dmTextView, @NonNull DmTextView dmTextView2, @NonNull ConstraintLayout constraintLayout2, @NonNull BuyNowView buyNowView, @NonNull MapView mapView, @NonNull View view, @NonNull ConstraintLayout constraintLayout3, @NonNull View view2, @NonNull DmTextView dmTextView3, @NonNull ProgressBar progressBar, @NonNull ConstraintLayout constraintLayout4, @NonNull DmTextView dmTextView4, @NonNull DmToolbarView dmToolbarView) {
        this.rootView = constraintLayout;
        this.addressSubtitle = dmTextView;
        this.addressTitle = dmTextView2;
        this.attentionContainer = constraintLayout2;
        this.courierAddressBuyNow = buyNowView;
        this.map = mapView;
        this.mapOverlay = view;
        this.deliveryContainer = constraintLayout3;
        this.deliveryDivider = view2;
        this.deliveryInfo = dmTextView3;
        this.deliveryInfoProgress = progressBar;
        this.expressContainer = constraintLayout4;
        this.expressInfo = dmTextView4;
        this.toolbar = dmToolbarView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
