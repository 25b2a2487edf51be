/*
 * Gives typed access to the price views of the personal_price_item_view layout, whose root is a
 * LinearLayout. inflate builds the layout and passes its root to bind. bind finds nine child views
 * by id: a ConstraintLayout, a FrameLayout, six DmTextView and one ImageView. It builds the
 * binding only when all of them are present. The first absent id, in lookup order, is reported in
 * a NullPointerException, while a view of the wrong type fails its cast instead.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class PersonalPriceItemViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout personalPriceItemDicsountContainer;
    @NonNull
    public final DmTextView personalPriceItemDiscountPrice;
    @NonNull
    public final DmTextView personalPriceItemOldPrice;
    @NonNull
    public final FrameLayout personalPriceItemOldPriceContainer;
    @NonNull
    public final DmTextView personalPriceItemPrice;
    @NonNull
    public final DmTextView personalPriceItemPriceFor;
    @NonNull
    public final DmTextView personalPriceItemPromo;
    @NonNull
    public final DmTextView productPersonalPriceTitle;
    /**
     * Private and returned by getRoot; it is the view given to bind, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView selectDeliveryAddressIcon;

    /**
     * Called only from bind after every lookup succeeded, so no field is ever null.
     */
    private PersonalPriceItemViewBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout personalPriceItemDicsountContainer, @NonNull DmTextView personalPriceItemDiscountPrice, @NonNull DmTextView personalPriceItemOldPrice, @NonNull FrameLayout personalPriceItemOldPriceContainer, @NonNull DmTextView personalPriceItemPrice, @NonNull DmTextView personalPriceItemPriceFor, @NonNull DmTextView personalPriceItemPromo, @NonNull DmTextView productPersonalPriceTitle, @NonNull ImageView selectDeliveryAddressIcon) {
        this.rootView = rootView;
        this.personalPriceItemDicsountContainer = personalPriceItemDicsountContainer;
        this.personalPriceItemDiscountPrice = personalPriceItemDiscountPrice;
        this.personalPriceItemOldPrice = personalPriceItemOldPrice;
        this.personalPriceItemOldPriceContainer = personalPriceItemOldPriceContainer;
        this.personalPriceItemPrice = personalPriceItemPrice;
        this.personalPriceItemPriceFor = personalPriceItemPriceFor;
        this.personalPriceItemPromo = personalPriceItemPromo;
        this.productPersonalPriceTitle = productPersonalPriceTitle;
        this.selectDeliveryAddressIcon = selectDeliveryAddressIcon;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * params until the caller adds it somewhere.
     */
    @NonNull
    public static PersonalPriceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalPriceItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False is passed so the call returns the item root, not parent; parent, when given, only
        // supplies layout params here. Attaching happens in the next step, where a null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.personal_price_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be used on a tree inflated elsewhere, as long as its root is a LinearLayout that
     * holds all nine ids among its descendants; the root itself is not searched.
     */
    @NonNull
    public static PersonalPriceItemViewBinding bind(@NonNull View rootView) {
        // Lookups run in field order, and id is reassigned before each one so that on failure it
        // names the view just looked up.
        int id = R.id.personal_price_item_dicsount_container;
        ConstraintLayout personalPriceItemDicsountContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (personalPriceItemDicsountContainer != null) {
            id = R.id.personal_price_item_discount_price;
            DmTextView personalPriceItemDiscountPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (personalPriceItemDiscountPrice != null) {
                id = R.id.personal_price_item_old_price;
                DmTextView personalPriceItemOldPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                if (personalPriceItemOldPrice != null) {
                    id = R.id.personal_price_item_old_price_container;
                    // Must be a FrameLayout; another widget type under this id fails the cast with
                    // ClassCastException rather than reaching the missing-view error.
                    FrameLayout personalPriceItemOldPriceContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (personalPriceItemOldPriceContainer != null) {
                        id = R.id.personal_price_item_price;
                        DmTextView personalPriceItemPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                        if (personalPriceItemPrice != null) {
                            id = R.id.personal_price_item_price_for;
                            DmTextView personalPriceItemPriceFor = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                            if (personalPriceItemPriceFor != null) {
                                id = R.id.personal_price_item_promo;
                                DmTextView personalPriceItemPromo = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                if (personalPriceItemPromo != null) {
                                    id = R.id.product_personal_price_title;
                                    DmTextView productPersonalPriceTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (productPersonalPriceTitle != null) {
                                        id = R.id.select_delivery_address_icon;
                                        ImageView selectDeliveryAddressIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (selectDeliveryAddressIcon != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null; the root is cast to LinearLayout only at
                                            // this point.
                                            return new PersonalPriceItemViewBinding((LinearLayout) rootView, personalPriceItemDicsountContainer, personalPriceItemDiscountPrice, personalPriceItemOldPrice, personalPriceItemOldPriceContainer, personalPriceItemPrice, personalPriceItemPriceFor, personalPriceItemPromo, productPersonalPriceTitle, selectDeliveryAddressIcon);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // E.g. if the layout lacks personal_price_item_promo but has the six views looked up
        // before it, id still equals R.id.personal_price_item_promo, and its full resource name
        // goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
