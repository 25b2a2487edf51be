/*
 * Gathers a toolbar screen's root layout, toolbar, text view and action button into one object.
 * Code handling that screen reads the widgets through final fields, and getRoot exposes the root
 * ConstraintLayout.
 */
package ru.melvilor.dmbonus.reviews.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class ReviewsToolbarButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final DmTextView textView;

    @NonNull
    public final DmToolbarView toolbar;

    /**
     * Here the argument order matches the field order: button, then textView, then toolbar.
     */
    public ReviewsToolbarButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonItemView button, @NonNull DmTextView textView, @NonNull DmToolbarView toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
