/*
 * Holds the success page's three views so callers reach them through fields instead of lookups:
 * the ConstraintLayout root, the RecyclerView and the header animation view. getRoot hands back
 * the root.
 */
package ru.melvilor.dmbonus.successpage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.successpage.ui.successpageheaderanimation.SuccessPageHeaderAnimationView;

public final class SuccessPageBinding implements ViewBinding {

    @NonNull
    public final SuccessPageHeaderAnimationView headerAnimation;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvContainer;

    /**
     * Arguments go straight into the final fields with no lookup or null check, so the caller must
     * find all three views and pass them in this order.
     */
    public SuccessPageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull SuccessPageHeaderAnimationView successPageHeaderAnimationView) {
        this.rootView = constraintLayout;
        this.rvContainer = recyclerView;
        this.headerAnimation = successPageHeaderAnimationView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
