/*
 * View-binding holder pairing a button with the ConstraintLayout that contains it;
 * BonusMainBinding.bind builds one for its button bar.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class BonusButtonBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Unlike the sibling bindings, the button comes first and the root second.
     */
    public BonusButtonBinding(@NonNull ButtonItemView button, @NonNull ConstraintLayout root) {
        this.rootView = root;
        this.button = button;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
