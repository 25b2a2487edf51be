/*
 * Keeps typed references to an offers category item, an OffersCategoryItemView root plus
 * background, divider, icon and title views.
 */
package ru.melvilor.dmbonus.mainpage.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.mainpage.ui.offerscategory.OffersCategoryItemView;

public final class OffersCategoryBinding implements ViewBinding {

    /**
     * background and divider are both held as plain View, so they accept any view, and swapping
     * their constructor arguments still compiles.
     */
    @NonNull
    public final View background;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final OffersCategoryItemView rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * The root argument becomes what getRoot returns; icon and title have distinct AppCompat
     * types, so they cannot be swapped.
     */
    public OffersCategoryBinding(@NonNull OffersCategoryItemView rootView, @NonNull View background, @NonNull View divider, @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.background = background;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
