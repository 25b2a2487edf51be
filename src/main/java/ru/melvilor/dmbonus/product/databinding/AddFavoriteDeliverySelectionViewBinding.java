/*
 * View binding for the add_favorite_delivery_selection_view layout, whose root is a LinearLayout
 * with three TextViews under it. The inflate overloads inflate that layout and hand the root to
 * bind. bind looks up each child by id and builds the binding only when all three are present;
 * otherwise it throws NullPointerException naming the first missing id.
 * addFavoriteDeliverySelectionViewTop and getRoot() both refer to the root view itself.
 */
package ru.melvilor.dmbonus.product.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.product.R;

public final class AddFavoriteDeliverySelectionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addFavoriteCourier;

    @NonNull
    public final LinearLayout addFavoriteDeliverySelectionViewTop;

    @NonNull
    public final TextView addFavoritePos;

    @NonNull
    public final TextView addFavoriteShop;

    private AddFavoriteDeliverySelectionViewBinding(@NonNull LinearLayout rootView,
                                                    @NonNull TextView addFavoriteCourier,
                                                    @NonNull LinearLayout addFavoriteDeliverySelectionViewTop,
                                                    @NonNull TextView addFavoritePos,
                                                    @NonNull TextView addFavoriteShop) {
        this.rootView = rootView;
        this.addFavoriteCourier = addFavoriteCourier;
        this.addFavoriteDeliverySelectionViewTop = addFavoriteDeliverySelectionViewTop;
        this.addFavoritePos = addFavoritePos;
        this.addFavoriteShop = addFavoriteShop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddFavoriteDeliverySelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddFavoriteDeliverySelectionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                  ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, with parent used only for LayoutParams.
        // Attaching is done by addView, so attachToParent true needs a non-null parent or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.add_favorite_delivery_selection_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddFavoriteDeliverySelectionViewBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding the id just tried, so the code after
        // the block reports exactly that view. Reaching the return means all three children exist.
        missingId: {
            id = R.id.add_favorite_courier;
            TextView addFavoriteCourier = ViewBindings.findChildViewById(rootView, id);
            if (addFavoriteCourier == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up; a root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout addFavoriteDeliverySelectionViewTop = (LinearLayout) rootView;

            id = R.id.add_favorite_pos;
            TextView addFavoritePos = ViewBindings.findChildViewById(rootView, id);
            if (addFavoritePos == null) {
                break missingId;
            }

            id = R.id.add_favorite_shop;
            TextView addFavoriteShop = ViewBindings.findChildViewById(rootView, id);
            if (addFavoriteShop == null) {
                break missingId;
            }

            return new AddFavoriteDeliverySelectionViewBinding((LinearLayout) rootView, addFavoriteCourier,
                    addFavoriteDeliverySelectionViewTop, addFavoritePos, addFavoriteShop);
        }
        // getResourceName turns the numeric id into its resource name for the message. For
        // example, if add_favorite_courier exists but add_favorite_pos does not, the message names
        // add_favorite_pos.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
