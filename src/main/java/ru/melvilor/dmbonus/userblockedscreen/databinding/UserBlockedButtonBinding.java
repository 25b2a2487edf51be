package ru.melvilor.dmbonus.userblockedscreen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * Binding for the included button block. The root and buttonsContainer are separate
 * ConstraintLayouts.
 */
public final class UserBlockedButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView actionButton;

    @NonNull
    public final ConstraintLayout buttonsContainer;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The first ConstraintLayout is the root and the second is buttonsContainer. Same type, so
     * order matters.
     */
    public UserBlockedButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ButtonItemView buttonItemView) {
        this.rootView = constraintLayout;
        this.buttonsContainer = constraintLayout2;
        this.actionButton = buttonItemView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
