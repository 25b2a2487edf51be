/*
 * Binds the checkout button layout to typed fields. inflate adds the layout's views into a parent
 * supplied by the caller, then bind looks up eight required views below that parent and passes
 * them to the private constructor. The parent itself becomes the binding's root, so getRoot
 * returns the caller's container, not a newly inflated view. If any view is missing, binding stops
 * with a NullPointerException that names its resource id, so a binding with only some fields set
 * is never created.
 */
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
 * Holds the views that bind looked up. Each field is final and set once in the constructor, and an
 * instance exists only after every lookup in bind has succeeded.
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
     * Private, so instances come only from bind, which has already checked that every argument is
     * non-null.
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
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, inflate attaches the inflated views to parent
        // and returns parent. That is why parent, and not a new view, is what bind searches and
        // keeps as its root.
        inflater.inflate(R.layout.checkout_button_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CheckoutButtonViewBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it holds the id of the first view that
        // came back null. The order of these checks decides which id the error names.
        int id = R.ViewIds.checkout_butt_big_butt;
        // The cast assumes the view with this id has this class. A view of another class throws
        // ClassCastException instead of the missing-view error below.
        ButtonPayingItemView checkoutButtBigButt = (ButtonPayingItemView) ViewBindings.findChildViewById(rootView, id);
        if (checkoutButtBigButt != null) {
            id = R.ViewIds.checkout_butt_delivery_container;
            ConstraintLayout checkoutButtDeliveryContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (checkoutButtDeliveryContainer != null) {
                id = R.ViewIds.checkout_butt_delivery_end_icon;
                AppCompatImageView checkoutButtDeliveryEndIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                if (checkoutButtDeliveryEndIcon != null) {
                    id = R.ViewIds.checkout_butt_delivery_start_icon;
                    AppCompatImageView checkoutButtDeliveryStartIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (checkoutButtDeliveryStartIcon != null) {
                        id = R.ViewIds.checkout_butt_delivery_text;
                        DmTextView checkoutButtDeliveryText = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                        if (checkoutButtDeliveryText != null) {
                            id = R.ViewIds.checkout_butt_preprice;
                            DmTextView checkoutButtPreprice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                            if (checkoutButtPreprice != null) {
                                id = R.ViewIds.checkout_butt_price;
                                DmTextView checkoutButtPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                if (checkoutButtPrice != null) {
                                    id = R.ViewIds.checkout_price_holder;
                                    LinearLayout checkoutPriceHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (checkoutPriceHolder != null) {
                                        return new CheckoutButtonViewBinding(rootView, checkoutButtBigButt, checkoutButtDeliveryContainer, checkoutButtDeliveryEndIcon, checkoutButtDeliveryStartIcon, checkoutButtDeliveryText, checkoutButtPreprice, checkoutButtPrice, checkoutPriceHolder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. For example, if only the price text is
        // missing, the six earlier lookups succeed, id holds checkout_butt_price, and the message
        // names that resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
