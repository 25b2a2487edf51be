/*
 * Holds typed references to the eight child views of the price item layout: a
 * LabelDiscountItemView, two container layouts and five DmTextViews for the current, old,
 * discount, "price for" and promo text. bind checks the IDs one at a time in a fixed order and
 * fails on the first one not found, so a binding object exists only when every field is non-null.
 * inflate places the layout into a caller's parent and binds against that parent, which then
 * serves as getRoot.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView;

public final class PriceItemViewBinding implements ViewBinding {
    /**
     * The view passed to bind. Through inflate this is the parent container, so getRoot returns
     * the caller's container rather than a view owned by this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LabelDiscountItemView itemPriceDicsountPercent;

    @NonNull
    public final ConstraintLayout priceItemDicsountContainer;

    @NonNull
    public final DmTextView priceItemDicsountPrice;

    @NonNull
    public final DmTextView priceItemOldPrice;

    @NonNull
    public final FrameLayout priceItemOldPriceContainer;

    @NonNull
    public final DmTextView priceItemPrice;

    @NonNull
    public final DmTextView priceItemPriceFor;

    @NonNull
    public final DmTextView priceItemPromo;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private PriceItemViewBinding(@NonNull View rootView,
            @NonNull LabelDiscountItemView itemPriceDicsountPercent,
            @NonNull ConstraintLayout priceItemDicsountContainer,
            @NonNull DmTextView priceItemDicsountPrice, @NonNull DmTextView priceItemOldPrice,
            @NonNull FrameLayout priceItemOldPriceContainer, @NonNull DmTextView priceItemPrice,
            @NonNull DmTextView priceItemPriceFor, @NonNull DmTextView priceItemPromo) {
        this.rootView = rootView;
        this.itemPriceDicsountPercent = itemPriceDicsountPercent;
        this.priceItemDicsountContainer = priceItemDicsountContainer;
        this.priceItemDicsountPrice = priceItemDicsountPrice;
        this.priceItemOldPrice = priceItemOldPrice;
        this.priceItemOldPriceContainer = priceItemOldPriceContainer;
        this.priceItemPrice = priceItemPrice;
        this.priceItemPriceFor = priceItemPriceFor;
        this.priceItemPromo = priceItemPromo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceItemViewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below. id
        // always holds the ID of the lookup that just ran, so after a break it identifies the
        // missing view.
        missingId: {
            id = R.id.item_price_dicsount_percent;
            // findChildViewById searches rootView's descendants, not rootView itself, and returns
            // null on a miss. Its generic result is cast to LabelDiscountItemView at this
            // assignment, so a view of another class under this ID throws ClassCastException.
            LabelDiscountItemView itemPriceDicsountPercent = ViewBindings.findChildViewById(rootView, id);
            if (itemPriceDicsountPercent == null) {
                break missingId;
            }

            id = R.id.price_item_dicsount_container;
            ConstraintLayout priceItemDicsountContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceItemDicsountContainer == null) {
                break missingId;
            }

            id = R.id.price_item_dicsount_price;
            DmTextView priceItemDicsountPrice = ViewBindings.findChildViewById(rootView, id);
            if (priceItemDicsountPrice == null) {
                break missingId;
            }

            id = R.id.price_item_old_price;
            DmTextView priceItemOldPrice = ViewBindings.findChildViewById(rootView, id);
            if (priceItemOldPrice == null) {
                break missingId;
            }

            // The old price container is checked after the old price text, so if both are absent
            // the error names only price_item_old_price.
            id = R.id.price_item_old_price_container;
            FrameLayout priceItemOldPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (priceItemOldPriceContainer == null) {
                break missingId;
            }

            id = R.id.price_item_price;
            DmTextView priceItemPrice = ViewBindings.findChildViewById(rootView, id);
            if (priceItemPrice == null) {
                break missingId;
            }

            id = R.id.price_item_price_for;
            DmTextView priceItemPriceFor = ViewBindings.findChildViewById(rootView, id);
            if (priceItemPriceFor == null) {
                break missingId;
            }

            id = R.id.price_item_promo;
            DmTextView priceItemPromo = ViewBindings.findChildViewById(rootView, id);
            if (priceItemPromo == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded.
            return new PriceItemViewBinding(rootView, itemPriceDicsountPercent,
                    priceItemDicsountContainer, priceItemDicsountPrice, priceItemOldPrice,
                    priceItemOldPriceContainer, priceItemPrice, priceItemPriceFor, priceItemPromo);
        }
        // getResourceName turns the int ID into its package:type/entry name, for example one
        // ending in id/price_item_promo when only the last lookup failed. The failure is raised as
        // a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PriceItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // An explicit check that gives a clear message when a caller ignores @NonNull. Without a
        // parent there is nowhere to attach the views or search for them.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this overload attaches the views to parent and returns parent. The
        // result is therefore ignored and parent is bound instead.
        inflater.inflate(R.layout.price_item_view, parent);
        return bind(parent);
    }
}
