/*
 * Wraps the store pin layout, a ConstraintLayout holding five stacked image views, and hands
 * callers typed references to them. Both inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each view by ID and builds the binding only when all five are found.
 * Otherwise it throws, naming the first ID it could not find. bind can also be called directly on
 * a view that was inflated elsewhere.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class StorePinViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView pinViewFavorite;

    @NonNull
    public final AppCompatImageView pinViewIcon;

    @NonNull
    public final AppCompatImageView pinViewPin;

    @NonNull
    public final AppCompatImageView pinViewPinShadow;

    @NonNull
    public final AppCompatImageView pinViewPinStroke;

    private StorePinViewBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatImageView pinViewFavorite,
                                @NonNull AppCompatImageView pinViewIcon, @NonNull AppCompatImageView pinViewPin,
                                @NonNull AppCompatImageView pinViewPinShadow,
                                @NonNull AppCompatImageView pinViewPinStroke) {
        this.rootView = rootView;
        this.pinViewFavorite = pinViewFavorite;
        this.pinViewIcon = pinViewIcon;
        this.pinViewPin = pinViewPin;
        this.pinViewPinShadow = pinViewPinShadow;
        this.pinViewPinStroke = pinViewPinStroke;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StorePinViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StorePinViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it always returns the layout's own root rather than the
        // parent; the parent only supplies layout params. Attaching is done by hand below, which
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.store_pin_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StorePinViewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break out of this labeled block
        // leaves id on the view that was not found. Lookups run in the order written, so if
        // several views are absent only the first is reported.
        missingId: {
            id = R.id.pin_view_favorite;
            AppCompatImageView pinViewFavorite = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinViewFavorite == null) {
                break missingId;
            }

            id = R.id.pin_view_icon;
            AppCompatImageView pinViewIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinViewIcon == null) {
                break missingId;
            }

            id = R.id.pin_view_pin;
            AppCompatImageView pinViewPin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinViewPin == null) {
                break missingId;
            }

            id = R.id.pin_view_pin_shadow;
            AppCompatImageView pinViewPinShadow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinViewPinShadow == null) {
                break missingId;
            }

            id = R.id.pin_view_pin_stroke;
            AppCompatImageView pinViewPinStroke = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (pinViewPinStroke == null) {
                break missingId;
            }

            // The cast assumes the passed view is this layout's ConstraintLayout root; a root of
            // any other type fails here with a ClassCastException instead of the missing-ID error.
            return new StorePinViewBinding((ConstraintLayout) rootView, pinViewFavorite, pinViewIcon, pinViewPin,
                    pinViewPinShadow, pinViewPinStroke);
        }
        // Reached only through a break. getResourceName turns the integer ID into its resource
        // name, so a missing pin_view_icon is reported by that name rather than by a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
