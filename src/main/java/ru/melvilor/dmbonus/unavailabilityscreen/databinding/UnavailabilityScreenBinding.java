/*
 * View binding for the unavailability screen: bind looks up a RecyclerView and a ButtonItemView
 * under a root view and packs them into a binding, with the root cast to ConstraintLayout, and
 * getRoot returns that root.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.zoo.R;

public final class UnavailabilityScreenBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;

    public UnavailabilityScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView buttonItemView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.actionButton = buttonItemView;
    }

    /** Finds the list and the action button in the screen's layout (fragment_app_unavailable). */
    @NonNull
    public static UnavailabilityScreenBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so when a lookup fails, the thrown message names
        // the first missing view.
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.action_button;
            ButtonItemView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                // The root must itself be a ConstraintLayout; any other view type throws
                // ClassCastException here.
                return new UnavailabilityScreenBinding((ConstraintLayout) rootView, recyclerView, actionButton);
            }
        }
        // Reached only when a lookup returned null; the message appends the resource name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
