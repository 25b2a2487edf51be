/*
 * Binds the experiment variant of the basket bonus area. Its layout is inflated straight into a
 * parent supplied by the caller, and that parent becomes the binding's root. bind finds three
 * children: two are wrapped at once in their own nested bindings, and a FrameLayout is kept as is.
 * A missing child at either level ends binding with an exception, so a returned binding has every
 * nested binding filled in.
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

public final class BasketBonusViewExperementBinding implements ViewBinding {
    /**
     * Typed as View because it is whatever parent or view the caller passed; bind never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final BasketBonusViewAppliedExperementBinding basketBonusViewAppliedNewExperement;

    @NonNull
    public final BasketBonusViewNotAppliedNewBinding basketBonusViewNotAppliedNewExperement;

    @NonNull
    public final FrameLayout basketBonusViewProgressExperement;

    private BasketBonusViewExperementBinding(@NonNull View rootView,
            @NonNull BasketBonusViewAppliedExperementBinding basketBonusViewAppliedNewExperement,
            @NonNull BasketBonusViewNotAppliedNewBinding basketBonusViewNotAppliedNewExperement,
            @NonNull FrameLayout basketBonusViewProgressExperement) {
        this.rootView = rootView;
        this.basketBonusViewAppliedNewExperement = basketBonusViewAppliedNewExperement;
        this.basketBonusViewNotAppliedNewExperement = basketBonusViewNotAppliedNewExperement;
        this.basketBonusViewProgressExperement = basketBonusViewProgressExperement;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The explicit null check stops a null parent before it reaches the inflater, failing early
     * with the message parent.
     */
    @NonNull
    public static BasketBonusViewExperementBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. bind then runs on
        // parent itself, so getRoot returns the caller's ViewGroup rather than a new view.
        inflater.inflate(R.layout.basket_bonus_view_experement, parent);
        return bind(parent);
    }

    @NonNull
    public static BasketBonusViewExperementBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.ViewIds.basket_bonus_view_applied_new_experement;
            View basketBonusViewAppliedNewExperement = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewAppliedNewExperement == null) {
                break missingId;
            }
            // The nested bind runs before the next sibling is looked up. A missing view inside
            // this child is therefore reported first and stops the outer bind.
            BasketBonusViewAppliedExperementBinding binding_basketBonusViewAppliedNewExperement = BasketBonusViewAppliedExperementBinding.bind(basketBonusViewAppliedNewExperement);

            id = R.ViewIds.basket_bonus_view_not_applied_new_experement;
            View basketBonusViewNotAppliedNewExperement = ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewNotAppliedNewExperement == null) {
                break missingId;
            }
            // BasketBonusViewNotAppliedNewBinding.bind casts this view to ConstraintLayout and
            // requires its logo, subtitle and title. If any of those is missing, it throws from
            // here with the inner ID.
            BasketBonusViewNotAppliedNewBinding binding_basketBonusViewNotAppliedNewExperement = BasketBonusViewNotAppliedNewBinding.bind(basketBonusViewNotAppliedNewExperement);

            id = R.ViewIds.basket_bonus_view_progress_experement;
            FrameLayout basketBonusViewProgressExperement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusViewProgressExperement == null) {
                break missingId;
            }

            return new BasketBonusViewExperementBinding(rootView, binding_basketBonusViewAppliedNewExperement, binding_basketBonusViewNotAppliedNewExperement, basketBonusViewProgressExperement);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
