/*
 * Holds typed references to the views of the onboarding layout, which are an action button, an
 * image, an icon, a message text and a progress-or-error view inside a constraint layout. The
 * constructor stores each view in a public final field, and getRoot returns the constraint layout.
 */
package ru.melvilor.dmbonus.zooonboardingindm.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.image.ImageItemView;
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView;

public final class OnboardingBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final ImageItemView image;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final DmTextView messageText;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BigProgressErrorView progressErrorView;

    /**
     * Views are passed positionally with the root first and progressErrorView last, so callers
     * must match this order exactly.
     */
    public OnboardingBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ButtonItemView actionButton,
            @NonNull ImageItemView image,
            @NonNull ImageView iconView,
            @NonNull DmTextView messageText,
            @NonNull BigProgressErrorView progressErrorView
    ) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.iconView = iconView;
        this.messageText = messageText;
        this.progressErrorView = progressErrorView;
    }


    /**
     * Returns the constraint layout as the top-level view required by ViewBinding.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
