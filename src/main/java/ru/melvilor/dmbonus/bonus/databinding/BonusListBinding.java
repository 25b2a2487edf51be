/*
 * View-binding holder for a ConstraintLayout screen with a dialog header, a RecyclerView, a big
 * progress/error view and a button. The constructor stores the five views without any lookup, and
 * getRoot returns the root.
 */
package ru.melvilor.dmbonus.bonus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItemView;

public final class BonusListBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView button;

    @NonNull
    public final HeaderForDialogItemView header;

    @NonNull
    public final BigProgressErrorView progressError;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Argument order is root, button, progress-error view, header, list, which differs from the
     * field declaration order; every parameter has a distinct type, so a misordered call fails to
     * compile.
     */
    public BonusListBinding(@NonNull ConstraintLayout root, @NonNull ButtonItemView button, @NonNull BigProgressErrorView progressError, @NonNull HeaderForDialogItemView header, @NonNull RecyclerView recyclerView) {
        this.rootView = root;
        this.button = button;
        this.progressError = progressError;
        this.header = header;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
