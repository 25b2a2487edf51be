/*
 * Bundles a list fragment's root ConstraintLayout with its toolbar, RecyclerView and action button
 * as final fields. Code using the fragment's view can reach each part directly, and getRoot
 * returns the layout.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class ReviewsListFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * The list comes before the button in the arguments, unlike the field order above. Swapping
     * them would not compile because the two types differ.
     */
    public ReviewsListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ButtonItemView button, @NonNull DmToolbarView toolbar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
