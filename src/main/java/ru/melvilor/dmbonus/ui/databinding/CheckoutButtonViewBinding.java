package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.buttonpaying.ButtonPayingItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

/**
 * Holds typed references to the views of checkout_button_view. The layout is inflated straight
 * into a parent, so the root is that parent and every field points into it.
 */
public final class CheckoutButtonViewBinding implements ViewBinding {
    @NonNull
    public final ButtonPayingItemView checkoutButtBigButt;
    @NonNull
    public final ConstraintLayout checkoutButtDeliveryContainer;
    @NonNull
    public final AppCompatImageView checkoutButtDeliveryEndIcon;
    @NonNull
    public final AppCompatImageView checkoutButtDeliveryStartIcon;
    @NonNull
    public final DmTextView checkoutButtDeliveryText;
    @NonNull
    public final DmTextView checkoutButtPreprice;
    @NonNull
    public final DmTextView checkoutButtPrice;
    @NonNull
    public final LinearLayout checkoutPriceHolder;
    @NonNull
    private final View rootView;

    /**
     * Private, so instances come only from bind, which has already checked that every view is
     * present; no field is ever null.
     */
    private CheckoutButtonViewBinding(@NonNull View rootView, @NonNull ButtonPayingItemView checkoutButtBigButt, @NonNull ConstraintLayout checkoutButtDeliveryContainer, @NonNull AppCompatImageView checkoutButtDeliveryEndIcon, @NonNull AppCompatImageView checkoutButtDeliveryStartIcon, @NonNull DmTextView checkoutButtDeliveryText, @NonNull DmTextView checkoutButtPreprice, @NonNull DmTextView checkoutButtPrice, @NonNull LinearLayout checkoutPriceHolder) {
        this.rootView = rootView;
        this.checkoutButtBigButt = checkoutButtBigButt;
        this.checkoutButtDeliveryContainer = checkoutButtDeliveryContainer;
        this.checkoutButtDeliveryEndIcon = checkoutButtDeliveryEndIcon;
        this.checkoutButtDeliveryStartIcon = checkoutButtDeliveryStartIcon;
        this.checkoutButtDeliveryText = checkoutButtDeliveryText;
        this.checkoutButtPreprice = checkoutButtPreprice;
        this.checkoutButtPrice = checkoutButtPrice;
        this.checkoutPriceHolder = checkoutPriceHolder;
    }

    @NonNull
    public static CheckoutButtonViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time. Without this check a null parent would reach bind
        // and fail with a less telling exception.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. That is why its result
        // is ignored and parent is bound instead.
        inflater.inflate(R.layout.checkout_button_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CheckoutButtonViewBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so on failure it holds the id of the first view that
        // came back null. The order of these checks decides which id the error names.
        int i = R.ViewIds.checkout_butt_big_butt;
        // A view with this id but of another type fails at the cast with ClassCastException, not
        // with the missing-view exception below.
        ButtonPayingItemView buttonPayingItemView = (ButtonPayingItemView) ViewBindings.findChildViewById(rootView, i);
        if (buttonPayingItemView != null) {
            i = R.ViewIds.checkout_butt_delivery_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
            if (constraintLayout != null) {
                i = R.ViewIds.checkout_butt_delivery_end_icon;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                if (appCompatImageView != null) {
                    i = R.ViewIds.checkout_butt_delivery_start_icon;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, i);
                    if (appCompatImageView2 != null) {
                        i = R.ViewIds.checkout_butt_delivery_text;
                        DmTextView dmTextView = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                        if (dmTextView != null) {
                            i = R.ViewIds.checkout_butt_preprice;
                            DmTextView dmTextView2 = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                            if (dmTextView2 != null) {
                                i = R.ViewIds.checkout_butt_price;
                                DmTextView dmTextView3 = (DmTextView) ViewBindings.findChildViewById(rootView, i);
                                if (dmTextView3 != null) {
                                    i = R.ViewIds.checkout_price_holder;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                                    if (linearLayout != null) {
                                        return new CheckoutButtonViewBinding(rootView, buttonPayingItemView, constraintLayout, appCompatImageView, appCompatImageView2, dmTextView, dmTextView2, dmTextView3, linearLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup yielded null. Only one missing view is named, even if several
        // are absent.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
