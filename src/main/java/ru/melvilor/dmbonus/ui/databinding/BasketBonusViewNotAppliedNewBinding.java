/*
 * Binds the not-applied basket bonus layout, a ConstraintLayout holding a logo image, a title and
 * a subtitle. inflate produces the root and hands it to bind, which looks up the three children in
 * order. bind either returns a complete binding or throws, naming the first one missing. The
 * experiment and full basket bindings also reach this bind: they call it on one of their child
 * containers instead of inflating this layout.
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

public final class BasketBonusViewNotAppliedNewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView basketBonusNotAppliedNotAppliedLogo;

    @NonNull
    public final DmTextView basketBonusNotAppliedNotAppliedLogoSubtitle;

    @NonNull
    public final DmTextView basketBonusNotAppliedNotAppliedLogoTitle;

    /**
     * Stores references only; bind has already checked each one for null.
     */
    private BasketBonusViewNotAppliedNewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView basketBonusNotAppliedNotAppliedLogo,
            @NonNull DmTextView basketBonusNotAppliedNotAppliedLogoSubtitle,
            @NonNull DmTextView basketBonusNotAppliedNotAppliedLogoTitle) {
        this.rootView = rootView;
        this.basketBonusNotAppliedNotAppliedLogo = basketBonusNotAppliedNotAppliedLogo;
        this.basketBonusNotAppliedNotAppliedLogoSubtitle = basketBonusNotAppliedNotAppliedLogoSubtitle;
        this.basketBonusNotAppliedNotAppliedLogoTitle = basketBonusNotAppliedNotAppliedLogoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the root stays detached and has no parent to resolve its layout
     * params against.
     */
    @NonNull
    public static BasketBonusViewNotAppliedNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BasketBonusViewNotAppliedNewBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // attaching it yet.
        View root = inflater.inflate(R.layout.basket_bonus_view_not_applied_new, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BasketBonusViewNotAppliedNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing child view.
        int id;
        missingId: {
            // Lookup order is logo, then subtitle, then title. With both texts absent, the message
            // names the subtitle.
            id = R.ViewIds.basket_bonus_not_applied_not_applied_logo;
            AppCompatImageView basketBonusNotAppliedNotAppliedLogo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusNotAppliedNotAppliedLogo == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_not_applied_not_applied_logo_subtitle;
            DmTextView basketBonusNotAppliedNotAppliedLogoSubtitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusNotAppliedNotAppliedLogoSubtitle == null) {
                break missingId;
            }

            id = R.ViewIds.basket_bonus_not_applied_not_applied_logo_title;
            DmTextView basketBonusNotAppliedNotAppliedLogoTitle = (DmTextView) ViewBindings.findChildViewById(rootView, id);
            if (basketBonusNotAppliedNotAppliedLogoTitle == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root. When the outer bindings call this bind,
            // the child container they pass must be of that type.
            return new BasketBonusViewNotAppliedNewBinding((ConstraintLayout) rootView, basketBonusNotAppliedNotAppliedLogo, basketBonusNotAppliedNotAppliedLogoSubtitle, basketBonusNotAppliedNotAppliedLogoTitle);
        }
        // getResourceName turns the int ID into its full package:type/entry name, so the message
        // shows a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
