package ru.melvilor.dmbonus.echecks.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView;
import ru.melvilor.dmbonus.uikit.button.ButtonItemView;

/**
 * Like the coordinator binding but without a list. All three references are final and set once.
 */
public final class EchecksConstraintBinding implements ViewBinding {

    @NonNull
    public final ButtonItemView buttonView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DmToolbarView toolbarView;

    public EchecksConstraintBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ButtonItemView buttonItemView, @NonNull DmToolbarView dmToolbarView) {
        this.rootLayout = constraintLayout;
        this.buttonView = buttonItemView;
        this.toolbarView = dmToolbarView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // getRoot returns the ConstraintLayout, the outermost view this binding holds.
        return this.rootLayout;
    }
}
