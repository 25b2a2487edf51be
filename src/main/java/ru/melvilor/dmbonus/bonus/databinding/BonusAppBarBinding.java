/*
 * View-binding holder for a layout whose root is a ConstraintLayout containing an app bar and a
 * button. The constructor only stores the given views, and getRoot returns the root so callers can
 * attach it.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

public final class BonusAppBarBinding implements ViewBinding {

    @NonNull
    public final AppBarItemView appBar;

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Arguments are stored as given; no lookup or null check happens here.
     */
    public BonusAppBarBinding(@NonNull ConstraintLayout root, @NonNull AppBarItemView appBar, @NonNull ButtonItemView button) {
        this.rootView = root;
        this.button = button;
        this.appBar = appBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
