/*
 * Wraps an existing FrameLayout-rooted view tree that holds an empty-prizes view and a prizes
 * RecyclerView; bind resolves both children by ID.
 */
package ru.melvilor.dmbonus.promocoins.impl.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.zoo.R;

import ru.melvilor.dmbonus.promocoins.ui.PromocoinsEmptyPrizesItemView;

public final class PromocoinsEmptyPrizesBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    /** The empty prizes layout. */
    @NonNull
    public final PromocoinsEmptyPrizesItemView emptyPrizesView;

    /** The prizes list. */
    @NonNull
    public final RecyclerView prizesList;

    public PromocoinsEmptyPrizesBinding(
            @NonNull FrameLayout rootView,
            @NonNull PromocoinsEmptyPrizesItemView emptyPrizesView,
            @NonNull RecyclerView prizesList) {
        this.rootView = rootView;
        this.emptyPrizesView = emptyPrizesView;
        this.prizesList = prizesList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }


    @NonNull
    public static PromocoinsEmptyPrizesBinding bind(@NonNull View rootView) {
        // The root cast throws ClassCastException unless the view is a FrameLayout. findViewById
        // returns null for a missing ID, and a match of another type fails on assignment. The
        // layout must therefore contain both IDs with these exact view types.
        return new PromocoinsEmptyPrizesBinding((FrameLayout) rootView,
                rootView.findViewById(R.id.promocoins_empty_prizes),
                rootView.findViewById(R.id.promocoins_prizes_list));
    }
}
