/*
 * Binds the price range layout: a LinearLayout holding a RangeBar between start and end price
 * labels of type RangeItemLabelView. The inflate overloads inflate the layout as a standalone
 * view. If asked, they add it to a parent, then hand the root to bind. bind resolves all three
 * children by ID and wraps them together with the root. It fails with the name of the first absent
 * ID.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.edmodo.rangebar.RangeBar;

import ru.melvilor.dmbonus.ui.R;
import ru.melvilor.dmbonus.ui.rangeitem.RangeItemLabelView;

public final class ViewPriceRangeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RangeItemLabelView priceRangeEndPrice;

    @NonNull
    public final RangeBar priceRangeRangeBar;

    @NonNull
    public final RangeItemLabelView priceRangeStartPrice;

    private ViewPriceRangeBinding(@NonNull LinearLayout rootView,
            @NonNull RangeItemLabelView priceRangeEndPrice, @NonNull RangeBar priceRangeRangeBar,
            @NonNull RangeItemLabelView priceRangeStartPrice) {
        this.rootView = rootView;
        this.priceRangeEndPrice = priceRangeEndPrice;
        this.priceRangeRangeBar = priceRangeRangeBar;
        this.priceRangeStartPrice = priceRangeStartPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPriceRangeBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the returned root has no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPriceRangeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater, so root is always the layout's
        // LinearLayout and never the parent. When attachToParent is true, parent must not be null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.view_price_range, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPriceRangeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run end price, range bar, then start price, each storing its ID in id before
        // searching. With both labels missing, only price_range_end_price is reported.
        missingId: {
            id = R.id.price_range_end_price;
            RangeItemLabelView priceRangeEndPrice = (RangeItemLabelView) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeEndPrice == null) {
                break missingId;
            }

            id = R.id.price_range_range_bar;
            RangeBar priceRangeRangeBar = (RangeBar) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeRangeBar == null) {
                break missingId;
            }

            id = R.id.price_range_start_price;
            RangeItemLabelView priceRangeStartPrice = (RangeItemLabelView) ViewBindings.findChildViewById(rootView, id);
            if (priceRangeStartPrice == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; passing another view type to bind
            // throws ClassCastException even when all three children exist.
            return new ViewPriceRangeBinding((LinearLayout) rootView, priceRangeEndPrice, priceRangeRangeBar,
                    priceRangeStartPrice);
        }
        // Reached only via break; getResourceName turns the stored integer ID into a readable
        // resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
