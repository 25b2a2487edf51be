/*
 * Binds a layout whose LinearLayout root holds a buy button (BigButtItemView) and two DmTextViews
 * for price and discount. Unlike the bindings that inflate into a parent, inflate here creates its
 * own root, optionally adds it to a parent, and binds against that root. bind requires the root to
 * be a LinearLayout, since it casts it to one.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BoxButtonItemViewBinding implements ViewBinding {
    /**
     * Typed LinearLayout, so getRoot returns LinearLayout directly.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BigButtItemView boxButtonBuy;

    @NonNull
    public final DmTextView boxButtonDiscount;

    @NonNull
    public final DmTextView boxButtonPrice;

    /**
     * Same object as rootView, so changes made through either field act on the whole item.
     */
    @NonNull
    public final LinearLayout brandCardContainer;

    private BoxButtonItemViewBinding(@NonNull LinearLayout rootView, @NonNull BigButtItemView boxButtonBuy,
            @NonNull DmTextView boxButtonDiscount, @NonNull DmTextView boxButtonPrice,
            @NonNull LinearLayout brandCardContainer) {
        this.rootView = rootView;
        this.boxButtonBuy = boxButtonBuy;
        this.boxButtonDiscount = boxButtonDiscount;
        this.boxButtonPrice = boxButtonPrice;
        this.brandCardContainer = brandCardContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BoxButtonItemViewBinding bind(@NonNull View rootView) {

        int id;
        // Three id lookups, each setting id first so the throw below names the first missing one;
        // brandCardContainer needs no lookup.
        missingId: {
            id = R.id.box_button_buy;
            BigButtItemView boxButtonBuy = (BigButtItemView) ViewBindings.findChildViewById(rootView, id);
            if (boxButtonBuy == null) {
                break missingId;
            }

            id = R.id.box_button_discount;
            DmTextView boxButtonDiscount = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (boxButtonDiscount == null) {
                break missingId;
            }

            id = R.id.box_button_price;
            DmTextView boxButtonPrice = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (boxButtonPrice == null) {
                break missingId;
            }

            // The root layout itself serves as the brand card container
            LinearLayout brandCardContainer = (LinearLayout) rootView;

            // Casting rootView to LinearLayout throws ClassCastException when bind is given any
            // other root type.
            return new BoxButtonItemViewBinding((LinearLayout) rootView, boxButtonBuy, boxButtonDiscount,
                    boxButtonPrice, brandCardContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
       throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BoxButtonItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no layout params derived from
        // a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxButtonItemViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the inflater use it for layout params while still
        // returning the new root rather than parent, so bind always receives the item root.
        View root = inflater.inflate(R.layout.box_button_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
