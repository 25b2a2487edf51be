/*
 * Binds the full basket bonus area by inflating its layout directly into a given parent and using
 * that parent as the root. bind looks up five children in order. Four are containers whose
 * bindings (applied, applied redesign, error and not-applied) are built immediately; the fifth is
 * a progress FrameLayout. All four nested bindings exist together in one instance. A missing view
 * at either level throws before any binding is returned.
 */
package ru.melvilor.dmbonus.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.melvilor.dmbonus.ui.R;

public final class BasketBonusViewNewBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was passed to bind; no cast is applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BasketBonusViewAppliedNewBinding basketBonusViewAppliedNew;

    @NonNull
    public final BasketBonusViewAppliedNewRedesignBinding basketBonusViewAppliedNewRedesign;

    @NonNull
    public final BasketBonusViewErrorBinding basketBonusViewErrorNew;

    @NonNull
    public final BasketBonusViewNotAppliedNewBinding basketBonusViewNotAppliedNew;

    @NonNull
    public final FrameLayout basketBonusViewProgress;

    private BasketBonusViewNewBinding(@NonNull View rootView,
            @NonNull BasketBonusViewAppliedNewBinding basketBonusViewAppliedNew,
            @NonNull BasketBonusViewAppliedNewRedesignBinding basketBonusViewAppliedNewRedesign,
            @NonNull BasketBonusViewErrorBinding basketBonusViewErrorNew,
            @NonNull BasketBonusViewNotAppliedNewBinding basketBonusViewNotAppliedNew,
            @NonNull FrameLayout basketBonusViewProgress) {
        this.rootView = rootView;
        this.basketBonusViewAppliedNew = basketBonusViewAppliedNew;
        this.basketBonusViewAppliedNewRedesign = basketBonusViewAppliedNewRedesign;
        this.basketBonusViewErrorNew = basketBonusViewErrorNew;
        this.basketBonusViewNotAppliedNew = basketBonusViewNotAppliedNew;
        this.basketBonusViewProgress = basketBonusViewProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Unlike the detached inflate overloads of the nested bindings, this one always attaches. That
     * is why a parent is required and there is no single-argument form.
     */
    @NonNull
    public static BasketBonusViewNewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated content under parent, then binds parent itself, so the returned
        // root is the caller's ViewGroup.
        inflater.inflate(R.layout.basket_bonus_view_new, parent);
        return bind(parent);
    }

    @NonNull
    public static BasketBonusViewNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.ViewIds.basket_bonus_view_applied_new;
            View basketBonusViewAppliedNew = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewAppliedNew == null) {
                break missingId;
            }
            BasketBonusViewAppliedNewBinding binding_basketBonusViewAppliedNew = BasketBonusViewAppliedNewBinding.bind(basketBonusViewAppliedNew);

            id = R.ViewIds.basket_bonus_view_applied_new_redesign;
            View basketBonusViewAppliedNewRedesign = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewAppliedNewRedesign == null) {
                break missingId;
            }
            // Delegates to BasketBonusViewAppliedNewRedesignBinding.bind, which needs a
            // ConstraintLayout root and all twelve of its own children. A failure there propagates
            // with the inner view's ID.
            BasketBonusViewAppliedNewRedesignBinding binding_basketBonusViewAppliedNewRedesign = BasketBonusViewAppliedNewRedesignBinding.bind(basketBonusViewAppliedNewRedesign);

            id = R.ViewIds.basket_bonus_view_error_new;
            View basketBonusViewErrorNew = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewErrorNew == null) {
                break missingId;
            }
            // BasketBonusViewErrorBinding.bind needs the logo and the title inside this view, and
            // checks the logo first.
            BasketBonusViewErrorBinding binding_basketBonusViewErrorNew = BasketBonusViewErrorBinding.bind(basketBonusViewErrorNew);

            id = R.ViewIds.basket_bonus_view_not_applied_new;
            View basketBonusViewNotAppliedNew = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewNotAppliedNew == null) {
                break missingId;
            }
            // BasketBonusViewNotAppliedNewBinding.bind needs this view to be a ConstraintLayout
            // holding its logo, subtitle and title.
            BasketBonusViewNotAppliedNewBinding binding_basketBonusViewNotAppliedNew = BasketBonusViewNotAppliedNewBinding.bind(basketBonusViewNotAppliedNew);

            id = R.ViewIds.basket_bonus_view_progress;
            FrameLayout basketBonusViewProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewProgress == null) {
                break missingId;
            }

            // Reached only after all five lookups and all four nested binds succeed, so every
            // field is non-null.
            return new BasketBonusViewNewBinding(rootView, binding_basketBonusViewAppliedNew, binding_basketBonusViewAppliedNewRedesign, binding_basketBonusViewErrorNew, binding_basketBonusViewNotAppliedNew, basketBonusViewProgress);
        }
        // Example: if the error container exists but lacks its title, the exception comes from the
        // nested bind and names the title. If the container itself is absent, this line names
        // basket_bonus_view_error_new, and the not-applied and progress views are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
