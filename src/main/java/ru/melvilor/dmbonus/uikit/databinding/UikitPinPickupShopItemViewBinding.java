/*
 * Wraps the pickup-shop pin layout: a FrameLayout root with a ConstraintLayout container and five
 * image views, exposed as final fields. bind checks the children one by one in declaration order
 * and fails on the first one it cannot find. The inflate overloads create the layout and pass its
 * root to bind, so no instance exists with a missing child.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitPinPickupShopItemViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout uikitPinPickupShopContainer;

    @NonNull
    public final ImageView uikitPinPickupShopFavorite;

    @NonNull
    public final ImageView uikitPinPickupShopIcon;

    @NonNull
    public final ImageView uikitPinPickupShopShadow;

    @NonNull
    public final ImageView uikitPinPickupShopStroke;

    @NonNull
    public final ImageView uikitPinPickupShopView;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private UikitPinPickupShopItemViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout uikitPinPickupShopContainer, @NonNull ImageView uikitPinPickupShopFavorite, @NonNull ImageView uikitPinPickupShopIcon, @NonNull ImageView uikitPinPickupShopShadow, @NonNull ImageView uikitPinPickupShopStroke, @NonNull ImageView uikitPinPickupShopView) {
        this.rootView = rootView;
        this.uikitPinPickupShopContainer = uikitPinPickupShopContainer;
        this.uikitPinPickupShopFavorite = uikitPinPickupShopFavorite;
        this.uikitPinPickupShopIcon = uikitPinPickupShopIcon;
        this.uikitPinPickupShopShadow = uikitPinPickupShopShadow;
        this.uikitPinPickupShopStroke = uikitPinPickupShopStroke;
        this.uikitPinPickupShopView = uikitPinPickupShopView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UikitPinPickupShopItemViewBinding bind(@NonNull View view) {
        // id is reassigned before each lookup and keeps the value of the last one tried. When the
        // container, favorite and icon are found but shadow is not, the exception at the end names
        // the shadow id.
        int id = R.id.uikit_pin_pickup_shop_container;
        // findChildViewById searches under view, so the root itself is never matched; a wrongly
        // typed child fails this cast with ClassCastException.
        ConstraintLayout uikitPinPickupShopContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (uikitPinPickupShopContainer != null) {
            id = R.id.uikit_pin_pickup_shop_favorite;
            ImageView uikitPinPickupShopFavorite = (ImageView) ViewBindings.findChildViewById(view, id);
            if (uikitPinPickupShopFavorite != null) {
                id = R.id.uikit_pin_pickup_shop_icon;
                ImageView uikitPinPickupShopIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (uikitPinPickupShopIcon != null) {
                    id = R.id.uikit_pin_pickup_shop_shadow;
                    ImageView uikitPinPickupShopShadow = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (uikitPinPickupShopShadow != null) {
                        id = R.id.uikit_pin_pickup_shop_stroke;
                        ImageView uikitPinPickupShopStroke = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (uikitPinPickupShopStroke != null) {
                            id = R.id.uikit_pin_pickup_shop_view;
                            ImageView uikitPinPickupShopView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (uikitPinPickupShopView != null) {
                                // The cast fixes the root type: bind accepts only a FrameLayout
                                // root with all six children in place.
                                return new UikitPinPickupShopItemViewBinding((FrameLayout) view, uikitPinPickupShopContainer, uikitPinPickupShopFavorite, uikitPinPickupShopIcon, uikitPinPickupShopShadow, uikitPinPickupShopStroke, uikitPinPickupShopView);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message carries the resource name of that id,
        // which shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UikitPinPickupShopItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent with no attaching gives a detached root that has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UikitPinPickupShopItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root for bind; with true it would
        // return the parent instead. When attachToParent is set, parent must be non-null.
        View root = layoutInflater.inflate(R.layout.uikit_pin_pickup_shop_item_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws before
            // bind runs.
            parent.addView(root);
        }
        // Binding runs after attaching, so a failed lookup leaves the new root already inside
        // parent.
        return bind(root);
    }
}
