/*
 * Binds the layout R.layout.fragment_sort_reviews_bottom_sheet, whose root is a ConstraintLayout,
 * to one RecyclerView field. The inflate methods build the tree and pass it to bind, which finds
 * the recycler by id and is the only caller of the private constructor, so every instance holds a
 * non-null recycler.
 */
package ru.melvilor.dmbonus.newreviews.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.newreviews.R;

public final class FragmentSortReviewsBottomSheetBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView sortVariantsReviewsRecycler;

    private FragmentSortReviewsBottomSheetBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull androidx.recyclerview.widget.RecyclerView sortVariantsReviewsRecycler) {
        this.rootView = rootView;
        this.sortVariantsReviewsRecycler = sortVariantsReviewsRecycler;
    }

    @Override
    @androidx.annotation.NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentSortReviewsBottomSheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentSortReviewsBottomSheetBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects.
        // When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_sort_reviews_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentSortReviewsBottomSheetBinding bind(@androidx.annotation.NonNull View rootView) {
        // With only one required view no labelled block is needed; a missing recycler throws at
        // once, with its resource name in the message.
        int id = R.id.sort_variants_reviews_recycler;
        androidx.recyclerview.widget.RecyclerView sortVariantsReviewsRecycler = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (sortVariantsReviewsRecycler == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the recycler is found, so a root of the wrong type surfaces
        // as ClassCastException rather than as a missing-view error.
        return new FragmentSortReviewsBottomSheetBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
                sortVariantsReviewsRecycler);
    }
}
