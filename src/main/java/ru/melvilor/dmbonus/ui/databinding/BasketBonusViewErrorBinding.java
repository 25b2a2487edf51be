/*
 * Binds the basket error layout, a ConstraintLayout holding a logo image and a title text, and
 * stores both in final fields. inflate creates the layout and passes its root to bind. bind either
 * returns a complete binding or throws, naming the first missing child.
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
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class BasketBonusViewErrorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView basketBonusErrorNotAppliedLogo;

    @NonNull
    public final DmTextView basketBonusErrorNotAppliedLogoTitle;

    /**
     * Stores references only; bind has already checked both for null.
     */
    private BasketBonusViewErrorBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView basketBonusErrorNotAppliedLogo,
            @NonNull DmTextView basketBonusErrorNotAppliedLogoTitle) {
        this.rootView = rootView;
        this.basketBonusErrorNotAppliedLogo = basketBonusErrorNotAppliedLogo;
        this.basketBonusErrorNotAppliedLogoTitle = basketBonusErrorNotAppliedLogoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes have nothing to resolve against and the view
     * stays detached.
     */
    @NonNull
    public static BasketBonusViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasketBonusViewErrorBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached but with parent for layout params. When attachToParent is true, parent
        // must not be null.
        View root = inflater.inflate(R.layout.basket_bonus_view_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasketBonusViewErrorBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        // The logo is looked up before the title, so if both are absent only the logo's ID appears
        // in the exception message.
        missingId: {
            id = R.ViewIds.basket_bonus_error_not_applied_logo;
            AppCompatImageView basketBonusErrorNotAppliedLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusErrorNotAppliedLogo == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_error_not_applied_logo_title;
            DmTextView basketBonusErrorNotAppliedLogoTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusErrorNotAppliedLogoTitle == null) {
                break missingId;
            }

            // Casts the root to ConstraintLayout. Binding a view of another type fails with
            // ClassCastException, after both children have been found.
            return new BasketBonusViewErrorBinding((ConstraintLayout) rootView, basketBonusErrorNotAppliedLogo, basketBonusErrorNotAppliedLogoTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
