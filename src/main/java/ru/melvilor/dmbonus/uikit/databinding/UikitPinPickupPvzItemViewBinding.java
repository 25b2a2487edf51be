/*
 * Wraps the pickup-point pin layout: a FrameLayout root holding a background view, four image
 * views and an inner FrameLayout container, each exposed as a final field. Instances come only
 * from bind, which looks up every required child by id in a fixed order and throws if one is
 * absent. Both inflate overloads end in bind, so every instance holds all six children non-null.
 * The root is reachable only through getRoot.
 */
package ru.melvilor.dmbonus.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.R;

public final class UikitPinPickupPvzItemViewBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View uikitPinPickupPvzBackground;

    @NonNull
    public final ImageView uikitPinPickupPvzFavorite;

    @NonNull
    public final ImageView uikitPinPickupPvzIcon;

    @NonNull
    public final ImageView uikitPinPickupPvzShadow;

    @NonNull
    public final ImageView uikitPinPickupPvzView;

    @NonNull
    public final FrameLayout uikitPinPickupPvzViewContainer;

    /**
     * Private, so bind is the only way to build an instance and the non-null guarantee on the
     * fields holds.
     */
    private UikitPinPickupPvzItemViewBinding(@NonNull FrameLayout rootView, @NonNull View uikitPinPickupPvzBackground, @NonNull ImageView uikitPinPickupPvzFavorite, @NonNull ImageView uikitPinPickupPvzIcon, @NonNull ImageView uikitPinPickupPvzShadow, @NonNull ImageView uikitPinPickupPvzView, @NonNull FrameLayout uikitPinPickupPvzViewContainer) {
        this.rootView = rootView;
        this.uikitPinPickupPvzBackground = uikitPinPickupPvzBackground;
        this.uikitPinPickupPvzFavorite = uikitPinPickupPvzFavorite;
        this.uikitPinPickupPvzIcon = uikitPinPickupPvzIcon;
        this.uikitPinPickupPvzShadow = uikitPinPickupPvzShadow;
        this.uikitPinPickupPvzView = uikitPinPickupPvzView;
        this.uikitPinPickupPvzViewContainer = uikitPinPickupPvzViewContainer;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static UikitPinPickupPvzItemViewBinding bind(@NonNull View view) {
        // The one id variable is overwritten before each lookup and is left at the id that failed,
        // so the exception names the first missing child. For example, if background and favorite
        // are found but icon is not, id still holds the icon id when the nested ifs fall through.
        int id = R.id.uikit_pin_pickup_pvz_background;
        View uikitPinPickupPvzBackground = ViewBindings.findChildViewById(view, id);
        if (uikitPinPickupPvzBackground != null) {
            id = R.id.uikit_pin_pickup_pvz_favorite;
            // The cast assumes the child with this id is an ImageView; a child of another type
            // fails with ClassCastException, not the NullPointerException below.
            ImageView uikitPinPickupPvzFavorite = (ImageView) ViewBindings.findChildViewById(view, id);
            if (uikitPinPickupPvzFavorite != null) {
                id = R.id.uikit_pin_pickup_pvz_icon;
                ImageView uikitPinPickupPvzIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                if (uikitPinPickupPvzIcon != null) {
                    id = R.id.uikit_pin_pickup_pvz_shadow;
                    ImageView uikitPinPickupPvzShadow = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (uikitPinPickupPvzShadow != null) {
                        id = R.id.uikit_pin_pickup_pvz_view;
                        ImageView uikitPinPickupPvzView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (uikitPinPickupPvzView != null) {
                            id = R.id.uikit_pin_pickup_pvz_view_container;
                            FrameLayout uikitPinPickupPvzViewContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
                            if (uikitPinPickupPvzViewContainer != null) {
                                // Casting the passed view to FrameLayout means bind needs the
                                // layout root itself, not a parent or a child of it.
                                return new UikitPinPickupPvzItemViewBinding((FrameLayout) view, uikitPinPickupPvzBackground, uikitPinPickupPvzFavorite, uikitPinPickupPvzIcon, uikitPinPickupPvzShadow, uikitPinPickupPvzView, uikitPinPickupPvzViewContainer);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its readable resource name for the message;
        // the exception reports a layout that lacks a view, not a null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static UikitPinPickupPvzItemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflated root gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UikitPinPickupPvzItemViewBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root rather than the
        // parent, while the parent still supplies layout params. Attaching is done by hand and
        // needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.uikit_pin_pickup_pvz_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing, the root is already added to parent
        // when the exception is thrown.
        return bind(root);
    }
}
