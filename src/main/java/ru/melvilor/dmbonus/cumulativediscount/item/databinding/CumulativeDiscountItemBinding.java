/*
 * Holds the views that make up one cumulative discount item. inflate merges the item layout into
 * the parent view, and bind then looks up the twelve children by ID. The children are stored in an
 * array, and the constructor receives them by position, so the ID array and the constructor
 * arguments have to be kept in the same order.
 */
package ru.melvilor.dmbonus.cumulativediscount.item.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.cumulativediscount.item.ui.CumulativeDiscountView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;
import ru.melvilor.dmbonus.zoo.R;

public final class CumulativeDiscountItemBinding implements ViewBinding {
    @NonNull
    public final CumulativeDiscountView rootView;
    @NonNull
    public final FrameLayout badgeContainer;
    @NonNull
    public final FrameLayout bonusContainer;
    @NonNull
    public final Group bonusGroup;
    @NonNull
    public final View divider;
    @NonNull
    public final Group discountGroup;
    @NonNull
    public final ImageView image;
    @NonNull
    public final FrameLayout imageContainer;
    @NonNull
    public final DmTextView oldPrice;
    @NonNull
    public final FrameLayout oldPriceContainer;
    @NonNull
    public final DmTextView price;
    @NonNull
    public final FrameLayout priceContainer;
    @NonNull
    public final DmTextView title;

    public CumulativeDiscountItemBinding(
            @NonNull CumulativeDiscountView rootView,
            @NonNull FrameLayout badgeContainer,
            @NonNull FrameLayout bonusContainer,
            @NonNull FrameLayout imageContainer,
            @NonNull FrameLayout oldPriceContainer,
            @NonNull FrameLayout priceContainer,
            @NonNull Group bonusGroup,
            @NonNull Group discountGroup,
            @NonNull ImageView image,
            @NonNull DmTextView oldPrice,
            @NonNull DmTextView price,
            @NonNull DmTextView title,
            @NonNull View divider
    ) {
        this.rootView = rootView;
        this.badgeContainer = badgeContainer;
        this.bonusContainer = bonusContainer;
        this.bonusGroup = bonusGroup;
        this.divider = divider;
        this.discountGroup = discountGroup;
        this.image = image;
        this.imageContainer = imageContainer;
        this.oldPrice = oldPrice;
        this.oldPriceContainer = oldPriceContainer;
        this.price = price;
        this.priceContainer = priceContainer;
        this.title = title;
    }

    /**
     * The layout is a merge into parent, which must be the CumulativeDiscountView itself.
     */
    @NonNull
    public static CumulativeDiscountItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a non-null parent and no attach flag, inflate attaches the inflated children to
        // parent, so bind can search for them under parent.
        inflater.inflate(R.layout.cumulative_discount_item, parent);
        return bind(parent);
    }

    @NonNull
    public static CumulativeDiscountItemBinding bind(@NonNull View rootView) {
        // The position of each ID here decides the index that the constructor call reads from
        // views. For example, R.id.image at index 7 is cast to ImageView, so inserting an ID
        // earlier in the list shifts every later cast.
        int[] ids = {R.id.badge_container, R.id.bonus_container, R.id.image_container, R.id.old_price_container,
                R.id.price_container, R.id.bonus_group, R.id.discount_group, R.id.image, R.id.old_price, R.id.price,
                R.id.title, R.id.divider};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // The loop stops at the first ID that is not found and reports that ID, so views[i] is
            // non-null for every index once the loop ends.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // rootView has to be a CumulativeDiscountView, and each found view has to match the type
        // expected at its index, or a ClassCastException is thrown. divider is accepted as any
        // View.
        return new CumulativeDiscountItemBinding((CumulativeDiscountView) rootView, (FrameLayout) views[0],
                (FrameLayout) views[1], (FrameLayout) views[2], (FrameLayout) views[3], (FrameLayout) views[4],
                (Group) views[5], (Group) views[6], (ImageView) views[7], (DmTextView) views[8], (DmTextView) views[9],
                (DmTextView) views[10], views[11]);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
