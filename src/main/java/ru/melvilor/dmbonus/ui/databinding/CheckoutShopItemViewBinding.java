/*
 * Binds a shop item layout whose root is a ConstraintLayout. inflate builds the layout without
 * attaching it, adds it to a parent if asked, and then bind finds the arrow, name and title below
 * the root. The root view is stored twice, as the private root and as the public
 * checkoutShopParent field, so both point to the same object.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class CheckoutShopItemViewBinding implements ViewBinding {
    @NonNull
    public final ImageView checkoutShopArrow;
    @NonNull
    public final DmTextView checkoutShopName;
    @NonNull
    public final ConstraintLayout checkoutShopParent;
    @NonNull
    public final DmTextView checkoutShopTitle;
    @NonNull
    private final ConstraintLayout rootView;

    private CheckoutShopItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkoutShopArrow, @NonNull DmTextView checkoutShopName, @NonNull ConstraintLayout checkoutShopParent, @NonNull DmTextView checkoutShopTitle) {
        this.rootView = rootView;
        this.checkoutShopArrow = checkoutShopArrow;
        this.checkoutShopName = checkoutShopName;
        this.checkoutShopParent = checkoutShopParent;
        this.checkoutShopTitle = checkoutShopTitle;
    }

    @NonNull
    public static CheckoutShopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the inflated view gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckoutShopItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the parent supply layout params. When
        // attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.checkout_shop_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckoutShopItemViewBinding bind(@NonNull View rootView) {
        int id = R.ViewIds.checkout_shop_arrow;
        ImageView checkoutShopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (checkoutShopArrow != null) {
            id = R.ViewIds.checkout_shop_name;
            DmTextView checkoutShopName = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (checkoutShopName != null) {
                // The root is itself the parent view, so no lookup is needed here. The cast throws
                // ClassCastException if rootView is not a ConstraintLayout.
                ConstraintLayout checkoutShopParent = (ConstraintLayout) rootView;
                id = R.ViewIds.checkout_shop_title;
                DmTextView checkoutShopTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (checkoutShopTitle != null) {
                    return new CheckoutShopItemViewBinding(checkoutShopParent, checkoutShopArrow, checkoutShopName, checkoutShopParent, checkoutShopTitle);
                }
            }
        }
        // id holds the first lookup that failed, tried in the order arrow, then name, then title.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
