/*
 * View binding for the user-blocked button layout, holding its ConstraintLayout root, an inner
 * buttons container and the action button; getRoot returns the root.
 */
package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class UserBlockedButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final ConstraintLayout buttonsContainer;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Stores the views exactly as given, with no lookup or checks.
     */
    public UserBlockedButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonsContainer, @NonNull ButtonItemView actionButton) {
        this.rootView = rootView;
        this.buttonsContainer = buttonsContainer;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
