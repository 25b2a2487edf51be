package ru.melvilor.dmbonus.unavailabilityscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * Holds the views of the unavailability screen. All fields are non-null and fixed at construction.
 */
public final class UnavailabilityScreenBinding implements ViewBinding {
    @NonNull
    public final ButtonItemView actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the root first; the RecyclerView and ButtonItemView follow it.
     */
    public UnavailabilityScreenBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView buttonItemView) {
        this.rootView = constraintLayout;
        this.recyclerView = recyclerView;
        this.actionButton = buttonItemView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
