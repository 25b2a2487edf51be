/*
 * View binding that pairs a ButtonIconItemView with a text view under a ConstraintLayout root,
 * both supplied to the constructor already resolved.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsButtonIconBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ButtonIconItemView button;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DmTextView text;

    /**
     * The three parameters differ in type, so an argument-order mistake is caught at compile time;
     * the fields never change after this.
     */
    public ReviewsButtonIconBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonIconItemView buttonIconItemView, @NonNull DmTextView dmTextView) {
        this.rootView = constraintLayout;
        this.button = buttonIconItemView;
        this.text = dmTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Returns the ConstraintLayout root.
        return this.rootView;
    }
}
