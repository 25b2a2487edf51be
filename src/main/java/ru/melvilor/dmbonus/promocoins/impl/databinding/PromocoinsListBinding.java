/*
 * Wraps a FrameLayout root and the PromoCoins RecyclerView inside it; bind finds the RecyclerView
 * by ID.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;

public final class PromocoinsListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /** PromoCoins list. */
    @NonNull
    public final RecyclerView recyclerView;

    public PromocoinsListBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PromocoinsListBinding bind(@NonNull View rootView) {
        // The passed view must be a FrameLayout or the cast throws. If no child has
        // R.id.promocoins_recycler, findViewById returns null and that null is stored in
        // recyclerView.
        return new PromocoinsListBinding((FrameLayout) rootView, rootView.findViewById(R.id.promocoins_recycler));
    }

}
